/*
 * Adds titles to the profile's wishlist from a Home tile and from the content detail page, and
 * checks the server's list after each step. It then confirms My Library's second tab shows them
 * and removes one again from the same tile. serverList reads the list straight from the server
 * with the token the first test stores, so every change is checked at its source rather than on
 * screen. The second test opens the detail page signed out and expects a sign-in request instead
 * of an addition. opened is shared with ContinueWatchingTest for tapping library rows.
 */
package com.raltevik.epicon.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.utils.MyApplication;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.LibraryBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.library.activity.LibraryFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.utils.constant.ConstantFunctions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The wishlist from a tray and from the detail page, and My Library listing it. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest extends MainScreenTest {

    /**
     * Set by the first test's sign-in and read by serverList, so serverList must only run after it
     * has been assigned.
     */
    private static String token;

    /** The ids on the profile's list, as the server keeps it. */
    private static List<String> serverList() {
        try {
            // The list action returns contents.WATCH, an array of items carrying an ID, and their
            // order is kept. Any exception becomes an AssertionError, so the call can sit inside a
            // waiting lambda and still fail the test.
            JSONArray watch = call("POST", "/index/pages/wishlist", new JSONObject().put("action", "list").put("profile_id", "1"), token)
                    .getJSONObject("contents").getJSONArray("WATCH");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < watch.length(); i++) ids.add(watch.getJSONObject(i).getString("ID"));
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTileAndTheDetailPageAddToTheListMyLibraryShowsItAndTheTileTakesItOff() throws Exception {
        token = signInAtServer("9876543210", "secret123");
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shown(main);
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        waitUntil("the banner", () -> kinds(trays).contains("banner"));
        // Home fetches the user's profile shortly after it shows (the splash's fetch is skipped here).
        waitUntil("the profile", () -> ((MyApplication) ApplicationProvider.getApplicationContext()).getUserData() != null);
        // Both titles come from the banner, at index 0 and index 2, so the banner must hold at
        // least three items.
        List<Content> banner = trays(trays).get(kinds(trays).indexOf("banner")).getContent();
        Content river = banner.get(0);
        Content monsoon = banner.get(2);

        // The tile's wishlist button.
        home.onContentPositionClicked(river, 0, banner.size());
        // Whole-list equality assumes the profile's list starts out empty.
        waitUntil("River of Stars on the list", () -> serverList().equals(List.of("101")));

        // The detail page, opened as a tile opens it.
        Intent detail = new Intent(ApplicationProvider.getApplicationContext(), ContentDetailActivity.class)
                .putExtra("CONTENT_URL", monsoon.getUrl()).putExtra("CONTENT_ID", monsoon.getID())
                .putExtra("CATALOG_SLUG", monsoon.getCatalog_slug());
        // setup takes the activity through create, start and resume before the test reads its view
        // model.
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class, detail).setup().get();
        waitUntil("the detail", () -> page.getViewModel().getContent() != null);
        // imageView2 is the detail page's wishlist button; the expected list keeps 101 ahead of
        // 104, in the order the titles were added.
        tap(((ContentDetailsBinding) page.getViewDataBinding()).imageView2);
        waitUntil("Silent Monsoon on the list", () -> serverList().equals(List.of("101", "104")));

        tap(((HomeHeaderBinding2) home.getViewDataBinding()).imageSix);
        ManageProfileFragment account = (ManageProfileFragment) shown(main);
        tap(((DetailScreenBinding) account.getViewDataBinding()).detailText11);
        LibraryFragment library = (LibraryFragment) shown(main);
        LibraryBinding screen = (LibraryBinding) library.getViewDataBinding();
        // Tab 1 of My Library is My List; the default tab holds the watch history.
        tap(screen.primaryTabs.getTabAt(1).view);
        waitUntil("My List", () -> screen.tabRecycler.getAdapter().getItemCount() == 2);
        // The list shows both titles' posters; the first opens River of Stars.
        assertEquals(List.of("101", "104"), opened(main, screen.tabRecycler, 2));

        main.getSupportFragmentManager().popBackStackImmediate();
        // The two pops leave My Library and then the account hub, returning to Home.
        main.getSupportFragmentManager().popBackStackImmediate();
        // The same call now toggles the other way: River of Stars is already on the list, so it
        // comes off and only 104 remains.
        home.onContentPositionClicked(river, 0, banner.size());
        waitUntil("River of Stars off the list", () -> serverList().equals(List.of("104")));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInAndNothingIsAdded() throws Exception {
        // No sign-in comes before this, so the detail page opens for a guest.
        Intent detail = new Intent(ApplicationProvider.getApplicationContext(), ContentDetailActivity.class)
                .putExtra("CONTENT_URL", "movies/silent-monsoon").putExtra("CONTENT_ID", "104").putExtra("CATALOG_SLUG", "movies");
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class, detail).setup().get();
        waitUntil("the detail", () -> page.getViewModel().getContent() != null);
        tap(((ContentDetailsBinding) page.getViewDataBinding()).imageView2);
        waitUntil("the sign-in sheet", () -> page.getSupportFragmentManager().findFragmentByTag("LoginBottomSheetDialogFragment") != null);
        // The app's local copy of wishlist ids must not gain 104 either.
        assertFalse(ConstantFunctions.INSTANCE.getWishlistContentIds().contains("104"));
    }

    /** Taps each of the first rows My Library shows, as a user opens its titles; returns the ids of the detail pages they open. */
    static List<String> opened(MainActivity main, androidx.recyclerview.widget.RecyclerView list, int rows) throws InterruptedException {
        // Collects the ids in row order, so callers compare them against a newest-first or
        // insertion-order list.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // An effectively final copy of i, so the lambda can capture it.
            int row = i;
            waitUntil("row " + row, () -> {
                // Forcing a layout pass on each poll lets a holder for that adapter position
                // appear once the row is bound.
                layOut(list);
                return list.findViewHolderForAdapterPosition(row) != null;
            });
            // A tapped row answers again once the 1.5 s the app keeps it disabled have passed.
            tapAgain(list.findViewHolderForAdapterPosition(row).itemView);
            Intent detail = nextScreen(main);
            // Every row must open ContentDetailActivity, not some other screen.
            assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
            ids.add(detail.getStringExtra("CONTENT_ID"));
        }
        return ids;
    }
}
