/*
 * Helps tests that watch or listen: sign in, reach a title from a link or from Home, and see what
 * the app opened. signIn writes the session and first profile to the default preferences. It also
 * hands the parsed login answer to the application object, so code that reads user data there sees
 * the same user. tapTray scrolls Home until a tray with tiles has loaded and taps its first tile.
 * next, session and profile read what the app did and kept, and call checks the server directly.
 */
package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Watching and listening jobs: waits on the app's calls, follows the screens it opens, signs in as the user does. */
public abstract class WatchingTest extends ApiServerTest {

    protected static final String SITE = "https://www.streaming.example/";

    /** Signs the user in at the server and keeps what sign-in keeps: the session, the first profile, the user's data on the application. */
    protected static void signIn(String userId, String password) throws Exception {
        JSONObject answer = loginElsewhere(userId, password, "test-phone");
        JSONObject user = answer.getJSONObject("user_data");
        JSONObject first = user.getJSONArray("profiles").getJSONObject(0);
        Context app = ApplicationProvider.getApplicationContext();
        // Unlike the other signIn, no PROFILE_NAME is kept. The whole answer is then parsed with
        // Gson into the register response and set on the application, a cast that requires the
        // application context to be MyApplication.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SESSION_ID", answer.getString("token"))
                .putString("PROFILE_ID", first.getString("id")).putBoolean("IS_SUBSCRIBED_USER", !user.isNull("subscriptions")).commit();
        ((com.raltevik.epicon.utils.MyApplication) app).setUserData(
                new com.google.gson.Gson().fromJson(answer.toString(), com.raltevik.epicon.model.register.RegisterResponse.class));
    }

    /** The main screen opened on one of the app's links, as a tapped link opens it. */
    protected static MainActivity openLink(String link) {
        // ACTION_VIEW with an explicit component, so MainActivity receives the link as its intent
        // data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Taps the first tile of a home tray, as a user does: Home's list, laid out by the window, is
     * scrolled to the tray, and the first tile of the tray's row is touched; the tile's own listener
     * hands it to the home screen.
     */
    protected static com.raltevik.epicon.model.content.Content tapTray(MainActivity main, String trayId) throws InterruptedException {
        com.raltevik.epicon.ui.home.fragment.HomeFragment home = shown(main, com.raltevik.epicon.ui.home.fragment.HomeFragment.class);
        // Casts the Home fragment's binding to the type its layout produces, then reads the tray
        // list from it.
        RecyclerView list = ((com.raltevik.epicon.databinding.HomeHeaderBinding2) home.getViewDataBinding()).recyclerView;
        com.raltevik.epicon.ui.home.adapter.HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        // A one-element array, because the lambda can capture only effectively final locals but
        // must record the position.
        int[] position = {-1};
        // Each check scans the whole snapshot and keeps the last match, so with the tray id at
        // positions 2 and 5 the position becomes 5. A tray with null or empty content is not
        // counted, since it has no tile to tap.
        scrollUntil("the " + trayId + " tray", list, () -> { // the user scrolls on, so the next page loads
            java.util.List<?> items = trays.snapshot().getItems();
            for (int i = 0; i < items.size(); i++) {
                com.raltevik.epicon.model.home.HomeListData t = (com.raltevik.epicon.model.home.HomeListData) items.get(i);
                if (trayId.equals(t.getID()) && t.getContent() != null && !t.getContent().isEmpty()) position[0] = i;
            }
            return position[0] >= 0;
        });
        // The tile strip is the first RecyclerView found depth-first in the tray's row, or the row
        // itself.
        RecyclerView tiles = tilesOf(row(list, position[0]));
        tap(row(tiles, 0));
        // Reads the first content item at the same snapshot position, so the test can compare it
        // with what opens.
        return ((com.raltevik.epicon.model.home.HomeListData) trays.snapshot().getItems().get(position[0])).getContent().get(0);
    }

    /** The row of tiles inside a tray's view. */
    private static RecyclerView tilesOf(View tray) {
        // A row that is itself a RecyclerView is used as it is; the search returns null when none
        // is found.
        if (tray instanceof RecyclerView) return (RecyclerView) tray;
        if (tray instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) tray).getChildCount(); i++) {
                RecyclerView tiles = tilesOf(((android.view.ViewGroup) tray).getChildAt(i));
                if (tiles != null) return tiles;
            }
        }
        return null;
    }

    /** The main screen as the launcher opens it after sign-in. */
    protected static MainActivity openMain() {
        // A plain explicit intent with no link data, unlike openLink.
        return Robolectric.buildActivity(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
    }

    /** The screen the app asked for last (earlier ones still queued are passed over); null when none. */
    protected static Intent next(Activity from) {
        Intent last = null;
        // Keeps the last intent in the queue, even one with no component, unlike
        // SignedInTest.started. The queue is left empty.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) last = i;
        return last;
    }

    /** The session token and profile the app keeps after sign-in. */
    protected static String session() {
        // Returns an empty string when no session is kept.
        return new com.raltevik.epicon.data.local.AppPreferences(ApplicationProvider.getApplicationContext()).getString2("SESSION_ID", "");
    }

    protected static String profile() {
        return new com.raltevik.epicon.data.local.AppPreferences(ApplicationProvider.getApplicationContext()).getString2("PROFILE_ID", "");
    }

    /** A request straight at the server (GET when body is null) with an optional session token; returns the answer. */
    protected static JSONObject call(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // A body turns the call into a JSON POST. setDoOutput must come before getOutputStream,
        // which opens the connection.
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reads the whole body as one token. An error status makes getInputStream throw instead of
        // returning the server's answer.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }
}
