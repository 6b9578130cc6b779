/*
 * Checks two gates the main screen applies on start: the page blocker dialog, fed from a
 * pageBlocker JSON in preferences, and the version gate read from Constants.StaticVariables.
 * blocker writes the preference before startMain builds the activity, blockerShown finds the
 * dialog among the activity's fragments, and noGate clears the static version bounds after each
 * test, since statics outlive a test.
 */
package com.raltevik.epicon.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.databinding.ImagePairBinding;
import com.raltevik.epicon.ui.customShow.CustomShowActivity;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.pageBlocker.dialogFragment.PageBlockerDialogFragment;
import com.raltevik.epicon.utils.constant.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page blocker, the version gate. */
@RunWith(RobolectricTestRunner.class)
public class GatesTest extends MainScreenTest {

    /** The page blocker as the splash keeps it from the remote config: one entry per screen, Home = "0". */
    private static void blocker(String redirection) throws Exception {
        // The poster is served by the test server, so the image request is answered; gif_url is
        // left empty.
        JSONObject entry = new JSONObject().put("redirection", redirection)
                .put("image_url", server.url() + "/media/posters/101.png").put("gif_url", "");
        // Only the "0" entry is written, so only Home has a blocker.
        prefs().edit().putString("pageBlocker", new JSONObject().put("0", entry).toString()).commit();
    }

    private static PageBlockerDialogFragment blockerShown(MainActivity main) {
        // Returns null when no blocker fragment is attached, whether dismissed or never shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageBlockerDialogFragment) return (PageBlockerDialogFragment) f;
        }
        return null;
    }

    @After
    public void noGate() {
        // The bounds are static, so they are reset after each test to keep one test's bounds out
        // of the next.
        Constants.StaticVariables.min = "";
        Constants.StaticVariables.max = "";
    }

    @Test
    public void thePageBlockerShowsAndItsTapFollowsTheDeepLink() throws Exception {
        blocker("https://www.streaming.example/custom-page/movies");
        MainActivity main = startMain();

        PageBlockerDialogFragment dialog = blockerShown(main);
        assertTrue(dialog.getDialog().isShowing());
        // A touch on the poster: the page under it takes the tap.
        tap(((ImagePairBinding) dialog.getViewDataBinding()).imgBg);

        // The tap follows the deep link: CustomShowActivity gets the link's last path segment,
        // "movies", as CATALOG_SLUG, and the blocker is gone.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("movies", next.getStringExtra("CATALOG_SLUG"));
        assertNull(blockerShown(main));
    }

    @Test
    public void thePageBlockerClosesWithoutLeavingAndNeverShowsToKids() throws Exception {
        blocker("https://www.streaming.example/custom-page/movies");
        MainActivity main = startMain();
        // leftImage closes the dialog without following the link.
        tap(((ImagePairBinding) blockerShown(main).getViewDataBinding()).leftImage);
        assertNull(blockerShown(main));
        // Drains every started intent; each must have no component, so no screen of this app was
        // opened.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertNull(started.getComponent());
        }

        // With the kid theme on, a new MainActivity shows no blocker, though the preference still
        // holds one.
        prefs().edit().putBoolean("IS_KID_THEME", true).commit();
        assertNull(blockerShown(startMain()));
    }

    @Test
    public void aMinimumVersionAboveTheAppsGoesOnWhenTheUpdateSdkFindsNoStore() throws Exception {
        // The splash keeps epicon_versions from the remote config; this app is 3.0.7 ("307").
        Constants.StaticVariables.min = "400";
        // min 400 is above this app's 307; the main screen must still stay open and show Home.
        Constants.StaticVariables.max = "999999";
        MainActivity main = startMain();
        assertFalse(main.isFinishing());
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
