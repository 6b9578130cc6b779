/*
 * Walks the explore tab's genre and language lists into their section pages, and the home trays
 * into mid-pages. It checks that each mid-page pages through its titles as the server does. The
 * genre tests open the explore tab, wait for its list, tap a row and take the fragment then shown;
 * the home test scrolls the home list until a tray of a given kind is built.
 * assertPagesLikeTheServer is shared by the mid-page checks: it waits for a first page of 21,
 * scrolls for the rest, and compares the tail with the server's own second page, fetched by a
 * direct call.
 */
package com.raltevik.epicon.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.AppBarScreenBinding;
import com.raltevik.epicon.databinding.GroupedListBinding;
import com.raltevik.epicon.databinding.HomeTabsBinding;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.RetroRewindTrayBinding;
import com.raltevik.epicon.databinding.TrayChannelsBinding;
import com.raltevik.epicon.databinding.TrayCommonAnyBinding;
import com.raltevik.epicon.databinding.TrayMultipleRvBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.explore.adapter.ExploreContentAdapter;
import com.raltevik.epicon.ui.explore.fragment.ExploreFragment;
import com.raltevik.epicon.ui.explore.fragment.GenreListingFragment;
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment;
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Explore by genre and by language; "view all" and the mid-pages (sections, channels, retro) paging through their lists. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends MainScreenTest {

    @Test
    public void aGenreListsItsSectionsAndViewAllPagesThroughASection() throws Exception {
        MainActivity main = startMain();
        ExploreFragment explore = (ExploreFragment) tab(main, R.id.navigation_explore);
        HomeTabsBinding tabs = (HomeTabsBinding) explore.getViewDataBinding();
        // The fixture has six genres, so waiting for that count means the whole list has arrived
        // before a row is looked up.
        waitUntil("the genres", () -> tabs.tabRecyclerView.getAdapter() != null && tabs.tabRecyclerView.getAdapter().getItemCount() == 6);

        tap(rowReading(tabs.tabRecyclerView, "History"));
        GenreListingFragment genre = (GenreListingFragment) shown(main);
        AppBarScreenBinding page = (AppBarScreenBinding) genre.getViewDataBinding();
        waitUntil("the history sections", () -> page.itemList.getAdapter() != null && page.itemList.getAdapter().getItemCount() == 3);
        TrayCommonAnyBinding docs = DataBindingUtil.getBinding(rowReading(page.itemList, "Documentaries"));
        // Documentaries fits in its tray, so its view-all arrow stays hidden.
        assertEquals(View.GONE, docs.icon.getVisibility());

        // Classics holds more than a tray shows, so its "view all" arrow shows.
        TrayCommonAnyBinding classics = DataBindingUtil.getBinding(rowReading(page.itemList, "Classics"));
        assertEquals(View.VISIBLE, classics.icon.getVisibility());
        tap(classics.icon);
        ExploreMidPageFragment all = (ExploreMidPageFragment) shown(main);
        // There are 22 titles: 21 on the first page and one on the server's page 2, which the
        // direct GET asks for with the same limit.
        assertPagesLikeTheServer(all, 22, call("GET", "/index/pages/midpage/history?page=2&limit=21&catalog_slug=classics", null, null));
        // The mid-page's first title is Reel 01, so the first page came from the section's start.
        assertEquals("Reel 01", all.getViewModel().getAdapter().snapshot().get(0).getTitle());
    }

    @Test
    public void aHomeChannelAndARetroPosterPageThroughTheirLists() throws Exception {
        HomeFragment home = (HomeFragment) shown(startMain());
        MainActivity main = (MainActivity) home.requireActivity();
        RecyclerView list = ((HomeHeaderBinding2) home.getViewDataBinding()).recyclerView;
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        // Trays are built as the home list scrolls, so it scrolls until the adapter's tray kinds
        // include channels.
        scrollUntil("the channels", list, () -> kinds(trays).contains("channels"));

        TrayMultipleRvBinding channels = DataBindingUtil.getBinding(row(list, trays, "channels"));
        assertEquals(View.VISIBLE, channels.imageView.getVisibility());
        // The channels tray's arrow opens the Classics mid-page. It is checked against the POST
        // midpageData call with the same slug, page and limit.
        tap(channels.imageView);
        ExploreMidPageFragment classics = (ExploreMidPageFragment) shown(main);
        assertPagesLikeTheServer(classics, 22, call("POST", "/index/pages/midpageData",
                new JSONObject().put("slug", "classics").put("page", "2").put("limit", "21"), null));
        // Popping the mid-page returns to home, where the channels tray's views are used again.
        main.getSupportFragmentManager().popBackStackImmediate();

        // The inner list is laid out so its tiles exist as children before one is fetched by
        // index.
        layOut(channels.recyclerView);
        // A channel tray holds one channel a column: the second is History.
        TrayChannelsBinding tile = DataBindingUtil.getBinding(channels.recyclerView.getChildAt(1));
        tap(tile.firstItemLayout);
        ExploreMidPageFragment history = (ExploreMidPageFragment) shown(main);
        assertEquals("History", ((GroupedListBinding) history.getViewDataBinding()).itemHeader.titleText.getText().toString());
        // History has 24 titles, so the server's second page holds 3, matched at positions 21 to
        // 23.
        assertPagesLikeTheServer(history, 24, call("POST", "/index/pages/midpageData",
                new JSONObject().put("slug", "history").put("page", "2").put("limit", "21"), null));
        main.getSupportFragmentManager().popBackStackImmediate();

        scrollUntil("the retro tray", list, () -> kinds(trays).contains("retro-rewind"));
        RetroRewindTrayBinding retro = DataBindingUtil.getBinding(row(list, trays, "retro-rewind"));
        layOut(retro.recyclerView);
        // The first retro poster opens a mid-page that is paged through retroContent with slug
        // history.
        tap(retro.recyclerView.getChildAt(0));
        ExploreMidPageFragment old = (ExploreMidPageFragment) shown(main);
        // Titles released at least three years ago, oldest first: the History classics, then the show.
        assertPagesLikeTheServer(old, 24, call("POST", "/index/pages/retroContent",
                new JSONObject().put("slug", "history").put("page", "2").put("limit", "21"), null));
    }

    /** Scrolls the mid-page as a user does until it holds all titles; its tail is the server's second page. */
    private static void assertPagesLikeTheServer(ExploreMidPageFragment page, int total, JSONObject second) throws Exception {
        RecyclerView grid = ((GroupedListBinding) page.getViewDataBinding()).rvCollectionItems;
        // 21 is the page size the direct server calls also use as their limit. The count must
        // reach it before scrolling so that the next load is a new page.
        waitUntil("the first page", () -> page.getViewModel().getAdapter().getItemCount() == 21);
        scrollUntil("the second page", grid, () -> page.getViewModel().getAdapter().getItemCount() == total);
        JSONArray expected = second.getJSONArray("data");
        // Checks the fixture: the server's page 2 holds exactly the titles past the first 21, e.g.
        // 22 - 21 = 1 for Classics.
        assertEquals(total - 21, expected.length());
        List<Content> shown = page.getViewModel().getAdapter().snapshot().getItems();
        for (int i = 0; i < expected.length(); i++) {
            // Compared by title in order: page-2 entry i against shown entry 21 + i.
            assertEquals(expected.getJSONObject(i).getString("title"), shown.get(21 + i).getTitle());
        }
    }

    @Test
    public void aLanguageListsItsTitles() throws Exception {
        MainActivity main = startMain();
        ExploreFragment explore = (ExploreFragment) tab(main, R.id.navigation_explore);
        HomeTabsBinding tabs = (HomeTabsBinding) explore.getViewDataBinding();
        waitUntil("the genres", () -> tabs.tabRecyclerView.getAdapter() != null && tabs.tabRecyclerView.getAdapter().getItemCount() > 0);

        // The second tab turns the same list from genres to languages, three of them.
        tap(tabs.tabLayout.getTabAt(1).view);
        waitUntil("the languages", () -> tabs.tabRecyclerView.getAdapter().getItemCount() == 3);
        tap(rowReading(tabs.tabRecyclerView, "Tamil"));
        Fragment listing = shown(main);
        assertTrue(listing instanceof GenreListingFragment);
        AppBarScreenBinding page = (AppBarScreenBinding) ((GenreListingFragment) listing).getViewDataBinding();
        waitUntil("the tamil sections", () -> page.itemList.getAdapter() != null && page.itemList.getAdapter().getItemCount() == 1);
        TrayCommonAnyBinding movies = DataBindingUtil.getBinding(rowReading(page.itemList, "Movies"));
        // Tamil has a single Movies section holding one title, read from the adapter's current
        // list.
        ExploreContentAdapter titles = (ExploreContentAdapter) movies.recyclerView.getAdapter();
        assertEquals(1, titles.getItemCount());
        assertEquals("Silent Monsoon", titles.getCurrentList().get(0).getTitle());
    }
}
