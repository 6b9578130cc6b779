/*
 * Seeds the server's play history for profile 1 through setplaytracking, then checks the two
 * places that read it. Home's continuewatching tray holds only unfinished titles, while My
 * Library's history holds every watched one. Both lists run newest first, so the order of the
 * watched calls fixes the expected order. The test also taps rows in each list to confirm which
 * content id they open.
 */
package com.raltevik.epicon.ui.library;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.LibraryBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.library.activity.LibraryFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Continue watching on Home and the watch history in My Library, from the server's history. */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest extends MainScreenTest {

    /**
     * Posts one play record for the given content with a fixed duration; completed decides whether
     * Home may still offer the title for resuming. The short sleep keeps successive records from
     * sharing a timestamp, which the newest-first assertions rely on.
     */
    private static void watched(String token, String id, boolean completed) throws Exception {
        call("POST", "/index/pages/setplaytracking", new JSONObject().put("content_id", id)
                .put("duration", "300").put("completed", String.valueOf(completed)).put("profile_id", "1"), token);
        Thread.sleep(5);
    }

    /**
     * Casts each element to Content and keeps the list order, so a list of any other type fails
     * with a ClassCastException.
     */
    private static List<String> titles(List<?> contents) {
        List<String> titles = new ArrayList<>();
        for (Object o : contents) titles.add(((Content) o).getTitle());
        return titles;
    }

    @Test
    public void homeResumesWhatIsUnfinishedNewestFirstAndTheLibraryListsAllThatWasWatched() throws Exception {
        String token = signInAtServer("9876543210", "secret123");
        watched(token, "102", false);
        watched(token, "103", false);
        // Completed content stays out of the continuewatching tray but still appears in the
        // library history.
        watched(token, "105", true);

        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shown(main);
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        waitUntil("continue watching", () -> kinds(trays).contains("continuewatching"));
        HomeListData resume = trays(trays).get(kinds(trays).indexOf("continuewatching"));
        // 103 was watched after 102, so it leads the tray; 105 is missing because it was
        // completed.
        assertEquals(List.of("The Old Fort", "Laugh Lines"), titles(resume.getContent()));
        // The tray shows on Home, and its first tile resumes The Old Fort on its detail page.
        RecyclerView tiles = row(screen.recyclerView, trays, "continuewatching").findViewById(R.id.rv_row_any);
        tap(tiles.getChildAt(0));
        // nextScreen gives the intent the tap started, and its CONTENT_ID names the title being
        // resumed.
        assertEquals("103", nextScreen(main).getStringExtra("CONTENT_ID"));

        tap(screen.imageSix);
        // detailText11 in the account hub opens My Library, whose default tab is the watch
        // history.
        tap(((DetailScreenBinding) ((ManageProfileFragment) shown(main)).getViewDataBinding()).detailText11);
        LibraryBinding library = (LibraryBinding) ((LibraryFragment) shown(main)).getViewDataBinding();
        waitUntil("the watch history", () -> library.tabRecycler.getAdapter().getItemCount() == 3);
        // Newest first: Next Summer, The Old Fort, Laugh Lines, each opening its detail page.
        assertEquals(List.of("105", "103", "102"), WishlistTest.opened(main, library.tabRecycler, 3));
    }
}
