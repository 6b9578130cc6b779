/*
 * Signs in, starts the main screen, switches the home page to its Games tab and searches the built
 * views for the games tray. It then taps the tray's only game and checks the address the web
 * screen loaded. gamesRow is a depth-first search over the view tree for the first RecyclerView
 * whose adapter is a GamingAdapter. It returns null when none is attached yet, which the wait loop
 * treats as not ready.
 */
package com.raltevik.epicon.ui.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.ui.home.adapter.GamingAdapter;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's Games tab lists the games tray; a game opens in the games web screen at its address. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends SignedInTest {

    private static RecyclerView gamesRow(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GamingAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = gamesRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theGamesTabOpensAGameInItsWebScreen() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
        HomeHeaderBinding2 home = shown(main, HomeFragment.class).getViewDataBinding();
        // Tab index 4 is the Games tab.
        tap(home.tabLayout.getTabAt(4).view);

        RecyclerView[] games = new RecyclerView[1];
        waitFor("the games tray", () -> {
            // The list is laid out on every poll so that trays added after the tab switch become
            // views the search can reach. The tray must hold exactly one game.
            layOut(home.recyclerView);
            games[0] = gamesRow(home.recyclerView);
            return games[0] != null && games[0].getAdapter().getItemCount() == 1;
        });
        clickRow(games[0], 0);

        GamesWebActivity game = follow(main, GamesWebActivity.class);
        WebView web = game.findViewById(R.id.webview);
        // The shadow WebView records the last loaded URL, which must be the server's page for that
        // game.
        assertEquals(server.url() + "/games/puzzle-palace", shadowOf(web).getLastLoadedUrl());
    }
}
