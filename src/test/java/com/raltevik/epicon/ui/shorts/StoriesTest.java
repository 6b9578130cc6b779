/*
 * Drives the stories feed under Robolectric, opened both from a home tray tile and from a
 * short-code link. The tests check the clips shown in the vertical pager, the clap count on screen
 * and on the server, and that a clap made offline leaves the clip under the no-internet dialog.
 * Clap counts are read back from the server's stories page, not from the app.
 */
package com.raltevik.epicon.ui.shorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.viewpager2.widget.ViewPager2;

import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.PlayerScreenBinding;
import com.raltevik.epicon.databinding.ViewPagerBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity;
import com.raltevik.epicon.ui.shorts.fragment.StoriesFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Stories: a story's short-code link opens its clips in the vertical feed; a clap is counted by the server. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest extends WatchingTest {

    /**
     * Returns the claps for clip index clip in the first story of the first list on the stories
     * page, so indices follow the server's order of content_list.
     */
    private static int serverClaps(int clip) throws Exception {
        JSONArray clips = call("/index/pages/stories", null, null).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getJSONArray("stories").getJSONObject(0).getJSONArray("content_list");
        return clips.getJSONObject(clip).getInt("claps");
    }

    @Test
    public void aStoryTileOnTheHomeTrayOpensItsClips() throws Exception {
        MainActivity main = openMain();
        tapTray(main, "t-stories");
        ShortsActivity shorts = follow(main, ShortsActivity.class);
        ViewPager2 pager = ((ViewPagerBinding) shorts.getViewDataBinding()).viewPager;
        // The story holds two clips. layOut measures the pager so that the current StoriesFragment
        // and its text can be found.
        assertEquals(2, pager.getAdapter().getItemCount());
        layOut(pager);
        PlayerScreenBinding clip = shown(shorts, StoriesFragment.class).getViewDataBinding();
        waitFor("the clip", () -> shows(clip.getRoot(), "The gate"));
    }

    @Test
    public void aShortCodeLinkOpensTheStoryFromThatClipAndAClapIsCounted() throws Exception {
        // The short code BTF1B opens the story at "The wall" rather than at its first clip, which
        // both the toast and the shown clip confirm.
        MainActivity main = openLink(SITE + "stories/BTF1B");
        ShortsActivity shorts = follow(main, ShortsActivity.class);
        ViewPager2 pager = ((ViewPagerBinding) shorts.getViewDataBinding()).viewPager;
        waitFor("the story's clips", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("The wall", ShadowToast.getTextOfLatestToast());

        layOut(pager);
        PlayerScreenBinding clip = shown(shorts, StoriesFragment.class).getViewDataBinding();
        waitFor("the clip", () -> shows(clip.getRoot(), "The wall"));
        // iconTwo claps. After one tap the clip shows 1, and the server counts one clap on index 1
        // while index 0 stays at 0, so the clap landed on the clip the link opened.
        tap(clip.iconTwo);
        waitFor("the clap count", () -> shows(clip.getRoot(), "1"));
        assertEquals(1, serverClaps(1));
        assertEquals(0, serverClaps(0));
    }

    /** No network when a clip is clapped: the clip stays under the no-internet dialog. */
    @Test
    public void aFailedClapKeepsTheClipUnderTheNoInternetDialog() throws Exception {
        ShortsActivity shorts = follow(openLink(SITE + "stories/BTF1B"), ShortsActivity.class);
        ViewPager2 pager = ((ViewPagerBinding) shorts.getViewDataBinding()).viewPager;
        waitFor("the story's clips", () -> pager.getAdapter() != null);
        layOut(pager);
        PlayerScreenBinding clip = shown(shorts, StoriesFragment.class).getViewDataBinding();
        Dialog noInternet = shorts.noInternetDialog();
        // Only the tap and the wait run offline. Afterwards the activity must not be finishing,
        // and the clip must still show its title.
        offline(() -> {
            tap(clip.iconTwo);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        assertFalse(shorts.isFinishing());
        assertTrue(shows(clip.getRoot(), "The wall"));
    }
}
