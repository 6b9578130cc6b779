/*
 * Robolectric tests for the Hot & New tab. In the first test a signed-in user records plays at the
 * server; the section list must then read Top 10, New & Trending, Coming Soon, with the
 * most-played titles leading. The flat grid must run from the top title to the last coming-soon
 * title. The second test taps the last two grid tiles: a title with a trailer starts the player in
 * promo mode, and one without only shows a toast. openHotAndNew waits until both lists are filled,
 * and tile scrolls a tile into view before it is tapped.
 */
package com.raltevik.epicon.ui.spotlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.ListScreenBinding2;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.home.adapter.ContentGridAdapter;
import com.raltevik.epicon.ui.home.adapter.HomeListAdapter;
import com.raltevik.epicon.ui.home.fragment.SpotLightNewFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Hot & New: the top 10 by plays, new releases, and coming soon with its trailer. */
@RunWith(RobolectricTestRunner.class)
public class HotAndNewTest extends MainScreenTest {

    @Test
    public void hotAndNewShowsTheTopTenByPlaysThenNewThenComingSoon() throws Exception {
        String token = signInAtServer("9876543210", "secret123");
        // Laugh Lines is played twice, The Old Fort once: they lead the top 10.
        for (String id : new String[]{"102", "102", "103"}) {
            // Each POST to play_url with the token records one play of that content id for the
            // signed-in user, which is what the Top 10 ranks by.
            call("POST", "/index/pages/play_url", new JSONObject().put("content_id", id), token);
        }

        MainActivity main = startMain();
        ListScreenBinding2 screen = openHotAndNew(main);
        HomeListAdapter sections = (HomeListAdapter) screen.secondaryRecycler.getAdapter();
        List<String> titles = new ArrayList<>();
        sections.getCurrentList().forEach(s -> titles.add(s.getTitle()));
        assertEquals(List.of("Top 10", "New & Trending", "Coming Soon"), titles);
        layOut(screen.secondaryRecycler);
        assertTrue(shows(main, "Coming Soon"));
        // Only the first two entries are fixed by the plays above, so the rest of the Top 10 is
        // not compared.
        assertEquals(List.of("Laugh Lines", "The Old Fort"), titles(sections.getCurrentList().get(0).getContent()).subList(0, 2));
        // Newest release first; what is coming, soonest first.
        assertEquals("Silent Monsoon", sections.getCurrentList().get(1).getContent().get(0).getTitle());
        assertEquals(List.of("Winter Lights", "Next Summer"), titles(sections.getCurrentList().get(2).getContent()));
        ContentGridAdapter grid = (ContentGridAdapter) screen.primaryRecycler.getAdapter();
        // The grid lays the sections' items end to end, so its first tile is the top title and its
        // last is the last coming-soon title.
        assertEquals("Laugh Lines", grid.getCurrentList().get(0).getTitle());
        assertEquals("Next Summer", grid.getCurrentList().get(grid.getItemCount() - 1).getTitle());
    }

    @Test
    public void aComingSoonTitlePlaysItsTrailerAndOneWithoutSaysSo() throws Exception {
        MainActivity main = startMain();
        ListScreenBinding2 screen = openHotAndNew(main);
        ContentGridAdapter grid = (ContentGridAdapter) screen.primaryRecycler.getAdapter();
        // Per the first test, the last tile is Next Summer, which has a trailer; the one before
        // it, Winter Lights, has none.
        int last = grid.getItemCount() - 1;

        tap(tile(screen.primaryRecycler, last));
        Intent trailer = nextScreen(main);
        assertEquals(NewVideoViewActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer opens in the video screen marked as a promo, from the test server's media
        // address carrying the content id as its trailer query.
        assertEquals("promo", trailer.getStringExtra("IS_FROM"));
        assertEquals(server.url() + "/media/clip.mp4?trailer=105", trailer.getStringExtra("video_url"));

        tap(tile(screen.primaryRecycler, last - 1));
        assertEquals("Promo Not Found", ShadowToast.getTextOfLatestToast());
        // A title without a trailer only toasts; nextScreen gives null because no activity was
        // started.
        assertNull(nextScreen(main));
    }

    private static ListScreenBinding2 openHotAndNew(MainActivity main) throws InterruptedException {
        SpotLightNewFragment hot = (SpotLightNewFragment) tab(main, R.id.navigation_spotlight);
        ListScreenBinding2 screen = (ListScreenBinding2) hot.getViewDataBinding();
        // Both adapters must be set, and the grid must hold items, because the tests read tiles
        // from it straight away.
        waitUntil("the sections", () -> screen.secondaryRecycler.getAdapter() != null
                && screen.primaryRecycler.getAdapter() != null && screen.primaryRecycler.getAdapter().getItemCount() > 0);
        return screen;
    }

    private static List<String> titles(List<Content> contents) {
        List<String> list = new ArrayList<>();
        contents.forEach(c -> list.add(c.getTitle()));
        return list;
    }

    /** The tile at that position, scrolled into view as a user scrolls to it. */
    private static View tile(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll; the layout pass binds the view holder,
        // without which findViewHolderForAdapterPosition returns null for an off-screen tile.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
