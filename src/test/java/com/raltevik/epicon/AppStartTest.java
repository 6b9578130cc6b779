package com.raltevik.epicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The app starts as the launcher starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ApiServerTest {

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
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertTrue(shadow.getVideoURIString().endsWith("/" + R.raw.splash_all_shows));
    }
}
