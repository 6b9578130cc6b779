/*
 * Gives signed-in tests a live session and a way into the app's screens. signIn logs in at the
 * server outside the app and writes the session, the first profile and the subscription flag into
 * the default preferences; main then opens MainActivity on a deep link. started, clickRow and
 * messageDialog read what the app did next, and get checks the server's state directly with a
 * token.
 */
package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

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

    /**
     * The default preferences of the application context, which is the same store signIn writes
     * to.
     */
    protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /** Signs the user in at the server and keeps what the login screen keeps (session, first profile, subscription). */
    protected void signIn(String userId, String password) throws Exception {
        JSONObject answer = loginElsewhere(userId, password, "test-phone");
        JSONObject user = answer.getJSONObject("user_data");
        // Always takes the first profile; with an empty profiles array, getJSONObject(0) throws.
        JSONObject first = user.getJSONArray("profiles").getJSONObject(0);
        // IS_SUBSCRIBED_USER is true whenever subscriptions is present and not JSON null, even
        // when it is an empty array. commit writes before returning, so a screen built afterwards
        // reads these values.
        prefs.edit().putString("SESSION_ID", answer.getString("token")).putString("PROFILE_ID", first.getString("id"))
                .putString("PROFILE_NAME", first.getString("name")).putBoolean("IS_SUBSCRIBED_USER", !user.isNull("subscriptions")).commit();
    }

    /** The main screen opened on one of the app's links, as a tapped link opens it. */
    protected static MainActivity main(String link) {
        // ACTION_VIEW with the link as data and an explicit component, so MainActivity receives
        // the link without intent resolution.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The screen the app asked for last (earlier ones still queued are passed over); null when none. */
    protected static Intent started(android.app.Activity from) {
        Intent last = null;
        // Drains the whole queue and keeps the last intent that has a component, so of three
        // starts the third is returned. The queue is empty afterwards.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) last = next;  // permission requests aren't screens
        }
        return last;
    }

    /** Taps a row of a list, as a finger does, once the app has filled it and the screen shows it. */
    protected static void clickRow(RecyclerView list, int position) throws InterruptedException {
        tap(row(list, position));
    }

    /** Waits until one of the app's message dialogs shows this message, and returns it. */
    protected static android.app.Dialog messageDialog(String message) throws InterruptedException {
        // Polls until a shown dialog matches, then looks it up once more to return it.
        waitFor("the message " + message, () -> messageIn(message) != null);
        return messageIn(message);
    }

    private static android.app.Dialog messageIn(String message) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Skips dialogs that were shown and have since been dismissed, and those without this
            // message view.
            View text = d.isShowing() ? d.findViewById(R.id.tv_custom_message) : null;
            if (text instanceof android.widget.TextView && message.contentEquals(((android.widget.TextView) text).getText())) return d;
        }
        return null;
    }

    /** A GET straight at the server with a session token; returns the answer. */
    protected static JSONObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The \A delimiter makes next() return the whole body as one token. An error status makes
        // getInputStream throw, so only successful answers come back.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }
}
