package com.raltevik.epicon.ui.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.exoplayer.ExoPlayer;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: play from the detail page: the server's play URL goes to the player, and the player reports the play; no plan, no play. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest extends WatchingTest {

    private static ContentDetailActivity detail(String link, String title) throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + link), ContentDetailActivity.class);
        await("the detail", () -> title.contentEquals(detail.getViewDataBinding().boldText.getText()));
        return detail;
    }

    @Test
    public void aSubscriberPlaysAFilmAndThePlayerReportsHowFarItWasWatched() throws Exception {
        signIn("asha@example.com", "secret123");
        ContentDetailActivity detail = detail("movies/river-of-stars", "River of Stars");
        detail.getViewDataBinding().semiBoldText3.performClick();

        NewVideoViewActivity player = follow(detail, NewVideoViewActivity.class);
        ExoPlayer exo = player.getViewDataBinding().videoView.getPlayer();
        String uri = exo.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(uri, uri.startsWith(server.url() + "/media/"));

        exo.seekTo(30_000);
        // In portrait (the default here) the back button ends playback and closes the player.
        assertEquals(android.content.res.Configuration.ORIENTATION_PORTRAIT, player.getResources().getConfiguration().orientation);
        player.findViewById(R.id.iv_video_back).performClick();
        assertTrue(player.isFinishing());
        await("the play tracking", () -> {
            try {
                JSONArray watched = call("/index/pages/history?profile_id=" + profile(), null, session()).getJSONArray("data");
                return watched.length() == 1 && "101".equals(watched.getJSONObject(0).getString("ID"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void withoutAPlanPremiumPlayOpensThePlans() throws Exception {
        signIn("ravi@example.com", "pass1234");
        ContentDetailActivity detail = detail("movies/river-of-stars", "River of Stars");
        ContentDetailsBinding page = detail.getViewDataBinding();
        assertEquals(android.view.View.GONE, page.semiBoldText3.getVisibility());
        page.semiBoldText1.performClick();
        follow(detail, PlansActivity.class);
    }
}
