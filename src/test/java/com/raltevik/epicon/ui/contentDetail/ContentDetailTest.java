package com.raltevik.epicon.ui.contentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** J18: a show's detail page from its link: about, the season's episodes, the tabs, share. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest extends WatchingTest {

    @Test
    public void aShowLinkOpensItsDetailWithEpisodesTabsAboutAndShare() throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + "tv-shows/tales-of-the-court"), ContentDetailActivity.class);
        ContentDetailsBinding page = detail.getViewDataBinding();
        await("the detail", () -> "Tales of the Court".contentEquals(page.boldText.getText()));
        assertEquals(detail.getString(R.string.episodes), page.tabLayout.getTabAt(0).getText().toString());
        assertEquals(detail.getString(R.string.more_like_this), page.tabLayout.getTabAt(page.tabLayout.getTabCount() - 1).getText().toString());

        layOut(page.viewPager);
        RecyclerView episodes = shown(detail, EpisodesFragment.class).getViewDataBinding().list;
        row(episodes, 1);
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertTrue(shows(episodes, "The Coronation"));

        page.regularText7.performClick();
        assertTrue(shows(shown(detail, AboutBottomSheetDialogFragment.class).getView(), "A historical series."));

        page.imageView7.performClick();
        Intent[] chooser = new Intent[1];
        await("the share sheet", () -> (chooser[0] = shadowOf(detail).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.streambox.example/tv-shows/tales-of-the-court"));
    }
}
