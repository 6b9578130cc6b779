package com.raltevik.epicon.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.MainTabsBinding;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;
import com.raltevik.epicon.ui.exoplayer.manager.PlayerManager;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32: a podcast from the home tray: the detail with its episodes, play hands the season's episodes to the player, a tapped episode plays next. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest extends WatchingTest {

    @Test
    public void aPodcastFromTheHomeTrayShowsItsEpisodesAndPlaysThemInTurn() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = openMain();
        tapTray(main, "t-podcasts", "podcast");
        MainTabsBinding page = shown(main, PodcastDetailFragment.class).getViewDataBinding();
        await("the podcast", () -> "Myth Stories".contentEquals(page.boldTitleText.getText()));

        layOut(page.viewPager);
        RecyclerView episodes = shown(main, EpisodesFragment.class).getViewDataBinding().list;
        row(episodes, 1);
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertTrue(shows(episodes, "The Churning"));

        page.avatarImage.performClick();
        await("the player", () -> PlayerManager.getInstance().getPlayer() != null);
        Player player = PlayerManager.getInstance().getPlayer();
        assertEquals(2, player.getMediaItemCount());
        assertTrue(player.getMediaItemAt(0).localConfiguration.uri.toString().startsWith(server.url() + "/media/"));
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertTrue(player.getPlayWhenReady());

        row(episodes, 1).performClick();
        assertEquals(1, PlayerManager.getInstance().getPlayer().getCurrentMediaItemIndex());
    }
}
