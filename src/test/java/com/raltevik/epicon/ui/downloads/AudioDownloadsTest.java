/*
 * Downloads a podcast episode from its episode list through the quality sheet, and waits on the
 * app-wide download manager until the item is complete and its file matches the test server's
 * track byte for byte. It then opens the downloads screen, plays the row through an
 * AudioPlayerService built by hand, and swipes the row away. The second test shows a premium
 * episode refused for a user without a subscription. askToDownloadEpisode returns the sheet,
 * startedByTouch captures the service start that a row tap causes, and swipeLeft feeds raw touch
 * events. removeDownloads clears the shared manager after every test.
 */
package com.raltevik.epicon.ui.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.ItemEpisodesBinding;
import com.raltevik.epicon.databinding.MainTabsBinding;
import com.raltevik.epicon.download.new_download.manager.DownloadItem;
import com.raltevik.epicon.download.new_download.manager.DownloadManager;
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity;
import com.raltevik.epicon.ui.exoplayer.manager.PlayerManager;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A podcast episode downloaded from the podcast's episode list; it plays offline in the mini-player and a swipe deletes it with its file. */
@RunWith(RobolectricTestRunner.class)
public class AudioDownloadsTest extends WatchingTest {

    @After
    public void removeDownloads() {
        // The manager comes from a single provider instance, so its records survive from one test
        // to the next unless they are removed here.
        DownloadManager manager = DownloadServiceProvider.INSTANCE.getDownloadManager(ApplicationProvider.getApplicationContext());
        // Both finished and unfinished items are removed, so an interrupted download cannot leak
        // into the next test.
        for (DownloadItem item : manager.findAllDownloaded()) manager.remove(item);
        for (DownloadItem item : manager.findAllDownloading()) manager.remove(item);
    }

    @Test
    public void aPodcastEpisodeDownloadsPlaysOfflineInTheMiniPlayerAndSwipesAway() throws Exception {
        signIn("asha@example.com", "secret123");
        DownloadQualityBottomSheetDialogFragment sheet = askToDownloadEpisode(0);
        tap(sheet.getViewDataBinding().rowTwo);
        tap(sheet.getViewDataBinding().submitButton);

        Context app = ApplicationProvider.getApplicationContext();
        DownloadManager manager = DownloadServiceProvider.INSTANCE.getDownloadManager(app);
        // Items are looked up by content id. The wait needs the item to exist and to have reached
        // the completed status.
        waitFor("the episode's download", () -> manager.findByUrl("3011") != null
                && manager.findByUrl("3011").getStatus() == DownloadItem.STATUS_COMPLETED);
        DownloadItem item = manager.findByUrl("3011");
        assertEquals("LISTEN", item.getType());
        File file = new File(item.getFilePath());
        // The stored file must equal, byte for byte, what the server returns for this episode at
        // medium quality, the quality of the row tapped.
        try (InputStream in = new URL(server.url() + "/media/track.mp3?c=3011&q=medium").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        // A fresh MainActivity on the profile link reaches the downloads screen through the
        // profile hub.
        MainActivity again = openLink(SITE + "profile");
        tap(((DetailScreenBinding) shown(again, ManageProfileFragment.class).getViewDataBinding()).detailText8);
        RecyclerView list = shown(again, DownloadsActivity.class).getViewDataBinding().contentRecyclerView;
        View episode = row(list, 0);
        // Exactly one row is expected, because removeDownloads emptied the shared manager after
        // the previous test.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(episode, "The Churning"));

        // Robolectric runs no service by itself: the audio service is created as the system would, for the app's bind and start.
        ServiceController<AudioPlayerService> service = Robolectric.buildService(AudioPlayerService.class).create();
        // Bind requests for the service's component now get the binder of the instance created
        // above, so the app's bindService connects to that instance.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), service.get().onBind(null));
        android.content.Intent start = startedByTouch(episode);
        // The start intent produced by the tap is delivered to the same instance, with flags 0 and
        // start id 1.
        service.withIntent(start).startCommand(0, 1);
        waitFor("the mini-player", () -> PlayerManager.getInstance().getPlayer() != null);
        // The player's first item is the local file's URI, so playback reads from the device and
        // not from the server.
        assertEquals(Uri.fromFile(file), PlayerManager.getInstance().getPlayer().getMediaItemAt(0).localConfiguration.uri);

        swipeLeft(list, row(list, 0));
        waitUntil("the swiped row to go", () -> list.getAdapter().getItemCount() == 0);
        // Swiping a row away deletes both the file on disk and the manager's record.
        assertFalse(file.exists());
        assertNull(manager.findByUrl("3011"));
    }

    @Test
    public void aPremiumEpisodeWithoutASubscriptionShowsTheServersMessageAndStoresNothing() throws Exception {
        signIn("ravi@example.com", "pass1234");
        DownloadQualityBottomSheetDialogFragment sheet = askToDownloadEpisode(1);
        // The refusal comes from the server, and the toast repeats the server's message word for
        // word.
        tap(sheet.getViewDataBinding().rowOne);
        tap(sheet.getViewDataBinding().submitButton);
        waitFor("the answer", () -> ShadowToast.showedToast("Subscribe to download The Bow."));
        // Nothing is recorded for the refused episode.
        assertNull(DownloadServiceProvider.INSTANCE.getDownloadManager(ApplicationProvider.getApplicationContext()).findByUrl("3012"));
    }

    /** Opens the podcast from the home tray and taps download on an episode of its list; returns the quality sheet. */
    private static DownloadQualityBottomSheetDialogFragment askToDownloadEpisode(int position) throws Exception {
        MainActivity main = openMain();
        // t-podcasts is the home tray id that holds the podcast.
        tapTray(main, "t-podcasts");
        MainTabsBinding page = shown(main, PodcastDetailFragment.class).getViewDataBinding();
        layOut(page.getRoot());
        // The page is laid out again on every check, so the title view reflects data that arrives
        // between checks.
        waitFor("the podcast", () -> {
            layOut(page.getRoot());
            return "Myth Stories".contentEquals(page.boldTitleText.getText());
        });
        // The episode list lives inside a pager page, which exists only after the pager has been
        // laid out.
        layOut(page.viewPager);
        RecyclerView episodes = shown(main, EpisodesFragment.class).getViewDataBinding().list;
        // position picks the episode row whose download icon is tapped.
        ItemEpisodesBinding tapped = DataBindingUtil.getBinding(row(episodes, position));
        tap(tapped.downloadIcon);
        return shown(main, DownloadQualityBottomSheetDialogFragment.class);
    }

    /**
     * A touch (ApiServerTest.touch), then the main looper run only until the tap has asked for the audio
     * service, whose start is returned: the system starts the service before the app's binding to it
     * connects, as the test does next.
     */
    private static android.content.Intent startedByTouch(View v) {
        touch(v);
        Application app = ApplicationProvider.getApplicationContext();
        android.content.Intent start;
        while ((start = shadowOf(app).getNextStartedService()) == null) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        return start;
    }

    /** A finger dragged from the row's right edge most of the way across to the left. */
    private static void swipeLeft(RecyclerView list, View row) {
        long start = SystemClock.uptimeMillis();
        // The swipe runs along the row's vertical middle, so every event stays inside the row.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves are sent 16 ms apart, each 90 px further left: x goes 910, 820 and so on
            // down to 100 at i = 10, a drag of 900 px in all.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, 1000 - i * 90, y, 0));
        }
        // The finger lifts 176 ms after the press, 16 ms after the last move, at the same x of
        // 100.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, 100, y, 0));
    }
}
