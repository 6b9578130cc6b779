/*
 * These Robolectric tests cover the app's first seconds. Each one launches the manifest's launcher
 * activity and checks which calls the splash screen makes and which screen it opens when its video
 * ends. The cases are a new install, a signed-in user, a user over the device limit, a user with
 * only older saved keys, and that older user with no network. Each test seeds the preferences or
 * the server before launching, then waits on the looper until the expected effect shows. The end
 * of the video is played by calling the VideoView's registered completion listener with null.
 */
package com.raltevik.epicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity;
import com.raltevik.epicon.utils.MyApplication;
import com.raltevik.epicon.utils.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The app starts as the launcher starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ApiServerTest {

    /**
     * The field is cast to MyApplication on assignment; the first test checks that type
     * explicitly.
     */
    private final MyApplication app = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private SplashActivity launch() {
        // The intent comes from the manifest, but the activity built is always SplashActivity. The
        // first test checks that the two agree.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void launcherStartsTheApplicationAndShowsTheSplashVideo() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof MyApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        VideoView video = splash.findViewById(R.id.videoView);
        assertTrue(video.isShown());
        ShadowVideoView shadow = shadowOf(video);
        // START means start() was called on the view, so playback began without any user action.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // The video URI ends with the raw resource's numeric id, so the check ties it to
        // splash_all_shows without depending on the package path.
        assertTrue(shadow.getVideoURIString().endsWith("/" + R.raw.splash_all_shows));
    }

    @Test
    public void firstRunAppliesRemoteConfigLoadsCountriesAndXccThenOpensWelcome() throws Exception {
        SplashActivity splash = launch();
        // All three effects must be seen together, since the splash starts these calls separately.
        waitFor("remote config, countries and x-cc", () -> prefs.contains("PRIVACY_URL")
                && !app.getCountryList().isEmpty() && "IN".equals(Constants.StaticVariables.XCC));

        // The remote config is fetched at most hourly, so a value applied earlier in this process may name an earlier server.
        assertTrue(prefs.getString("PRIVACY_URL", "").endsWith("/static/privacy"));
        assertTrue(prefs.getString("TERMS_URL", "").endsWith("/static/terms"));
        assertEquals(10, Constants.StaticVariables.pageLimit);
        assertEquals("1", Constants.StaticVariables.min);
        assertEquals("999999", Constants.StaticVariables.max);
        assertEquals("India", app.getCountryList().get(0).getCountry());

        // Ends the video by calling the splash's own completion listener directly, with null as
        // the player.
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it opens the next screen, so back does not return to it.
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        waitFor("the first slide", () -> shows(welcome, "Stories from India"));
        assertTrue(shows(welcome, "Films, shows and podcasts"));
    }

    @Test
    public void signedInUserGetsTheProfileLoadedThenMain() throws Exception {
        // A session made at the server under this device id is saved as the app's own. The welcome
        // flag is set so the splash goes on to the main screen once the profile loads.
        prefs.edit().putString("SESSION_ID", loginElsewhere("asha@example.com", "secret123", "this-phone").getString("token"))
                .putBoolean("WELCOME_SCREEN", true).commit();
        SplashActivity splash = launch();
        waitFor("the profile", () -> app.getUserData() != null);

        assertEquals("Asha Rao", app.getUserData().getUser_data().getName());
        assertTrue(prefs.getBoolean("IS_SUBSCRIBED_USER", false));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceLimitReachedShowsActiveDevicesAndBlocksBack() throws Exception {
        // Three other devices sign in first, so this device is the fourth for the same account.
        for (int i = 1; i <= 3; i++) loginElsewhere("ravi@example.com", "pass1234", "phone-" + i);
        prefs.edit().putString("SESSION_ID", loginElsewhere("ravi@example.com", "pass1234", "this-phone").getString("token"))
                .putBoolean("WELCOME_SCREEN", true).commit();
        SplashActivity splash = launch();
        waitFor("the device list", () ->
                splash.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ActiveDevicesFragment);

        // The video is hidden when the device list takes over the screen.
        assertEquals(View.GONE, splash.findViewById(R.id.videoView).getVisibility());
        // Back is swallowed here: a toast appears and the activity stays open.
        splash.onBackPressed();
        assertEquals("Please remove one device to login", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void legacySessionIsMigratedOnceThenMain() throws Exception {
        // Only the older keys are present, with no SESSION_ID, so the splash must carry the user
        // over itself.
        prefs.edit().putString(Constants.OldAppPreferences.userID, "9876543210")
                .putString(Constants.OldAppPreferences.sessionID, "legacy-asha").commit();
        SplashActivity splash = launch();
        waitFor("the migration", () -> prefs.getBoolean(Constants.OldAppPreferences.isUserMigrated, false));

        // Any non-empty session passes; its value comes from the server's answer.
        assertTrue(prefs.getString("SESSION_ID", "").length() > 0);
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void legacyUserOfflineStillGetsTheSplashVideoAndTheNextScreen() throws Exception {
        prefs.edit().putString(Constants.OldAppPreferences.userID, "9876543210")
                .putString(Constants.OldAppPreferences.sessionID, "legacy-asha").commit();
        offline(() -> {
            SplashActivity splash = launch();
            VideoView video = splash.findViewById(R.id.videoView);
            // Waits for the listener rather than a profile, because no network call can succeed
            // here. The listener's presence shows that playback was set up.
            waitFor("the splash video", () -> shadowOf(video).getOnCompletionListener() != null);

            assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.splash_all_shows));
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            // With the carry-over failing offline, the older user is sent to the welcome screen
            // rather than the main screen.
            assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        });
    }
}
