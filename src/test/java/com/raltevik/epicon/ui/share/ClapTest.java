/*
 * Checks that claps on a podcast and on a song reach the server, reading the counts back from its
 * pages rather than from the screen. claps() scans every tray of a catalogue's home page for the
 * title's ID, and songClaps() reads a song's detail page. Both turn any failure into an
 * AssertionError, so a miss fails the test. The single test claps the podcast twice, then claps a
 * song, and finally confirms the podcast still has 2.
 */
package com.raltevik.epicon.ui.share;

import static org.junit.Assert.assertEquals;

import com.raltevik.epicon.WatchingTest;
import com.raltevik.epicon.databinding.AppBarRecyclerBinding;
import com.raltevik.epicon.databinding.ArtistDetailBinding;
import com.raltevik.epicon.databinding.MainTabsBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.music.activity.MusicDetailActivity;
import com.raltevik.epicon.ui.music.fragment.MusicListingFragment;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Claps for a podcast and a song, opened from their home trays (story claps: StoriesTest). */
@RunWith(RobolectricTestRunner.class)
public class ClapTest extends WatchingTest {

    /** The claps the server counts for a title, as its catalogue page shows them. */
    private static int claps(String catalog, String id) {
        try {
            JSONArray trays = call("/index/pages/homepage?slug=" + catalog, null, null).getJSONObject("data").getJSONArray("list");
            for (int t = 0; t < trays.length(); t++) {
                JSONArray content = trays.getJSONObject(t).getJSONArray("content");
                for (int i = 0; i < content.length(); i++) {
                    JSONObject c = content.getJSONObject(i);
                    // The first match by ID wins; claps arrives as a string and is parsed, so a
                    // non-numeric value ends up as an AssertionError.
                    if (id.equals(c.getString("ID"))) return Integer.parseInt(c.getString("claps"));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when no tray holds the ID, which fails the test instead of counting the
        // title as having zero claps.
        throw new AssertionError("No " + id + " in " + catalog);
    }

    /** The claps the server counts for a song, as its detail page shows them. */
    private static int songClaps(String url) {
        try {
            // The count is a string field of the detail's data object, parsed the same way as on
            // the catalogue page.
            return Integer.parseInt(call("/index/pages/musicDetail?url=" + url, null, null).getJSONObject("data").getString("claps"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPodcastAndASongTakeTheUsersClaps() throws Exception {
        signIn("9876543210", "secret123");
        MainActivity main = openMain();
        Content podcast = tapTray(main, "t-podcasts");
        MainTabsBinding page = shown(main, PodcastDetailFragment.class).getViewDataBinding();
        // Laid out as a screen lays it out before its answers arrive (the caption is cut by its lines).
        layOut(page.getRoot());
        waitFor("the podcast", () -> {
            // Layout is redone on each check because the title arrives after the first pass and
            // must be laid out before it shows.
            layOut(page.getRoot());
            return shows(page.getRoot(), podcast.getTitle());
        });
        // On this page searchIcon is the clap control; one tap must bring the server's count to 1.
        tap(page.searchIcon);
        waitFor("the podcast's clap", () -> claps("podcast", podcast.getID()) == 1);
        // The user claps again after a pause (the icon takes no second tap within 1.5 s).
        tapAgain(page.searchIcon);
        waitFor("the second clap", () -> claps("podcast", podcast.getID()) == 2);

        // Returns to the home screen so the music tray can be tapped on the same main screen.
        main.getSupportFragmentManager().popBackStackImmediate();
        tapTray(main, "t-music"); // the playlist's card opens the listing of its songs
        ArtistDetailBinding listing = shown(main, MusicListingFragment.class).getViewDataBinding();
        layOut(listing.getRoot());
        // Row 0 of the listing is the song whose detail screen is followed next.
        tap(row(listing.recyclerView, 0));
        MusicDetailActivity music = follow(main, MusicDetailActivity.class);
        waitFor("the song", () -> shows(music, "Raga One"));
        tap(((AppBarRecyclerBinding) music.getViewDataBinding()).clapIcon);
        waitFor("the song's clap", () -> songClaps("music/raga-one") == 1);
        // Still 2, so the song's clap went to the song alone.
        assertEquals(2, claps("podcast", podcast.getID()));
    }
}
