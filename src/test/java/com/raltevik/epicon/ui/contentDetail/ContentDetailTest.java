/*
 * Robolectric tests that drive the content detail screen from a site link through to what its
 * controls open. Each test opens a link, uses follow to take up the ContentDetailActivity it
 * starts, and then taps views from the activity's data binding. Because answers arrive
 * asynchronously, tests poll with waitFor before asserting on what the screen, its fragments, its
 * dialogs or the activities it starts show. The failure tests take the activity's no-internet
 * dialog before going offline, run the loading step inside offline, and afterwards tap the
 * dialog's retry view to check that the data loads.
 */
package com.raltevik.epicon.ui.contentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;
import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.databinding.TrayCommonAnyBinding;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.MoreLikeThisFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.TrailerNMoreFragment;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** A show's detail page from its link: its year, tabs, episodes, wishlist, download, about and share, each tapped; a film's trailer; a link to no title. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest extends WatchingTest {

    /**
     * One signed-in show page is walked through in order: about sheet, tabs, episode play,
     * wishlist, download and share. Later steps depend on earlier ones, such as going back to the
     * first tab before the episodes list is read.
     */
    @Test
    public void aShowLinkOpensItsDetailWhoseControlsAnswerATouch() throws Exception {
        signIn("asha@example.com", "secret123");
        ContentDetailActivity detail = follow(openLink(SITE + "tv-shows/tales-of-the-court"), ContentDetailActivity.class);
        ContentDetailsBinding page = detail.getViewDataBinding();
        // The year and language line is asserted only after the title shows, since both come from
        // the same asynchronous detail answer.
        waitFor("the detail", () -> shows(detail, "Tales of the Court"));
        assertTrue(shows(detail, "2020 \u2022 hindi"));

        tap(page.regularText7);
        AboutBottomSheetDialogFragment about = shown(detail, AboutBottomSheetDialogFragment.class);
        // The sheet lives in its own dialog window, so its text is searched in that window's decor
        // view rather than in the activity, and it is polled because the description loads after
        // the sheet opens.
        waitFor("the about sheet", () -> shows(about.getDialog().getWindow().getDecorView(), "A historical series."));
        about.dismiss();

        TabLayout tabs = page.tabLayout;
        assertTrue(shows(tabs, detail.getString(R.string.episodes)));
        // Tapping the last tab must select More like this; reading the label of the tab at the
        // pager's current item checks that the tab strip and the view pager moved together.
        tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        assertEquals(detail.getString(R.string.more_like_this), tabs.getTabAt(page.viewPager.getCurrentItem()).getText().toString());
        // Back to the first tab so that the EpisodesFragment is the one shown for the episode
        // steps below.
        tap(tabs.getTabAt(0).view);

        RecyclerView episodes = shown(detail, EpisodesFragment.class).getViewDataBinding().list;
        assertTrue(shows(row(episodes, 0), "The Coronation"));
        // The row is tapped only once the application-wide show URL list holds the "2011" key, so
        // that playing the episode does not race the stream lookup.
        waitFor("the episodes' streams", () -> ((MyApplication) ApplicationProvider.getApplicationContext()).getShowUrlList().containsKey("2011"));
        tap(row(episodes, 0));
        // The player is told where it was opened from through the IS_FROM extra, which reads
        // "episode" for a row of this list.
        assertEquals("episode", follow(detail, NewVideoViewActivity.class).getIntent().getStringExtra("IS_FROM"));

        tap(page.imageView2);
        // Drawables cannot be compared by value, so the shadow's created-from resource id shows
        // whether the wishlist icon was swapped to the tick.
        waitFor("the wishlist's tick", () -> shadowOf(page.imageView2.getDrawable()).getCreatedFromResId() == R.drawable.ic_tick);

        tap(page.imageView5);
        // Only that the download quality sheet opens is checked; it is dismissed so it does not
        // cover the share control.
        shown(detail, DownloadQualityBottomSheetDialogFragment.class).dismiss();

        // A show has no parent name: its share text names the show.
        tap(page.imageView7);
        // The lambda cannot assign a local, so a one-slot array keeps the intent;
        // getNextStartedActivity removes the intent from the queue, so it has to be kept the first
        // time it is non-null.
        Intent[] chooser = new Intent[1];
        waitFor("the share sheet", () -> (chooser[0] = shadowOf(detail).getNextStartedActivity()) != null);
        // The started intent is a chooser, and the actual share intent is wrapped in it under
        // EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith allows text after the link; passing the text as the assertion message shows
        // the whole share text if the check fails.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Check out Tales of the Court on StreamBox: https://www.streambox.example/tv-shows/tales-of-the-court"));
    }

    @Test
    public void aFilmsTrailerPlaysOnATouch() throws Exception {
        // No sign-in is made here, so the trailer has to play for a visitor.
        ContentDetailActivity detail = follow(openLink(SITE + "movies/river-of-stars"), ContentDetailActivity.class);
        RecyclerView trays = shown(detail, TrailerNMoreFragment.class).getViewDataBinding().recyclerView;
        // The first row of the outer tray list is itself a tray whose binding is fetched from the
        // row view; the first item of that tray's inner list is the trailer.
        View trailer = row(((TrayCommonAnyBinding) DataBindingUtil.getBinding(row(trays, 0))).recyclerView, 0);
        assertTrue(shows(trailer, "River of Stars - Trailer"));
        tap(trailer);
        NewVideoViewActivity player = follow(detail, NewVideoViewActivity.class);
        // The player's current media item must be the trailer clip on the test server, with the
        // trailer id in its query.
        assertEquals(server.url() + "/media/clip.mp4?trailer=101-t1",
                player.getViewDataBinding().videoView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aLinkToATitleTheServerDoesNotHoldSaysContentNotFound() throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + "movies/no-such-title"), ContentDetailActivity.class);
        // getShownDialogs keeps every dialog ever shown, so each candidate is also required to be
        // showing now and to hold the content-not-found string.
        waitFor("the Content not found dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && shows(d.getWindow().getDecorView(), detail.getString(R.string.content_not_found))));
    }

    @Test
    public void aFilmsTrailersTrayShowsItsTitle() throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + "movies/river-of-stars"), ContentDetailActivity.class);
        RecyclerView trays = shown(detail, TrailerNMoreFragment.class).getViewDataBinding().recyclerView;
        assertTrue(shows(row(trays, 0), "Trailers"));
    }

    /** No network when More like this opens: the detail stays under the no-internet dialog, whose retry loads the related titles. */
    @Test
    public void aFailedRelatedLoadKeepsTheDetailAndIsLoadedAgainFromTheRetry() throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + "movies/river-of-stars"), ContentDetailActivity.class);
        // Trailers & More is loaded before the network drops, so the only load that fails is the
        // related titles one.
        shown(detail, TrailerNMoreFragment.class);
        TabLayout tabs = detail.getViewDataBinding().tabLayout;
        // The dialog is taken before going offline so that waitFor can poll its isShowing.
        Dialog noInternet = detail.noInternetDialog();
        offline(() -> {
            tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // A failed load must leave the detail open underneath the dialog.
        assertFalse(detail.isFinishing());

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        // onScreen checks that the first related title was laid out on screen after the retry.
        assertTrue(onScreen(row(shown(detail, MoreLikeThisFragment.class).getViewDataBinding().itemList, 0)));
    }

    /** The network drops once the detail is in, before Trailers & More loads: the detail stays under the no-internet dialog, whose retry loads the trailers. */
    @Test
    public void aFailedTrailersLoadKeepsTheDetailAndIsLoadedAgainFromTheRetry() throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + "movies/river-of-stars"), ContentDetailActivity.class);
        TabLayout tabs = detail.getViewDataBinding().tabLayout;
        stepUntil("the tabs", () -> tabs.getTabCount() > 0);   // the detail's answer, up to its tabs (their pages are made later)
        Dialog noInternet = detail.noInternetDialog();
        // Only the wait runs offline, so the trailers page that is made after the tabs is the load
        // that fails.
        offline(() -> waitFor("the no-internet dialog", noInternet::isShowing));
        assertFalse(detail.isFinishing());

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        RecyclerView trays = shown(detail, TrailerNMoreFragment.class).getViewDataBinding().recyclerView;
        assertTrue(shows(row(trays, 0), "Trailers"));
    }

    /** An episode is played; back on the show, the phone turns and the detail is made again: its Episodes tab still lists the show's episodes. */
    @Test
    public void theShowsEpisodesStayListedWhenTheDetailIsMadeAgainAfterAnEpisodePlays() throws Exception {
        signIn("asha@example.com", "secret123");
        ContentDetailActivity detail = follow(openLink(SITE + "tv-shows/tales-of-the-court"), ContentDetailActivity.class);
        RecyclerView episodes = shown(detail, EpisodesFragment.class).getViewDataBinding().list;
        waitFor("the episodes' streams", () -> ((MyApplication) ApplicationProvider.getApplicationContext()).getShowUrlList().containsKey("2011"));
        tap(row(episodes, 0));
        // Backing out of the player returns to the same detail instance before it is recreated.
        follow(detail, NewVideoViewActivity.class).onBackPressed();

        detail.recreate();   // as the system does when the phone turns
        ContentDetailActivity[] again = new ContentDetailActivity[1];
        // recreate starts a new instance, so the resumed ContentDetailActivity that is not the old
        // one is looked for; the assignment inside the condition is never null and only stores the
        // match.
        waitFor("the detail made again", () -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .anyMatch(a -> a instanceof ContentDetailActivity && a != detail && (again[0] = (ContentDetailActivity) a) != null));
        assertTrue(shows(row(shown(again[0], EpisodesFragment.class).getViewDataBinding().list, 0), "The Coronation"));
    }
}
