/*
 * Exercises the main screen's search tab in several situations. Before any query it shows trending
 * titles. A typed or spoken query gives results split into tabs by content type. Opening a result
 * records it among the recent searches, a kids profile has its own entry point and filter, and an
 * unmatched query shows an empty-result message. openSearch switches to the search tab and returns
 * its binding, and tabs gathers the result tabs' titles so a test can compare them as one list. In
 * each test, the tab count rising above zero is the sign that results have arrived.
 */
package com.raltevik.epicon.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.SearchResultsBinding2;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.search.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search: trending, results for a typed and a spoken query, recent searches, the kids filter, no results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MainScreenTest {

    /**
     * Casts whatever fragment the search tab holds; a different fragment or layout there fails
     * with a ClassCastException.
     */
    private static SearchResultsBinding2 openSearch(MainActivity main) {
        SearchFragment search = (SearchFragment) tab(main, R.id.navigation_search);
        return (SearchResultsBinding2) search.getViewDataBinding();
    }

    private static List<String> tabs(SearchResultsBinding2 screen) {
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a tab without text into "null" instead of throwing, so the list
        // comparison still reports it.
        for (int i = 0; i < screen.tabLayout.getTabCount(); i++) titles.add(String.valueOf(screen.tabLayout.getTabAt(i).getText()));
        return titles;
    }

    @Test
    public void searchShowsTrendingThenTheResultsOfATypedQuery() throws Exception {
        MainActivity main = startMain();
        SearchResultsBinding2 screen = openSearch(main);
        waitUntil("trending searches", () -> shows(main, main.getString(R.string.trending)));
        // Ten trending entries are expected, and row 0 must be River of Stars, which is also the
        // top result for drama.
        assertEquals(10, screen.recyclerView3.getAdapter().getItemCount());
        layOut(screen.recyclerView3);
        assertTrue(shows(screen.recyclerView3.getChildAt(0), "River of Stars"));

        tap(screen.searchInput);
        // The text is set with no submit step, so the search has to start from the text change
        // alone.
        screen.searchInput.setText("drama");
        waitUntil("the results", () -> screen.tabLayout.getTabCount() > 0);
        assertTrue(shows(screen.boldTitle, "River of Stars"));
        assertEquals(List.of("Movies", "TV Shows"), tabs(screen));
        assertTrue(shows(screen.tabLayout, "TV Shows"));
        // Once results are in, the trending heading must no longer show anywhere on the main
        // screen.
        assertFalse(shows(main, main.getString(R.string.trending)));
    }

    @Test
    public void anOpenedResultIsKeptAmongTheRecentSearches() throws Exception {
        MainActivity main = startMain();
        SearchResultsBinding2 screen = openSearch(main);
        screen.searchInput.setText("drama");
        waitUntil("the results", () -> screen.tabLayout.getTabCount() > 0);

        layOut(screen.recyclerView1);
        // Opening the first result writes it to the RECENT_SEARCHES preference at once, before any
        // recent-searches list is shown.
        tap(screen.recyclerView1.getChildAt(0));
        assertTrue(prefs().getString("RECENT_SEARCHES", "").contains("River of Stars"));
        tap(screen.icon1);
        waitUntil("the recent searches", () -> shows(main, main.getString(R.string.recent_searches)));
        // Exactly one entry is expected, because each Robolectric test starts with fresh
        // preferences and only one result was opened.
        assertEquals(1, screen.recyclerView2.getAdapter().getItemCount());
        layOut(screen.recyclerView2);
        assertTrue(shows(screen.recyclerView2.getChildAt(0), "River of Stars"));

        // Tapping the heading must leave the recent-searches view.
        tap(screen.heading);
        assertFalse(shows(main, main.getString(R.string.recent_searches)));
    }

    @Test
    public void theMicrophoneSearchesForWhatTheUserSaid() throws Exception {
        MainActivity main = startMain();
        SearchResultsBinding2 screen = openSearch(main);

        tap(screen.icon2);
        // The microphone starts the speech recognizer for a result;
        // getNextStartedActivityForResult captures that request so a result can be fed back to it.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Recognizer candidates come best first; the app must use the first, comedy, not comedies.
        ArrayList<String> heard = new ArrayList<>(List.of("comedy", "comedies"));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));

        assertEquals("comedy", screen.searchInput.getText().toString());
        waitUntil("the results", () -> screen.tabLayout.getTabCount() > 0);
        assertTrue(shows(screen.boldTitle, "Laugh Lines"));
        // Only a Movies tab appears for comedy, so content types without matches get no tab.
        assertEquals(List.of("Movies"), tabs(screen));
    }

    @Test
    public void aKidsProfileFindsOnlyKidsTitlesAndAQueryWithoutMatchesSaysSo() throws Exception {
        signInAtServer("9876543210", "secret123");
        // Written before startMain so the main screen opens in the kids theme for profile 2;
        // commit makes the write synchronous, unlike apply.
        prefs().edit().putBoolean("IS_KID_THEME", true).putString("PROFILE_ID", "2").commit();
        // Kids have no search tab: their home's header has the search icon.
        MainActivity main = startMain();
        HomeHeaderBinding2 home = (HomeHeaderBinding2) ((HomeFragment) shown(main)).getViewDataBinding();
        waitUntil("the kids' search icon", () -> home.imageSeven.isShown());
        tap(home.imageSeven);
        SearchResultsBinding2 screen = (SearchResultsBinding2) ((SearchFragment) shown(main)).getViewDataBinding();

        screen.searchInput.setText("stars");
        waitUntil("the results", () -> screen.tabLayout.getTabCount() > 0);
        assertTrue(shows(screen.boldTitle, "Counting Stars"));
        // Counting Stars appears under a single Kids Shows tab, so other content types are kept
        // out for a kids profile.
        assertEquals(List.of("Kids Shows"), tabs(screen));

        screen.searchInput.setText("xyzzy");
        waitUntil("no results", () -> shows(main, main.getString(R.string.no_results_found)));
    }
}
