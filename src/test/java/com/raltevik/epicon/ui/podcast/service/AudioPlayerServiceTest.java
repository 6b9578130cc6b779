/*
 * Feeds the service a two-episode season through MyApplication's content data. It then starts the
 * service, calls play and steps the main looper until the player is ready or fails. It checks the
 * playlist, the current item and the foreground notification for episode one, and destroys the
 * service at the end.
 */
package com.raltevik.epicon.ui.podcast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.model.content.Season;
import com.raltevik.epicon.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * A podcast season plays in the background: the service loads the episodes the app handed it,
 * its player gets ready on the first one, and the service runs in the foreground under the
 * episode's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest extends ApiServerTest {

    @Test
    public void playsAnEpisodeUnderItsNotification() throws Exception {
        MyApplication app = ApplicationProvider.getApplicationContext();
        // Both episodes point at the same track on the test server. The e query parameter makes
        // the two URLs differ.
        String track = server.url() + "/media/track.mp3";
        Season season = new Gson().fromJson("{\"ID\":\"s1\",\"title\":\"1 Season\",\"episodes\":["
                + "{\"ID\":\"e1\",\"title\":\"Episode One\",\"short_description\":\"First\",\"file_url_original\":\"" + track + "?e=1\"},"
                + "{\"ID\":\"e2\",\"title\":\"Episode Two\",\"short_description\":\"Second\",\"file_url_original\":\"" + track + "?e=2\"}]}",
                Season.class);
        // The season is set on the application before the service starts, because the service
        // takes its episodes from there.
        app.setContentData(season);

        // The service is built with its own intent and started as a first start, flags 0 and start
        // id 1.
        ServiceController<AudioPlayerService> controller =
                Robolectric.buildService(AudioPlayerService.class, new Intent(app, AudioPlayerService.class))
                        .create().startCommand(0, 1);
        AudioPlayerService service = controller.get();
        SimpleExoPlayer player = service.getPlayer();
        service.play();
        // playWhenReady is set after play(), so the player also gets ready on its own and not only
        // through play().
        player.setPlayWhenReady(true);

        // Polls up to 1000 times, 10 ms apart (about 10 seconds). It stops early once the player
        // is ready or has an error, and idles the main looper on each pass to deliver the player's
        // callbacks.
        for (int i = 0; i < 1000 && player.getPlaybackState() != Player.STATE_READY && player.getPlayerError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle delivers callbacks posted during the final sleep, such as the notification
        // update.
        shadowOf(Looper.getMainLooper()).idle();

        PlaybackException error = player.getPlayerError();
        // On failure the message gives the playback error's code name, which says why the track
        // could not load.
        assertNull(error == null ? null : error.getErrorCodeName(), error);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(2, player.getMediaItemCount());
        assertEquals(0, player.getCurrentMediaItemIndex());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Episode One", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The notification's title and text are episode one's title and short_description.
        assertEquals("First", notification.extras.getString(NotificationCompat.EXTRA_TEXT));

        // Destroying the service ends the test's instance and its player.
        controller.destroy();
    }
}
