/*
 * Opens MainActivity with a view intent whose link carries a session token from a login elsewhere
 * and the user's email, then checks that the app saved a fresh session of its own, that the server
 * accepts it, and that the linked title's detail screen is started.
 */
package com.raltevik.epicon.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tokenised link (the source session first, then the user) signs this device in and opens the title. */
@RunWith(RobolectricTestRunner.class)
public class SilentLoginTest extends ApiServerTest {

    @Test
    public void tokenisedLinkSignsInAndOpensTheLinkedTitle() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        prefs.edit().putBoolean("WELCOME_SCREEN", true).commit();
        // The source token comes from a login on another device named "web".
        String sourceToken = loginElsewhere("asha@example.com", "secret123", "web").getString("token");
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.streaming.example/movies/river-of-stars?source=" + sourceToken + "&user=asha@example.com"),
                ApplicationProvider.getApplicationContext(), MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The silent login runs asynchronously, so this waits for the saved session.
        waitFor("the session", () -> prefs.contains("SESSION_ID"));
        String session = prefs.getString("SESSION_ID", "");
        // The saved session must differ from the link's token: this device got its own session
        // rather than reusing the source one.
        assertNotEquals(sourceToken, session);
        // The server accepts the new session as a bearer token.
        assertEquals("true", post("/users/viewProfile", new org.json.JSONObject(), "Authorization", "Bearer " + session).getString("success"));

        // Waits until the head of the queue is ContentDetailActivity; peek leaves the queue as it
        // is.
        waitFor("the title", () -> shadowOf(main).peekNextStartedActivity() != null
                && ContentDetailActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        // The profile name saved comes from the account the link signed in.
        assertEquals("Asha", prefs.getString("PROFILE_NAME", null));
    }
}
