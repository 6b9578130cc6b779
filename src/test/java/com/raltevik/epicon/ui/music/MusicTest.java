/*
 * Follows music from a home tray through the listing and the song detail page to the handoff to
 * the video player, and covers two cases where content is withheld. The first case checks the
 * listing's two rows and that a playlist row starts another detail activity for that song's
 * content url. It also checks that Play starts the player only after the view model has resolved
 * the stream. The second case opens a premium song directly on an account without a plan, then
 * shows the listing for a catalog the server does not know.
 */
package com.raltevik.epicon.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.data.model.UrlResult;
import com.raltevik.epicon.databinding.AppBarRecyclerBinding;
import com.raltevik.epicon.databinding.ArtistDetailBinding;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.music.activity.MusicDetailActivity;
import com.raltevik.epicon.ui.music.fragment.MusicListingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A music tray's card opens its listing, a song its detail page with the playlist, and Play the video player. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest extends WatchingTest {

    @Test
    public void aSongFromTheMusicTrayPlaysInTheVideoPlayer() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = openMain();
        tapTray(main, "t-music"); // the tray's first card opens the listing of its songs

        ArtistDetailBinding listing = shown(main, MusicListingFragment.class).getViewDataBinding();
        RecyclerView songs = listing.recyclerView;
        // The listing is laid out before its rows are read by position, so the rows exist when
        // row() looks them up.
        layOut(listing.getRoot());
        assertTrue(shows(row(songs, 0), "Raga One"));
        assertTrue(shows(row(songs, 1), "Raga Two"));
        assertEquals(2, songs.getAdapter().getItemCount());

        tap(row(songs, 0));
        MusicDetailActivity detail = follow(main, MusicDetailActivity.class);
        AppBarRecyclerBinding page = detail.getViewDataBinding();
        waitFor("the song", () -> shows(detail, "Raga One"));
        assertTrue(shows(detail, detail.getString(R.string.play)));
        RecyclerView playlist = page.recyclerView;
        page.appBar.setExpanded(false, false); // the user scrolls the page up to the playlist
        assertTrue(shows(row(playlist, 1), "Raga Two"));
        assertEquals(2, playlist.getAdapter().getItemCount());
        tap(row(playlist, 1));
        // A playlist row does not change the current page; it starts a new MusicDetailActivity
        // whose CONTENT_URL names the other song.
        Intent other = nextStarted(detail);
        assertEquals(MusicDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("music/raga-two", other.getStringExtra("CONTENT_URL"));

        // Play needs the resolved stream. Waiting until resolveUrl for content 4011 returns
        // UrlSuccess ensures the footer tap has a url to hand to the player.
        waitFor("the song's stream", () -> detail.getViewModel().resolveUrl("4011") instanceof UrlResult.UrlSuccess);
        page.appBar.setExpanded(true, false); // and back up to Play
        tap(page.footerText);
        Intent video = nextStarted(detail);
        assertEquals(NewVideoViewActivity.class.getName(), video.getComponent().getClassName());
        // The expected url is the test server's base followed by the audio playlist path, with the
        // content id 4011 as its query.
        assertEquals(server.url() + "/media/audio.m3u8?c=4011", video.getStringExtra("video_url"));
    }

    @Test
    public void aPremiumSongOffersNoPlayWithoutAPlanAndAnUnknownArtistShowsTheServersMessage() throws Exception {
        signIn("ravi@example.com", "pass1234");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), MusicDetailActivity.class).putExtra("CONTENT_URL", "music/raga-two");
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class, open).setup().get();
        AppBarRecyclerBinding page = detail.getViewDataBinding();
        waitFor("the song", () -> shows(detail, "Raga Two"));
        // Without a plan the Play footer is GONE, while the share icon stays visible.
        assertEquals(View.GONE, page.footerText.getVisibility());
        assertTrue(page.shareIcon.isShown());

        MainActivity main = openMain();
        Bundle args = new Bundle();
        args.putString("MID_PAGE_TITLE", "Nobody");
        args.putString("MUSIC_CATALOG", "nobody");
        // The listing is put straight into the frame with a catalog key the server does not know,
        // replacing whatever the frame held. commitNow lets shown find the fragment at once.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, MusicListingFragment.Companion.newInstance(args)).commitNow();
        ArtistDetailBinding listing = shown(main, MusicListingFragment.class).getViewDataBinding();
        // The server's answer is shown as a track count of zero, and the list is hidden instead of
        // left empty.
        waitFor("the answer", () -> shows(listing.getRoot(), "0 tracks"));
        assertEquals(View.GONE, listing.recyclerView.getVisibility());
    }
}
