/*
 * Robolectric tests for WelcomeActivity: the pager holds the slides served by the API server, and
 * the three buttons start the login, help and main screens. After each tap the WELCOME_SCREEN flag
 * in the default shared preferences is checked. Sign-in and explore set the flag, while help
 * leaves it false. welcome() builds the activity and waits for the slides, and next() reads the
 * class of the activity it last started.
 */
package com.raltevik.epicon.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.databinding.OnboardingPagerBinding;
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome slides come from the server; the buttons lead to help, the main screen and login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends ApiServerTest {

    /**
     * The app's default shared preferences, read after taps to see whether WELCOME_SCREEN was
     * stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /** WelcomeActivity as the splash screen opens it on a first run, with the slides loaded. */
    private WelcomeActivity welcome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class)).setup().get();
        OnboardingPagerBinding screen = welcome.getViewDataBinding();
        // The pager adapter is set only once the slides arrive, so the tests wait for it before
        // reading the count.
        waitFor("the slides", () -> screen.viewPager.getAdapter() != null);
        return welcome;
    }

    private static String next(WelcomeActivity welcome) {
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void slidesFromTheServerThenSignInLeadsToLogin() throws Exception {
        WelcomeActivity welcome = welcome();
        OnboardingPagerBinding screen = welcome.getViewDataBinding();
        assertEquals(3, screen.viewPager.getAdapter().getItemCount());

        // Jumps to the second slide without animation; idling the main looper then lets the page
        // bind before its texts are checked.
        screen.viewPager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(welcome, "Watch anywhere"));
        assertTrue(shows(welcome, "Phone, TV and web"));

        tap(screen.nextButton);
        assertEquals(LoginActivity.class.getName(), next(welcome));
        assertTrue(prefs.getBoolean("WELCOME_SCREEN", false));
    }

    @Test
    public void helpAndExploreButtons() throws Exception {
        WelcomeActivity welcome = welcome();
        OnboardingPagerBinding screen = welcome.getViewDataBinding();
        // titleText and subtitleText serve as the help and explore buttons on this screen.
        tap(screen.titleText);
        assertEquals(HelpAndFeedbackActivity.class.getName(), next(welcome));
        // Opening help leaves the flag false; only the explore tap below sets it.
        assertFalse(prefs.getBoolean("WELCOME_SCREEN", false));

        tap(screen.subtitleText);
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertTrue(prefs.getBoolean("WELCOME_SCREEN", false));
    }
}
