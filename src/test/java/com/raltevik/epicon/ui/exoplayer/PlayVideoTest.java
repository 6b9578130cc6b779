/*
 * Robolectric tests for playback started from a film's detail page and for the player's own
 * controls. The detail helper opens a link and waits for the title, and play signs in a
 * subscriber, taps Play, takes up NewVideoViewActivity and makes sure its controls are visible.
 * The settings and rowReading helpers find the speed and quality dialog among the shown dialogs
 * and a row in its list by its text. Tests then check the ExoPlayer inside the binding's video
 * view, the track selector's parameters or the server's history endpoint. Two tests run with the
 * landscape qualifier, where the back button behaves differently.
 */
package com.raltevik.epicon.ui.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.exoplayer.ui.ExoVideoView;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Play from the detail page: the server's play URL goes to the player, and the player reports the play; no plan,
 * no play. The player's settings: its speed and quality lists change playback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest extends WatchingTest {

    /**
     * Waiting for the title makes sure the detail answer has arrived before a caller taps Play or
     * reads the page.
     */
    private static ContentDetailActivity detail(String link, String title) throws Exception {
        ContentDetailActivity detail = follow(openLink(SITE + link), ContentDetailActivity.class);
        waitFor("the detail", () -> shows(detail, title));
        return detail;
    }

    /** The film's player, opened with Play on its detail page, its controls (hidden once the video plays) brought up with a touch on the video. */
    private static NewVideoViewActivity play() throws Exception {
        signIn("asha@example.com", "secret123");
        ContentDetailActivity detail = detail("movies/river-of-stars", "River of Stars");
        tap(detail.getViewDataBinding().semiBoldText3);
        NewVideoViewActivity player = follow(detail, NewVideoViewActivity.class);
        // The back button is used as the marker of visible controls; the video is tapped only when
        // it is hidden, since a tap on shown controls would toggle them off.
        if (!player.findViewById(R.id.iv_video_back).isShown()) tap(player.getViewDataBinding().videoView);
        return player;
    }

    /** The settings dialog, from the player's settings control: the shown dialog that holds the speed and quality list. */
    private static Dialog settings(NewVideoViewActivity player) throws InterruptedException {
        tap(player.findViewById(R.id.video_quality_speed));
        Dialog[] settings = new Dialog[1];
        waitFor("the settings dialog", () -> {
            // The settings dialog is recognised by containing the rvSpeedQuality list; if several
            // match, the last one in the list is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.rvSpeedQuality) != null) settings[0] = d;
            return settings[0] != null;
        });
        return settings[0];
    }

    /** The settings list's row that reads so, as the dialog shows it. */
    private static View rowReading(Dialog settings, String text) {
        RecyclerView list = settings.findViewById(R.id.rvSpeedQuality);
        // Only laid-out children are scanned, so the list is laid out first; a row that is not
        // laid out is not found and raises the AssertionError.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("No row reads " + text);
    }

    @Test
    public void aSubscriberPlaysAFilmAndThePlayerReportsHowFarItWasWatched() throws Exception {
        NewVideoViewActivity player = play();
        ExoPlayer exo = player.getViewDataBinding().videoView.getPlayer();
        String uri = exo.getCurrentMediaItem().localConfiguration.uri.toString();
        // The play URL from the server's answer is what the player loads, and it points at the
        // test server's media path.
        assertTrue(uri, uri.startsWith(server.url() + "/media/"));

        // Seeking to 30 seconds gives the player progress to report when it closes.
        exo.seekTo(30_000);
        // In portrait (the default here) the back button ends playback and closes the player.
        assertEquals(android.content.res.Configuration.ORIENTATION_PORTRAIT, player.getResources().getConfiguration().orientation);
        tap(player.findViewById(R.id.iv_video_back));
        assertTrue(player.isFinishing());
        // The history is polled until it holds exactly one entry with ID "101"; the checked
        // exception is rethrown as AssertionError because the lambda cannot throw it.
        waitFor("the play tracking", () -> {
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
        // For a user with no plan, the Play control is hidden and semiBoldText1 is the one that
        // leads to the plans.
        assertEquals(android.view.View.GONE, page.semiBoldText3.getVisibility());
        tap(page.semiBoldText1);
        follow(detail, PlansActivity.class);
    }

    @Test
    public void theSpeedListChangesThePlaybackSpeed() throws Exception {
        NewVideoViewActivity player = play();
        Dialog settings = settings(player);
        tap(rowReading(settings, "1.5x"));
        // The speed must be exactly 1.5, and choosing a row also closes the dialog.
        assertEquals(1.5f, player.getViewDataBinding().videoView.getPlayer().getPlaybackParameters().speed, 0f);
        assertFalse(settings.isShowing());
    }

    @Test
    public void theQualityListCapsTheVideoAtTheChosenQuality() throws Exception {
        NewVideoViewActivity player = play();
        ExoVideoView video = player.getViewDataBinding().videoView;
        // The quality rows are built from the stream's video tracks, so the dialog is opened only
        // once these are known.
        waitFor("the stream's qualities", () -> video.getPlayer().getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO));
        Dialog settings = settings(player);
        // The dialog opens on speed; txtQuality switches its list to the qualities.
        tap(settings.findViewById(R.id.txtQuality));
        tap(rowReading(settings, "180P"));
        // Choosing 180P caps the track selector's maximum video bitrate at 800000 bits per second
        // rather than picking a single track.
        assertEquals(800_000, video.trackSelector.getParameters().maxVideoBitrate);
        assertFalse(settings.isShowing());
    }

    @Test
    @Config(qualifiers = "+land")
    public void heldInLandscapeTheBackButtonGivesBackThePortraitControls() throws Exception {
        signIn("asha@example.com", "secret123");
        ContentDetailActivity detail = detail("movies/river-of-stars", "River of Stars");
        tap(detail.getViewDataBinding().semiBoldText3);
        NewVideoViewActivity player = follow(detail, NewVideoViewActivity.class);
        if (!player.findViewById(R.id.iv_video_back).isShown()) tap(player.getViewDataBinding().videoView);
        tap(player.findViewById(R.id.iv_video_back));
        // In landscape, back leaves fullscreen instead of finishing: the fullscreen button comes
        // back and the back button is hidden.
        assertFalse(player.isFinishing());
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.iv_fullscreen_video).getVisibility());
        assertEquals(android.view.View.INVISIBLE, player.findViewById(R.id.iv_video_back).getVisibility());
    }

    @Test
    @Config(qualifiers = "+land")
    public void theSubtitleListTurnsOnTheChosenLanguage() throws Exception {
        NewVideoViewActivity player = play();
        ExoPlayer exo = player.getViewDataBinding().videoView.getPlayer();
        // The subtitle list is built from the text tracks, so the control is tapped only once
        // these exist.
        waitFor("the stream's subtitles", () -> exo.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));
        tap(player.findViewById(R.id.exo_player_current_subtitle));
        Dialog[] subtitles = new Dialog[1];
        waitFor("the subtitle dialog", () -> {
            // The subtitle dialog is the showing dialog whose window contains the "Subtitles"
            // text.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && shows(d.getWindow().getDecorView(), "Subtitles")) subtitles[0] = d;
            return subtitles[0] != null;
        });
        tap(rowReading(subtitles[0], "Hindi").findViewById(R.id.title));
        // The player's text tracks come from its own stream ("0:...") and then from its subtitle files in the media item's order ("1:...").
        List<MediaItem.SubtitleConfiguration> files = exo.getCurrentMediaItem().localConfiguration.subtitleConfigurations;
        // With files [Hindi, other], the Hindi group id starts with "1:", and with [other, Hindi]
        // it starts with "2:"; this assumes the media item carries two subtitle files.
        String hindi = (files.get(0).uri.toString().endsWith("lang=Hindi") ? 1 : 2) + ":";
        waitFor("the Hindi subtitles", () -> {
            // The first selected text group decides the answer, so selecting the wrong language
            // fails instead of matching later.
            for (Tracks.Group g : exo.getCurrentTracks().getGroups()) if (g.getType() == C.TRACK_TYPE_TEXT && g.isSelected()) return g.getMediaTrackGroup().id.startsWith(hindi);
            return false;
        });
    }

    @Test
    public void theMuteButtonSilencesThePlayerAndTurnsItBackOn() throws Exception {
        NewVideoViewActivity player = play();
        ExoPlayer exo = player.getViewDataBinding().videoView.getPlayer();
        tap(player.findViewById(R.id.exo_player_mute));
        assertEquals(0f, exo.getVolume(), 0f);
        // The controls may hide after the first tap, so they are brought back before the mute
        // button is tapped again.
        if (!player.findViewById(R.id.exo_player_mute).isShown()) tap(player.getViewDataBinding().videoView);
        tap(player.findViewById(R.id.exo_player_mute));
        assertEquals(1f, exo.getVolume(), 0f);
    }
}
