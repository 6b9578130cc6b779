package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Jobs that need a signed-in user: signs in at the server as the login screen does, then opens the app's screens. */
public abstract class SignedInTest extends ApiServerTest {

    protected static final String PROFILE_LINK = "https://www.streaming.example/profile";

    protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /** Signs the user in at the server and keeps what the login screen keeps (session, first profile, subscription). */
    protected void signIn(String userId, String password) throws Exception {
        JSONObject answer = loginElsewhere(userId, password, "test-phone");
        JSONObject user = answer.getJSONObject("user_data");
        JSONObject first = user.getJSONArray("profiles").getJSONObject(0);
        prefs.edit().putString("SESSION_ID", answer.getString("token")).putString("PROFILE_ID", first.getString("id"))
                .putString("PROFILE_NAME", first.getString("name")).putBoolean("IS_SUBSCRIBED_USER", !user.isNull("subscriptions")).commit();
    }

    /** The main screen opened on one of the app's links, as a tapped link opens it. */
    protected static MainActivity main(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The screen the app asked for last (any earlier ones still queued are passed over); null when none. */
    protected static Intent started(android.app.Activity from) {
        Intent last = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) last = next;
        return last;
    }

    /** Starts the activity the app asked for last. */
    protected static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        Intent next = started(from);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the activity shows a fragment of this type (the app adds it), and returns it. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Taps a row of a list once the app has filled it. */
    protected static void clickRow(RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position, () -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out on a phone-sized area, so that its rows are bound. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** A GET straight at the server with a session token; returns the answer. */
    protected static JSONObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }
}
