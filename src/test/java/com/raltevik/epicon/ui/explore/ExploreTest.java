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
import com.raltevik.epicon.databinding.TrayCommonAnyBinding;
import com.raltevik.epicon.ui.explore.adapter.ExploreContentAdapter;
import com.raltevik.epicon.ui.explore.fragment.ExploreFragment;
import com.raltevik.epicon.ui.explore.fragment.GenreListingFragment;
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 explore by genre and by language, then a section's "view all". */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends MainScreenTest {

    @Test
    public void aGenreListsItsSectionsAndViewAllListsASection() throws Exception {
        MainActivity main = startMain();
        ExploreFragment explore = (ExploreFragment) tab(main, R.id.navigation_explore);
        HomeTabsBinding tabs = (HomeTabsBinding) explore.getViewDataBinding();
        waitUntil("the genres", () -> tabs.tabRecyclerView.getAdapter() != null && tabs.tabRecyclerView.getAdapter().getItemCount() == 6);

        rowReading(tabs.tabRecyclerView, "Drama").performClick();
        GenreListingFragment genre = (GenreListingFragment) shown(main);
        AppBarScreenBinding page = (AppBarScreenBinding) genre.getViewDataBinding();
        waitUntil("the drama sections", () -> page.itemList.getAdapter() != null && page.itemList.getAdapter().getItemCount() == 2);

        TrayCommonAnyBinding movies = DataBindingUtil.getBinding(rowReading(page.itemList, "Movies"));
        // The seed's sections fit in one tray, so the server sends no show_more and the arrow stays
        // hidden; the tap runs the arrow's own listener.
        movies.icon.performClick();
        ExploreMidPageFragment all = (ExploreMidPageFragment) shown(main);
        RecyclerView grid = ((GroupedListBinding) all.getViewDataBinding()).rvCollectionItems;
        scrollUntil("the drama movies", grid, () -> all.getViewModel().getAdapter().getItemCount() == 2);
        assertEquals("River of Stars", all.getViewModel().getAdapter().snapshot().get(0).getTitle());
        assertEquals("Silent Monsoon", all.getViewModel().getAdapter().snapshot().get(1).getTitle());
    }

    @Test
    public void aLanguageListsItsTitles() throws Exception {
        MainActivity main = startMain();
        ExploreFragment explore = (ExploreFragment) tab(main, R.id.navigation_explore);
        HomeTabsBinding tabs = (HomeTabsBinding) explore.getViewDataBinding();
        waitUntil("the genres", () -> tabs.tabRecyclerView.getAdapter() != null && tabs.tabRecyclerView.getAdapter().getItemCount() > 0);

        tabs.tabLayout.getTabAt(1).select();
        waitUntil("the languages", () -> tabs.tabRecyclerView.getAdapter().getItemCount() == 3);
        rowReading(tabs.tabRecyclerView, "Tamil").performClick();
        Fragment listing = shown(main);
        assertTrue(listing instanceof GenreListingFragment);
        AppBarScreenBinding page = (AppBarScreenBinding) ((GenreListingFragment) listing).getViewDataBinding();
        waitUntil("the tamil sections", () -> page.itemList.getAdapter() != null && page.itemList.getAdapter().getItemCount() == 1);
        TrayCommonAnyBinding movies = DataBindingUtil.getBinding(rowReading(page.itemList, "Movies"));
        ExploreContentAdapter titles = (ExploreContentAdapter) movies.recyclerView.getAdapter();
        assertEquals(1, titles.getItemCount());
        assertEquals("Silent Monsoon", titles.getCurrentList().get(0).getTitle());
    }
}
