package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    /** True when a shown TextView in the activity's window (a snackbar too) holds this text. */
    protected static boolean shows(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(android.view.View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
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
}
