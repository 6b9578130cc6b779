/*
 * Starts AudioPlayerService under Robolectric after putting a two-episode Season on MyApplication.
 * It waits for the player to reach STATE_READY on the first episode, then presses the
 * notification's Pause, Play and Next actions by sending their PendingIntents. tap polls until the
 * named action exists on a posted notification, sends it, and drains the main looper so the
 * service has handled it before the player state is asserted. action searches every posted
 * notification for an action with the given title.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.model.content.Season;
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService;
import com.raltevik.epicon.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The buttons on AudioPlayerService's notification drive its player: pause, play, next episode. */
@RunWith(RobolectricTestRunner.class)
public class EntryAudioControlsTest extends ApiServerTest {

    @Test
    public void notificationButtonsPausePlayAndSkip() throws Exception {
        MyApplication app = ApplicationProvider.getApplicationContext();
        String track = server.url() + "/media/track.mp3";
        // Both episodes share the one served track, and the query strings e=1 and e=2 keep their
        // URLs distinct.
        app.setContentData(new Gson().fromJson("{\"ID\":\"s1\",\"title\":\"1 Season\",\"episodes\":["
                + "{\"ID\":\"e1\",\"title\":\"Episode One\",\"file_url_original\":\"" + track + "?e=1\"},"
                + "{\"ID\":\"e2\",\"title\":\"Episode Two\",\"file_url_original\":\"" + track + "?e=2\"}]}", Season.class));
        // startCommand runs the start path with flags 0 and start id 1, after create, as the
        // system would.
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, new Intent(app, AudioPlayerService.class))
                .create().startCommand(0, 1).get();
        SimpleExoPlayer player = service.getPlayer();
        service.play();
        player.setPlayWhenReady(true);
        waitFor("the episode to be ready", () -> player.getPlaybackState() == Player.STATE_READY);

        tap(service, "Pause");
        assertFalse(player.getPlayWhenReady());
        tap(service, "Play");
        assertTrue(player.getPlayWhenReady());
        tap(service, "Next");
        // Index 1 is the second episode, "Episode Two", so Next must have moved forward exactly
        // one item.
        assertEquals(1, player.getCurrentMediaItemIndex());
    }

    private static void tap(AudioPlayerService service, String title) throws Exception {
        waitFor(title + " on the notification", () -> action(service, title) != null);
        // action is called again instead of reusing a value from the wait; it cannot be null here
        // because waitFor only returned once it was not.
        action(service, title).actionIntent.send();
        // Idling the main looper runs the work the PendingIntent queued, so the player reflects
        // the tap before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification.Action action(AudioPlayerService service, String title) {
        for (Notification notification : shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // A notification with no buttons has null actions, so an empty array keeps the loop
            // from throwing.
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                // contentEquals compares against any CharSequence, since an action title need not
                // be a String.
                if (title.contentEquals(action.title)) return action;
            }
        }
        return null;
    }
}
