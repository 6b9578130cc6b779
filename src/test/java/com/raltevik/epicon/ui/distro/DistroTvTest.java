/*
 * Opens the Distro TV tab of Home and finds the first channel row inside the page's banner tray.
 * It follows that row either to DistroTVActivity or, through its right icon, to the schedule
 * bottom sheet. firstChannelRow serves both tests, schedule flattens a TableLayout into strings
 * for the schedule checks, and sent scans the test server's pixel hits for one channel's events.
 * The player test checks the stream URL's ad query parameters, pauses through the player controls,
 * then waits for the play pixel and the status pixel.
 */
package com.raltevik.epicon.ui.distro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TableLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.HomeBannerRowBinding;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.TableCardBinding;
import com.raltevik.epicon.databinding.TrayBannerBinding;
import com.raltevik.epicon.databinding.VideoPlayerBaseBinding;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity;
import com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment.DistroEpgBottomSheetDialogFragment;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Distro TV tab's channel pages; a channel plays on its stream with the ad macros filled in,
 * shows its schedule and reports the play to the analytics pixel; the schedule sheet from a channel row.
 */
@RunWith(RobolectricTestRunner.class)
public class DistroTvTest extends WatchingTest {

    /** The first channel row of the page's banner, once the Distro TV tab shows its trays. */
    private static HomeBannerRowBinding firstChannelRow(MainActivity main) throws InterruptedException {
        HomeFragment home = shown(main, HomeFragment.class);
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        // The user swipes the tab strip to the Distro TV tab, then taps it.
        screen.tabLayout.scrollTo(screen.tabLayout.getTabAt(5).view.getLeft(), 0);
        tap(screen.tabLayout.getTabAt(5).view);
        List<String> trays = new ArrayList<>();
        // Each check rebuilds the id list from a fresh adapter snapshot, clearing the previous one
        // so ids from earlier loads never pile up. The wait ends once the banner tray has arrived.
        waitFor("the channel page", () -> {
            trays.clear();
            for (Object t : home.getViewModel().getHomePageAdapter().snapshot().getItems()) trays.add(((HomeListData) t).getID());
            return trays.contains("distro-banner");
        });
        // The exact order is asserted because the next line takes row 0 of the page to be the
        // banner tray.
        assertEquals(List.of("distro-banner", "distro-news", "distro-movies", "distro-kids"), trays);
        // Row 0 of the page list is the banner tray, whose binding holds an inner list of
        // channels; row 0 of that inner list is the channel returned.
        RecyclerView channels = ((TrayBannerBinding) DataBindingUtil.getBinding(row(screen.recyclerView, 0))).bannerList;
        return DataBindingUtil.getBinding(row(channels, 0));
    }

    /** The rows of a schedule table, each its texts joined by a space. */
    private static List<String> schedule(TableLayout table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Every child of the table is treated as a row group. Only its TextView children add
            // text, so any other kind of view in a row is skipped.
            android.view.ViewGroup row = (android.view.ViewGroup) table.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof android.widget.TextView) text.append(((android.widget.TextView) row.getChildAt(j)).getText()).append(' ');
            }
            // Each text is followed by a space, so the last one is trimmed: cells "Now" and
            // "Morning Bulletin" give "Now Morning Bulletin".
            rows.add(text.toString().trim());
        }
        return rows;
    }

    /**
     * True when any recorded pixel hit has event e equal to the given name and also matches the
     * news channel's show, episode and page parameters. Hits from other channels or pages do not
     * count.
     */
    private static boolean sent(String event) {
        for (Map<String, String> hit : server.pixelHits()) {
            if (event.equals(hit.get("e")) && "d1".equals(hit.get("show")) && "ep-d1".equals(hit.get("ep")) && "distro-news".equals(hit.get("p"))) return true;
        }
        return false;
    }

    @Test
    public void aChannelFromTheDistroTabPlaysWithItsAdsFilledShowsItsScheduleAndReportsThePlay() throws Exception {
        MainActivity main = openMain();
        HomeBannerRowBinding channel = firstChannelRow(main);
        assertEquals("News Now", channel.infoOne.getText().toString());
        tap(channel.getRoot());

        DistroTVActivity tv = follow(main, DistroTVActivity.class);
        VideoPlayerBaseBinding screen = tv.getViewDataBinding();
        assertTrue(shows(tv, "News around the clock."));
        Uri stream = screen.playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri;
        // The stream must come from the test server, with channel=d1 followed by more query
        // parameters, which are the ad values.
        assertTrue(stream.toString(), stream.toString().startsWith(server.url() + "/media/clip.m3u8?channel=d1&"));
        // A leftover double underscore would mean a macro placeholder was sent without being
        // replaced.
        assertFalse(stream.toString(), stream.toString().contains("__"));
        assertEquals("com.raltevik.epicon", stream.getQueryParameter("ads.app_bundle"));
        assertEquals("Android", stream.getQueryParameter("ads.device_make"));
        // The width comes from the device, so any positive value passes rather than one fixed
        // size; the next parameter only has to be non-empty.
        assertTrue(Integer.parseInt(stream.getQueryParameter("ads.width")) > 0);
        assertFalse(stream.getQueryParameter("ads.paln").isEmpty());

        waitFor("the schedule", () -> shows(screen.infoTable, "Now"));
        // The schedule's first row starts with the slot labelled Now.
        assertTrue(schedule(screen.infoTable).toString(), schedule(screen.infoTable).get(0).startsWith("Now"));

        // The player's controls: the user taps the picture for them, then pauses the channel.
        if (!screen.playerView.isControllerFullyVisible()) tap(screen.playerView);
        // The controls are tapped into view only when they are hidden; the visible progress bar
        // proves they are up.
        assertTrue(onScreen(screen.playerView.findViewById(R.id.exo_progress)));
        tap(screen.playerView.findViewById(R.id.exo_play_pause));
        // The pause is checked on the player itself, through playWhenReady, not only on the
        // button.
        assertFalse(screen.playerView.getPlayer().getPlayWhenReady());

        // waitUntil polls sent until the test server has recorded the play event for this channel,
        // show, episode and page.
        waitUntil("the play reported", () -> sent("vplay"));
        waitUntil("the first status report, a second later", () -> sent("vs1"));
    }

    @Test
    public void aChannelRowsScheduleIconOpensTheScheduleSheet() throws Exception {
        MainActivity main = openMain();
        tap(firstChannelRow(main).iconRight);
        // The icon opens the sheet as a fragment on MainActivity, not as a new activity.
        DistroEpgBottomSheetDialogFragment sheet = shown(main, DistroEpgBottomSheetDialogFragment.class);
        TableCardBinding card = sheet.getViewDataBinding();
        // The sheet's texts live in its dialog window, so the searches use its decor view rather
        // than the activity.
        android.view.View window = sheet.getDialog().getWindow().getDecorView();
        waitFor("the schedule", () -> shows(window, "Now"));
        assertTrue(shows(window, "News Now"));
        assertTrue(shows(window, "News around the clock."));
        List<String> rows = schedule(card.detailsTable);
        assertTrue(rows.toString(), rows.get(0).startsWith("Now"));
        // Every schedule row must name one of this channel's three programmes.
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("Morning Bulletin") || r.contains("Market Watch") || r.contains("World Today")));

        // leftIcon closes the sheet. A dismissed fragment may no longer hold its dialog, which is
        // why the wait also accepts a null dialog.
        tap(card.leftIcon);
        waitFor("the sheet closed", () -> sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }
}
