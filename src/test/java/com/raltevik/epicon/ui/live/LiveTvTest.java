/*
 * Plays one live channel in two ways: from the Home live tray as a subscriber, and from a live-tv
 * link as a guest. Each time, playsTheChannel checks that the player received that channel's
 * stream. A link to an unknown slug must instead show the no-content dialog. liveTile scrolls Home
 * as a user would, because the live tray only arrives with a later page, and returns the first
 * channel tile once it is laid out.
 */
package com.raltevik.epicon.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.TrayMultipleRvBinding;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A live TV channel plays from the Home live tray and from a live-tv/<slug> link; a link to no channel says so. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends WatchingTest {

    /** The channel's tile in the Home "live" tray, scrolled to as a user scrolls (the trays come page by page). */
    private static View liveTile(MainActivity main) throws InterruptedException {
        HomeFragment home = shown(main, HomeFragment.class);
        RecyclerView trays = ((HomeHeaderBinding2) home.getViewDataBinding()).recyclerView;
        // A one-slot array lets the polling lambda hand the found tile back out.
        View[] tile = new View[1];
        waitFor("the live tray", () -> {
            // Each poll reads a fresh snapshot because new pages keep appending to the adapter.
            List<?> items = home.getViewModel().getHomePageAdapter().snapshot().getItems();
            int at = -1;
            // The tray is matched by its ID t-live; if several match, the last index wins.
            for (int i = 0; i < items.size(); i++) if ("t-live".equals(((HomeListData) items.get(i)).getID())) at = i;
            // Until the tray is found, the list scrolls to the last loaded tray so that the next
            // page is requested; with 5 items that is position 4, and an empty list stays at 0.
            trays.scrollToPosition(at < 0 ? Math.max(0, items.size() - 1) : at);
            layOut(trays);
            // The holder stays null until the tray's row is laid out, in which case the poll
            // returns false and tries again.
            RecyclerView.ViewHolder tray = at < 0 ? null : trays.findViewHolderForAdapterPosition(at);
            if (tray == null) return false;
            RecyclerView channels = ((TrayMultipleRvBinding) DataBindingUtil.getBinding(tray.itemView)).recyclerView;
            layOut(channels);
            // The tile is the first child of the tray's inner channel list; an empty list means it
            // is not bound yet.
            tile[0] = channels.getChildCount() > 0 ? channels.getChildAt(0) : null;
            return tile[0] != null;
        });
        return tile[0];
    }

    /** The player the app opened, playing the channel's stream as a live item. */
    private static NewVideoViewActivity playsTheChannel(NewVideoViewActivity player) {
        // The IS_FROM extra must mark the playback as live.
        assertEquals("live", player.getIntent().getStringExtra("IS_FROM"));
        assertEquals("Festival Live", ((MyApplication) ApplicationProvider.getApplicationContext()).getContentDetail().getTitle());
        // The current media item must point at the test server's clip with the c=701 query,
        // resolved against the server's own URL.
        assertEquals(server.url() + "/media/clip.m3u8?c=701",
                player.getViewDataBinding().videoView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        return player;
    }

    @Test
    public void aSubscriberTapsTheChannelInTheLiveTrayAndItPlays() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = openMain();
        tap(liveTile(main));
        NewVideoViewActivity player = playsTheChannel(follow(main, NewVideoViewActivity.class));
        // The back button only shows with the player's controls, so if they are hidden a tap on
        // the video brings them up first.
        if (!player.findViewById(R.id.iv_video_back).isShown()) tap(player.getViewDataBinding().videoView);
        tap(player.findViewById(R.id.iv_video_back));
        // Pressing back in the player must finish the activity.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLiveTvLinkOpensTheChannelInThePlayerForAGuest() throws Exception {
        // The link is built from SITE plus live-tv/<slug> and opened with no sign-in, so the guest
        // path is what gets exercised.
        playsTheChannel(follow(openLink(SITE + "live-tv/festival-live"), NewVideoViewActivity.class));
    }

    @Test
    public void aLinkToNoChannelShowsTheNoContentDialog() throws Exception {
        openLink("streamapp://live-tv/no-such-channel");
        android.app.Dialog[] dialog = new android.app.Dialog[1];
        waitFor("the no-content dialog", () -> {
            // Scans every dialog shown so far and keeps the one that is still showing and holds
            // the explore-now view.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_no_content_explore_now) != null) dialog[0] = d;
            }
            return dialog[0] != null;
        });
        tap(dialog[0].findViewById(R.id.tv_no_content_explore_now));
        // Tapping explore now must dismiss the dialog.
        assertFalse(dialog[0].isShowing());
    }
}
