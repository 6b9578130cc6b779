/*
 * Opens a podcast from the home tray, checks its detail page and episodes, and presses play. The
 * test then runs AudioPlayerService in the background by hand: Robolectric does not start services
 * itself, so serviceToBind creates the service before the app binds and started() finds the start
 * the app asked for. It checks that the service's player is the one PlayerManager and the
 * mini-player share. It also checks that the foreground notification follows the current episode.
 * Tapping an episode stops that service and starts another one from that episode, and the
 * mini-player's pause and close act on the new service.
 */
package com.raltevik.epicon.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.MainTabsBinding;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;
import com.raltevik.epicon.ui.exoplayer.manager.PlayerManager;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * A podcast from the home tray: the detail with its episodes; play starts and binds
 * AudioPlayerService, which plays the season in the background under the episode's notification,
 * the main screen's mini-player shows it, and skipping moves to the next episode.
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest extends WatchingTest {

    @Test
    public void aPodcastFromTheHomeTrayPlaysInTheBackgroundWithTheMiniPlayer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The service has to exist and be registered before the app binds, or the bind has nothing
        // to connect to.
        ServiceController<AudioPlayerService> controller = serviceToBind(app);
        AudioPlayerService service = controller.get();

        signIn("asha@example.com", "secret123");
        MainActivity main = openMain();
        tapTray(main, "t-podcasts");
        MainTabsBinding page = shown(main, PodcastDetailFragment.class).getViewDataBinding();
        // The page is laid out as a screen lays it out, before its answers arrive (the caption is cut by its laid-out lines).
        layOut(page.getRoot());
        // The page is laid out again on each poll, so text that arrives after the first layout is
        // measured before shows() looks for it.
        waitFor("the podcast", () -> {
            layOut(page.getRoot());
            return shows(page.getRoot(), "Myth Stories");
        });

        // Laying out the view pager creates its pages, so the EpisodesFragment can be found.
        layOut(page.viewPager);
        RecyclerView episodes = shown(main, EpisodesFragment.class).getViewDataBinding().list;
        row(episodes, 1);
        // The season in the test data has two episodes, and "The Churning" must be one of the
        // rows.
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertTrue(shows(episodes, "The Churning"));

        press(page.avatarImage);
        // Hands the service the intent the app started it with, as a first start with flags 0 and
        // start id 1.
        controller.withIntent(started(app)).startCommand(0, 1);

        waitFor("the player", () -> PlayerManager.getInstance().getPlayer() != null);
        Player player = PlayerManager.getInstance().getPlayer();
        // The app and the service must share one player; otherwise the mini-player would control a
        // different playback from the one the notification shows.
        assertSame(service.getPlayer(), player);
        assertEquals(2, player.getMediaItemCount());
        // Episode URIs are taken from the test server's /media/ path, so the player streams from
        // the server the app talks to.
        assertTrue(player.getMediaItemAt(0).localConfiguration.uri.toString().startsWith(server.url() + "/media/"));
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertTrue(player.getPlayWhenReady());

        waitFor("the notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's title is the first playlist entry's title, which matches
        // current item 0.
        assertEquals(service.getPlaylist().get(0).getTitle(), notification.extras.getString(NotificationCompat.EXTRA_TITLE));

        assertSame(player, main.getViewDataBinding().miniPlayer.getPlayer());
        assertTrue(shows(main.getViewDataBinding().miniPlayer, "Season 1"));

        tap(main.getViewDataBinding().miniPlayer.findViewById(R.id.exo_next));
        // exo_next moves the player at once from index 0 to 1; only the notification and the pause
        // button catch up later, so they are awaited.
        assertEquals(1, player.getCurrentMediaItemIndex());
        waitFor("the next episode's notification", () -> service.getPlaylist().get(1).getTitle().equals(
                shadowOf(service).getLastForegroundNotification().extras.getString(NotificationCompat.EXTRA_TITLE)));
        waitFor("Pause on the playing next episode", () -> onScreen(main.getViewDataBinding().miniPlayer.findViewById(R.id.exo_pause))
                && !main.getViewDataBinding().miniPlayer.findViewById(R.id.exo_play).isShown());

        // An episode tapped in the list plays the season again from that episode: the app stops
        // the service, and starts and binds a new one.
        ServiceController<AudioPlayerService> next = serviceToBind(app);
        // The app bar is collapsed without animation, so the episode row is on screen when it is
        // pressed.
        page.appBar.setExpanded(false, false); // the user scrolls the page up to the episode
        press(row(episodes, 1));
        // Tapping an episode makes the old service stop itself before a new one is started.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // onDestroy is called by hand because Robolectric does not end a stopped service.
        service.onDestroy(); // as the system ends a stopped, unbound service
        next.withIntent(started(app)).startCommand(0, 1);
        // The app's pause acts on a playing episode only, not while it buffers.
        waitFor("the tapped episode playing", () -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer() != player && PlayerManager.getInstance().getPlayer().isPlaying());
        // The new player belongs to the new service and starts at the tapped episode, index 1.
        assertSame(next.get().getPlayer(), PlayerManager.getInstance().getPlayer());
        assertEquals(1, PlayerManager.getInstance().getPlayer().getCurrentMediaItemIndex());
        assertTrue(PlayerManager.getInstance().getPlayer().getPlayWhenReady());

        // The mini-player's pause pauses the background play; closing it stops it.
        tap(main.getViewDataBinding().miniPlayer.findViewById(R.id.exo_pause));
        assertFalse(PlayerManager.getInstance().getPlayer().getPlayWhenReady());
        tap(main.getViewDataBinding().miniPlayer.findViewById(R.id.exo_close));
        assertEquals(View.GONE, main.getViewDataBinding().miniPlayer.getVisibility());
        // Closing the mini-player hides it and stops the new service.
        assertTrue(shadowOf(next.get()).isStoppedBySelf());
    }

    /**
     * A finger's tap, as ApiServerTest.tap sends it, of which only the tasks up to the click run (an
     * answer from the network may be queued ahead of it): the system then hands the started service
     * its start command before the app's connection to it, which Robolectric would otherwise deliver first.
     */
    private static void press(View v) {
        // Runs the queued tasks first, so that only tasks posted by this touch are left to step
        // through.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean[] clicked = {false};
        View.AccessibilityDelegate delegate = v.getAccessibilityDelegate();
        // Swaps in a delegate that notes the TYPE_VIEW_CLICKED event, which marks the moment the
        // click has run.
        v.setAccessibilityDelegate(new View.AccessibilityDelegate() { // performClick reports each click here
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        touch(v);
        // Steps at most 100 tasks and stops as soon as the click has run. Later tasks, such as the
        // service connection, are left for the caller to order. The original delegate is put back
        // afterwards.
        for (int task = 0; task < 100 && !clicked[0]; task++) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        v.setAccessibilityDelegate(delegate);
    }

    /** Robolectric runs no service by itself: one is created as the system would, for the app's next bind. */
    private static ServiceController<AudioPlayerService> serviceToBind(Application app) {
        // Creates the service and registers its onBind result for the service's component, so the
        // app's bindService connects to this instance.
        ServiceController<AudioPlayerService> controller = Robolectric.buildService(AudioPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), controller.get().onBind(null));
        return controller;
    }

    /** The start the app asked of AudioPlayerService. */
    private static Intent started(Application app) {
        Intent started;
        do {
            // Drains the started-service queue past starts of other classes, and fails if no start
            // of AudioPlayerService is found.
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !AudioPlayerService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("AudioPlayerService started", started);
        return started;
    }
}
