package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;

import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Starts the stand-in API server on loopback for a test class and points the app's hosts at it. */
public abstract class ApiServerTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("epicon.api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("epicon.api.base");
        server.stop();
    }

    /** A test's step, which may throw. */
    protected interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the app's hosts pointed at a closed loopback port, where no server answers, then back at the stand-in. */
    protected static void offline(Step step) throws Exception {
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("epicon.api.base", "http://127.0.0.1:" + closedPort);
        try {
            step.run();
        } finally {
            System.setProperty("epicon.api.base", server.url());
        }
    }

    /** Runs the main looper until the condition holds (the app's calls finish on other threads); fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** Runs the main looper a task at a time until the condition holds, to stop between two of the app's steps; fails after 10 s. */
    protected static void stepUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.sleep(20);
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The next screen the activity started, passing over the system's permission prompts; null when none. */
    protected static android.content.Intent nextStarted(android.app.Activity activity) {
        android.content.Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /** True when a TextView shown on screen, with a width and a height, in the activity's window (a snackbar too) holds this text. */
    protected static boolean shows(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** True when the view is shown with a width and a height. */
    protected static boolean onScreen(android.view.View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The same, below a view (a dialog's or sheet's decor view, say). */
    protected static boolean shows(android.view.View view, String text) {
        if (!onScreen(view)) return false;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A finger's tap: fails unless the view is shown with a width and a height on screen, then sends
     * ACTION_DOWN and ACTION_UP at its centre through its window's decor view (the activity's, or a
     * dialog's or sheet's), so a view lying over it takes the touch instead.
     */
    protected static void tap(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle();
        touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The touch of tap, leaving the tasks it queues on the main looper for the caller to run. */
    protected static void touch(android.view.View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!onScreen(v) || !v.getGlobalVisibleRect(seen)) {
            throw new AssertionError("not on screen, can't be tapped: " + v + " (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        android.view.View window = v.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A tap on a control tapped before, once the 1.5 s the app keeps a tapped control disabled have passed. */
    protected static void tapAgain(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        tap(v);
    }

    /** Signs a user in on another device, straight at the server (as another phone would); returns the answer. */
    protected static JSONObject loginElsewhere(String userId, String password, String deviceId) throws Exception {
        return post("/users/loginWithPassword", new JSONObject().put("user_id", userId).put("password", password).put("user_agent", deviceId),
                "device-id", deviceId);
    }

    /** A JSON POST straight at the server, with header name/value pairs; returns the answer. */
    protected static JSONObject post(String path, JSONObject body, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        for (int i = 0; i + 1 < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time (debounces and delays run), until the
     * condition holds; network answers arrive from other threads. Fails after 10 s.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for: " + what);
            Thread.sleep(50);
        }
    }

    /** Waits until the app asks for an activity of this type (other screens it asks for are passed over), and starts it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        java.util.List<Intent> seen = new java.util.ArrayList<>();
        Intent[] found = new Intent[1];
        try {
            waitFor(type.getSimpleName(), () -> {
                for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
                    else seen.add(next);
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + seen);
        }
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Waits until the activity shows a fragment of this type (the app adds it, or a page it shows does), and returns it. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            for (Fragment g : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                if (type.isInstance(g) && g.getView() != null) return type.cast(g);
            }
        }
        return null;
    }

    /** Lets the window lay the view out at the size the screen gives it, so that the list rows in view are bound (and Paging sees them read). */
    protected static void layOut(View view) {
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position, scrolled to as a user scrolls, once the app has filled the list and the screen shows it. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end of the list again and again, as a user does, until the condition holds. */
    protected static void scrollUntil(String what, RecyclerView list, BooleanSupplier condition)
            throws InterruptedException {
        waitUntil(what, () -> {
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            layOut(list);
            return condition.getAsBoolean();
        });
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
    }

    /** A call to the server as any client makes it (JSON body for POST), with the session when given. */
    protected static JSONObject call(String method, String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        }
    }

    /**
     * Signs a seeded user in at the server and keeps the session as the login screens keep it
     * (SESSION_ID, the first profile's PROFILE_ID and PROFILE_NAME); returns the token.
     */
    protected static String signInAtServer(String userId, String password) throws Exception {
        JSONObject answer = call("POST", "/users/loginWithPassword",
                new JSONObject().put("user_id", userId).put("password", password), null);
        JSONObject profile = answer.getJSONObject("user_data").getJSONArray("profiles").getJSONObject(0);
        String token = answer.getString("token");
        prefs().edit()
                .putString("SESSION_ID", token)
                .putString("PROFILE_ID", profile.getString("id"))
                .putString("PROFILE_NAME", profile.getString("name"))
                .putBoolean("WELCOME_SCREEN", true)
                .commit();
        return token;
    }
}
