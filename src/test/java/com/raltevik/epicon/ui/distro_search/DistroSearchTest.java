/*
 * Reaches the Distro TV search from Home's tab strip and types queries into its input. Results are
 * read from the search view model's adapter snapshot and, after layout, from the result rows. The
 * test checks a three-match query, a narrower query, that a single letter leaves the list as it
 * was, and the empty state for a query with no match.
 */
package com.raltevik.epicon.ui.distro_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.SearchResultsBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.distro_search.fragment.DistroSearchFragment;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching the Distro TV channels from the Distro TV tab of Home. */
@RunWith(RobolectricTestRunner.class)
public class DistroSearchTest extends MainScreenTest {

    /**
     * Titles are read from the adapter's current snapshot, so they follow the last finished search
     * without any rows being laid out.
     */
    private static List<String> channels(DistroSearchFragment search) {
        List<String> titles = new ArrayList<>();
        for (Content c : search.getViewModel().getAdapter().snapshot().getItems()) titles.add(c.getTitle());
        return titles;
    }

    @Test
    public void theDistroTabSearchesTheChannelsByWhatTheyShow() throws Exception {
        MainActivity main = startMain();
        HomeHeaderBinding2 home = (HomeHeaderBinding2) ((HomeFragment) shown(main)).getViewDataBinding();
        home.tabLayout.scrollTo(home.tabLayout.getTabAt(5).view.getLeft(), 0);
        tap(home.tabLayout.getTabAt(5).view);
        // On the Distro tab, dividerBottom opens the channel search, as the cast on the next line
        // expects.
        tap(home.dividerBottom);
        DistroSearchFragment search = (DistroSearchFragment) shown(main);
        SearchResultsBinding screen = (SearchResultsBinding) search.getViewDataBinding();

        // "in": mornING bulletin, cINema, sINg along.
        tap(screen.searchInput);
        screen.searchInput.setText("in");
        waitUntil("the channels found", () -> channels(search).size() == 3);
        // The order of the titles is asserted, not only which titles appear.
        assertEquals(List.of("News Now", "Classic Cinema", "Kids Toons"), channels(search));
        layOut(screen.resultsList);
        assertTrue(shows(screen.resultsList, "News around the clock."));

        screen.searchInput.setText("toon");
        waitUntil("the narrower search", () -> channels(search).size() == 1);
        assertEquals(List.of("Kids Toons"), channels(search));

        // One letter starts no search: the list stays as it was.
        screen.searchInput.setText("m");
        // The condition holds at once; the list is then checked to be unchanged from the "toon"
        // results.
        waitUntil("a moment", () -> true);
        assertEquals(List.of("Kids Toons"), channels(search));

        // Rows must be laid out before their texts can be found.
        layOut(screen.resultsList);
        assertTrue(shows(screen.resultsList, "Cartoons for children."));
        screen.searchInput.setText("xyzzy");
        // Both conditions together prove that the no-results text took the old rows' place rather
        // than appearing beside them.
        waitUntil("no channel found, in place of the rows", () -> shows(main, main.getString(R.string.no_results_found))
                && !shows(main, "Cartoons for children."));
    }
}
