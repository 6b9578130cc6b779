/*
 * Drives the Home screen and the Premium tab end to end against the test server that
 * MainScreenTest provides. Each test signs in there or stays a guest, sets any preferences before
 * MainActivity starts, and then reads the HomePageAdapter of the shown fragment through the
 * inherited helpers kinds, titles and trays, which give each loaded tray's kind, titles or data in
 * adapter order. Trays arrive page by page, so a test waits or scrolls until a tray kind is
 * present before it touches that tray's row. Results are checked as the fragment shown next, the
 * next started activity, or text on screen.
 */
package com.raltevik.epicon.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.SubscriptionPlanBinding;
import com.raltevik.epicon.databinding.TrayCommonAnyBinding;
import com.raltevik.epicon.databinding.TraySpinnerBinding;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter;
import com.raltevik.epicon.ui.home.bottomSheetDialogFragment.SuperMixBottomSheetDialogFragment;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.music.fragment.MusicListingFragment;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Home trays (Podcasts and Music among them), the Premium tab, the mood spinner and the Super-Mix sheet; the profile icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends MainScreenTest {

    @Test
    public void aKidsProfileGetsTheKidsHomeAndTheKidsTabs() throws Exception {
        signInAtServer("9876543210", "secret123");
        // Home must see the kids theme and profile "2" on its first load, so these values are
        // committed before startMain rather than after.
        prefs().edit().putBoolean("IS_KID_THEME", true).putString("PROFILE_ID", "2").commit();

        MainActivity main = startMain();
        HomePageAdapter trays = ((HomeFragment) shown(main)).getViewModel().getHomePageAdapter();
        waitUntil("the kids home", () -> trays.getItemCount() > 0);
        assertTrue(titles(trays).containsAll(List.of("Little Elephant", "Counting Stars")));
        // River of Stars is a general-catalogue title, so its absence shows that the kids home
        // leaves out grown-up content.
        assertFalse(titles(trays).contains("River of Stars"));

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        // For a kids profile, the premium slot of the bottom bar carries the movies label, and the
        // fragment behind it is a HomeFragment rather than a PremiumFragment, hence the cast on
        // the next line.
        assertEquals(main.getString(R.string.movies), nav.getMenu().findItem(R.id.navigation_premium).getTitle().toString());
        HomePageAdapter kidsMovies = ((HomeFragment) tab(main, R.id.navigation_premium)).getViewModel().getHomePageAdapter();
        waitUntil("the kids movies", () -> kidsMovies.getItemCount() > 0);
        // Whole-list equality: the kids movies tab holds exactly this one title and nothing more.
        assertEquals(List.of("Little Elephant"), titles(kidsMovies));
    }

    @Test
    public void thePremiumTabShowsItsTraysAndSendsAUserWithoutAPlanToThePlans() throws Exception {
        // Unlike the account used in the other tests, this one holds no plan, so the Premium tab
        // must offer the subscribe button.
        signInAtServer("ravi@example.com", "pass1234");
        MainActivity main = startMain();

        PremiumFragment premium = (PremiumFragment) tab(main, R.id.navigation_premium);
        HomePageAdapter trays = premium.getViewModel().getHomePageAdapter();
        waitUntil("the premium trays", () -> trays.getItemCount() >= 2);
        // Exact equality fixes both the order and the number of trays, so an extra or reordered
        // tray fails the test.
        assertEquals(List.of("premium_banner", "newrelease"), kinds(trays));
        assertTrue(titles(trays).contains("River of Stars"));

        SubscriptionPlanBinding screen = (SubscriptionPlanBinding) premium.getViewDataBinding();
        // The button's visibility changes only once the account's plan is known, so the test waits
        // for it instead of reading it at once.
        waitUntil("the subscribe button", () -> screen.primaryButton.getVisibility() == View.VISIBLE);
        assertTrue(shows(main, main.getString(R.string.subscribe)));
        tap(screen.primaryButton);
        // getNextStartedActivity takes the intent the tap recorded, so the tap itself must start
        // PlansActivity directly.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlansActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSubscriberIsNotOfferedThePlansOnThePremiumTab() throws Exception {
        signInAtServer("9876543210", "secret123");
        MainActivity main = startMain();
        PremiumFragment premium = (PremiumFragment) tab(main, R.id.navigation_premium);
        SubscriptionPlanBinding screen = (SubscriptionPlanBinding) premium.getViewDataBinding();
        // No assertion follows the wait: the test passes only if the button turns GONE, not merely
        // INVISIBLE, for the subscribed account.
        waitUntil("the subscribe button hidden", () -> screen.primaryButton.getVisibility() == View.GONE);
    }

    @Test
    public void homeShowsItsTraysOfEachKindPageByPageAndTheMoviesTabItsOwn() throws Exception {
        String token = signInAtServer("9876543210", "secret123");
        // Records a partial view of content 102 for profile 1 before Home starts, so that the
        // continuewatching tray has an entry to show.
        call("POST", "/index/pages/setplaytracking", new JSONObject().put("content_id", "102")
                .put("duration", "300").put("completed", "false").put("profile_id", "1"), token);

        HomeFragment home = (HomeFragment) shown(startMain());
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        // A page holds pageLimit trays (5 until the remote config says otherwise).
        waitUntil("the first page of trays", () -> trays.getItemCount() >= 5);
        // The culture tray sits on a later page, so its absence here shows that the first load
        // stops after a single page.
        assertFalse(kinds(trays).contains("culture"));
        // Every kind checked on the next line must be loaded by the time the last page's culture
        // tray arrives.
        scrollUntil("the last page", screen.recyclerView, () -> kinds(trays).contains("culture"));
        assertTrue(kinds(trays).containsAll(List.of("banner", "continuewatching", "trending", "shortandsweet",
                "special", "podcasts", "music-playlist", "spinner", "supermix", "distro_tv")));
        // The carousel sits at a row past its number of titles: Home lays it out and keeps running.
        scrollUntil("the carousel tray", screen.recyclerView, () -> kinds(trays).contains("commonbanner"));
        assertTrue(kinds(trays).contains("top10"));
        // No assertion follows this call, so the test fails only if finding and laying out the
        // carousel row throws.
        row(screen.recyclerView, trays, "commonbanner");

        // Tab 1 switches the same adapter to the Movies page. The wait therefore checks two
        // things, the Home banner gone and new trays in, because a count check alone would pass on
        // the stale Home list.
        tap(screen.tabLayout.getTabAt(1).view);
        waitUntil("the movies page", () -> !kinds(trays).contains("banner") && trays.getItemCount() > 0);
        List<String> titles = titles(trays);
        assertTrue(titles.containsAll(List.of("River of Stars", "Laugh Lines", "Silent Monsoon", "Next Summer")));
        // Titles that Home shows, such as Myth Stories from its podcast tray, must stay off the
        // Movies page.
        assertFalse(titles.contains("Tales of the Court"));
        assertFalse(titles.contains("Myth Stories"));
    }

    @Test
    public void theSuperMixTrayOpensItsSheetWithThePlaylist() throws Exception {
        signInAtServer("9876543210", "secret123");
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shown(main);
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        // The Super-Mix tray comes on a later page, so the list is scrolled until it is loaded.
        scrollUntil("the Super-Mix tray", screen.recyclerView, () -> kinds(trays).contains("supermix"));

        tap(row(screen.recyclerView, trays, "supermix"));
        // The sheet is added to the activity's fragment manager after the tap, so sheet(main) is
        // polled until it returns non-null.
        waitUntil("the Super-Mix sheet", () -> sheet(main) != null);
        SuperMixBottomSheetDialogFragment sheet = sheet(main);
        assertTrue(shows(sheet.getDialog().getWindow().getDecorView(), "Super Mix"));
        // Asha likes drama and comedy: her mix holds several titles.
        ArrayList<?> list = (ArrayList<?>) sheet.requireArguments().getSerializable("CONTENT_DETAIL_LIST");
        assertTrue(list.size() >= 2);
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void theContentLanguageChosenInSettingsFiltersTheTraysOfEachTab() throws Exception {
        // This test runs as a guest, and the language is committed before startMain so that the
        // first fetch is already filtered.
        prefs().edit().putString("SELECTED_CONTENT_LANGUAGE", "english").commit();

        HomeFragment home = (HomeFragment) shown(startMain());
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        // Scrolling stops as soon as The Old Fort is loaded, so the checks that follow cover the
        // trays loaded up to that point.
        scrollUntil("the documentaries", ((HomeHeaderBinding2) home.getViewDataBinding()).recyclerView,
                () -> titles(trays).contains("The Old Fort"));
        List<String> titles = titles(trays);
        assertTrue(titles.contains("Counting Stars"));
        assertFalse(titles.contains("River of Stars"));
        assertFalse(titles.contains("Silent Monsoon"));
        assertFalse(titles.contains("Tales of the Court"));

        // The Movies tab keeps the filter: only the English films.
        tap(((HomeHeaderBinding2) home.getViewDataBinding()).tabLayout.getTabAt(1).view);
        // As on the Home-to-Movies switch, both conditions are needed so the stale Home list
        // cannot satisfy the wait.
        waitUntil("the English films", () -> !kinds(trays).contains("banner") && trays.getItemCount() > 0);
        assertTrue(titles(trays).containsAll(List.of("Next Summer", "Winter Lights")));
        assertFalse(titles(trays).contains("River of Stars"));
        assertFalse(titles(trays).contains("Laugh Lines"));
    }

    @Test
    public void theMoodSpinnerSuggestsATitleAndEachSpinAnother() throws Exception {
        HomeFragment home = (HomeFragment) shown(startMain());
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        scrollUntil("the spinner tray", screen.recyclerView, () -> kinds(trays).contains("spinner"));
        // kinds and trays are read at the same index, which relies on both helpers listing trays
        // in the same adapter order.
        HomeListData spinner = trays(trays).get(kinds(trays).indexOf("spinner"));
        // A suggestion counts as complete only once its user_satisfaction is set, and only then is
        // its ID kept as the baseline.
        waitUntil("the first suggestion", () -> spinner.getSpinnerContentData() != null
                && spinner.getSpinnerContentData().getUser_satisfaction() != null);
        String first = spinner.getSpinnerContentData().getID();

        // DataBindingUtil.getBinding returns the binding attached to the spinner row's view, and
        // its badgeIcon is what spins the wheel.
        TraySpinnerBinding row = DataBindingUtil.getBinding(row(screen.recyclerView, trays, "spinner"));
        tap(row.badgeIcon);
        // The new suggestion is detected by an ID change, so a spin that lands on the same title
        // keeps the wait going.
        waitUntil("a new suggestion", () -> !first.equals(spinner.getSpinnerContentData().getID()));
        // The suggestion is a title of the genre the wheel stopped on.
        JSONObject suggested = call("GET", "/index/pages/episode/" + spinner.getSpinnerContentData().getID(), null, null)
                .getJSONObject("content");
        assertTrue(suggested.getJSONArray("genres_assign").toString()
                .contains("\"slug\":\"" + home.getViewModel().getCategory() + "\""));
    }

    @Test
    public void theProfileIconOpensTheAccountHub() throws Exception {
        signInAtServer("9876543210", "secret123");
        MainActivity main = startMain();
        // imageSix in the Home header is the profile icon.
        tap(((HomeHeaderBinding2) ((HomeFragment) shown(main)).getViewDataBinding()).imageSix);
        // The check runs immediately, so the fragment switch must already be complete when tap
        // returns.
        assertTrue(shown(main) instanceof ManageProfileFragment);
    }

    @Test
    public void thePodcastsAndMusicTraysShowTheirItemsAndATouchOpensThem() throws Exception {
        signInAtServer("9876543210", "secret123");
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shown(main);
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        // Waiting for Top 10 Today to show ensures the first page is in before the scrolling
        // starts.
        waitUntil("the Top 10 Today tray", () -> shows(main, "Top 10 Today"));
        scrollUntil("the music tray", screen.recyclerView, () -> kinds(trays).contains("music-playlist"));

        // The podcasts row is looked up only after the scroll to the music tray, so it must
        // already be loaded by then.
        TrayCommonAnyBinding podcasts = DataBindingUtil.getBinding(row(screen.recyclerView, trays, "podcasts"));
        assertTrue(shows(podcasts.getRoot(), "Podcasts") && shows(podcasts.getRoot(), "Myth Stories"));
        tap(podcasts.recyclerView.getChildAt(0));
        assertTrue(shown(main) instanceof PodcastDetailFragment);
        // Pops the podcast detail so that Home is shown again and its recycler still holds the
        // music row.
        main.getSupportFragmentManager().popBackStackImmediate();

        TrayCommonAnyBinding music = DataBindingUtil.getBinding(row(screen.recyclerView, trays, "music-playlist"));
        assertTrue(shows(music.getRoot(), "Music") && shows(music.getRoot(), "Morning Ragas"));
        tap(music.recyclerView.getChildAt(0));
        assertTrue(shown(main) instanceof MusicListingFragment);
    }

    @Test
    public void theDocumentariesBannerShowsItsTitle() throws Exception {
        HomeFragment home = (HomeFragment) shown(startMain());
        HomeHeaderBinding2 screen = (HomeHeaderBinding2) home.getViewDataBinding();
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        scrollUntil("the documentaries tray", screen.recyclerView, () -> kinds(trays).contains("culture"));
        // The culture tray's row must show the Documentaries heading.
        assertTrue(shows(row(screen.recyclerView, trays, "culture"), "Documentaries"));
    }

    /**
     * Returns the first Super-Mix sheet among the activity's fragments, or null while none has
     * been added, so a polling condition can call it repeatedly.
     */
    private static SuperMixBottomSheetDialogFragment sheet(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuperMixBottomSheetDialogFragment) return (SuperMixBottomSheetDialogFragment) f;
        }
        return null;
    }
}
