package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.data.local.AppPreferences;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Deep links that act on the account: a tokenised link signs in silently, an activatetv link pairs a TV. */
@RunWith(RobolectricTestRunner.class)
public class EntryLinkSessionTest extends ApiServerTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void tokenisedLinkSignsInSilentlyAndOpensTheTitle() throws Exception {
        String linkToken = loginElsewhere("ravi@example.com", "pass1234", "web-1").getString("token");
        MainActivity main = open("https://www.streaming.example/movies/laugh-lines?ref=" + linkToken + "&user=ravi@example.com");

        Intent[] started = new Intent[1];
        waitFor("the title to open", () -> (started[0] = nextStarted(main)) != null);
        assertEquals(ContentDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra("CONTENT_URL").startsWith("movies/laugh-lines"));
        String session = new AppPreferences(app).getString2("SESSION_ID", "");
        assertTrue(session.length() > 0);
        assertNotEquals(linkToken, session);
        assertEquals("Logged in successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activateTvLinkPairsTheTvForTheSignedInUserAndAUsedCodeIsRefused() throws Exception {
        new AppPreferences(app).putString("SESSION_ID", loginElsewhere("9876543210", "secret123", "phone-1").getString("token"));
        String code = server.newTvCode();
        open("https://www.streaming.example/activatetv/" + code);
        waitFor("the TV to be activated", () -> "TV activated.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(code, new AppPreferences(app).getString2("CODE", ""));

        MainActivity again = open("https://www.streaming.example/activatetv/" + code);
        waitFor("the refusal", () -> shows(again, "The code " + code + " has already been used."));
    }

    private MainActivity open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, view).setup().get();
    }
}
