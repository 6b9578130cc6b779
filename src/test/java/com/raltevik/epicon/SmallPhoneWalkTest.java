/*
 * Drives the app under Robolectric from its launcher intent through the splash, welcome and
 * sign-in screens, the five bottom tabs and the profile page. Every tap goes through reach, which
 * fails the test unless the control is fully shown. reachTab is reach plus a read of the fragment
 * now held in frame_layout. The steps depend on order, because each screen is opened from the one
 * before.
 */
package com.raltevik.epicon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ui.explore.fragment.ExploreFragment;
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.home.fragment.SpotLightNewFragment;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment;
import com.raltevik.epicon.ui.search.fragment.SearchFragment;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's way in on a phone of 360 by 740 dp, by touch from the launcher: welcome, sign-in,
 * the tabs, the profile page. Each control is tapped only when it is shown whole inside the screen,
 * and each touch must open what the control opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest extends ApiServerTest {

    /** Taps the control after checking that it has a size and lies whole on the screen, under nothing that clips it. */
    private static void reach(Activity screen, int id) {
        View control = screen.findViewById(id);
        // The resource entry name is used only to label failure messages.
        String name = screen.getResources().getResourceEntryName(id);
        Rect seen = new Rect();
        assertTrue(name + " is 0 px or hidden", onScreen(control));
        // The visible rect must match the view's full size, so a partly clipped control fails. For
        // example, a 120 px tall button with 40 px past the screen edge gives a seen height of 80.
        // A fully hidden view makes getGlobalVisibleRect return false, so the size check is
        // skipped.
        assertTrue(name + " is off the screen", control.getGlobalVisibleRect(seen)
                && seen.width() == control.getWidth() && seen.height() == control.getHeight());
        tap(control);
    }

    private static Fragment reachTab(MainActivity main, int id) {
        reach(main, id);
        // The fragment is read back after the tap so the caller can check that the tab opened the
        // expected fragment type.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void aNewUserReachesSignInTheTabsAndTheProfilePageByTouch() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash class comes from the launch intent rather than a fixed class, and setup runs
        // it through create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Calling the completion listener directly ends the splash video without playing it.
        // Idling the main looper then runs the work it posted.
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        // The slide adapter is set asynchronously, so the test waits for it before tapping.
        waitFor("the slides", () -> ((androidx.viewpager2.widget.ViewPager2) welcome.findViewById(R.id.viewPager2)).getAdapter() != null);
        reach(welcome, R.id.btn_sign_in_register);
        LoginActivity login = follow(welcome, LoginActivity.class);
        reach(login, R.id.tv_login_with_password);
        follow(login, LoginWithPasswordActivity.class);

        // The same welcome instance is reused, because opening the login screens did not end it.
        reach(welcome, R.id.tv_skip_explore);
        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(reachTab(main, R.id.navigation_premium) instanceof PremiumFragment);
        assertTrue(reachTab(main, R.id.navigation_explore) instanceof ExploreFragment);
        assertTrue(reachTab(main, R.id.navigation_search) instanceof SearchFragment);
        assertTrue(reachTab(main, R.id.navigation_spotlight) instanceof SpotLightNewFragment);
        // Home is tapped last, so the profile steps below start from the home tab.
        assertTrue(reachTab(main, R.id.navigation_home) instanceof HomeFragment);

        reach(main, R.id.image_six);
        shown(main, ManageProfileFragment.class);
        // Help and feedback is looked up in main's hierarchy, so it must be reachable while the
        // profile fragment is shown.
        reach(main, R.id.tv_help_feedback);
        follow(main, HelpAndFeedbackActivity.class);
    }
}
