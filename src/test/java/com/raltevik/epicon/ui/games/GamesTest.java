/*
 * Robolectric tests for the games tray on the home screen's Games tab and for the games web screen
 * it opens. openAGame signs in, builds MainActivity, selects the tab at index 4, polls until the
 * games tray holds exactly one game, taps it and takes up GamesWebActivity. gamesRow finds the
 * tray by its GamingAdapter anywhere in the home list's view tree. One test checks the URL the web
 * view loaded, and the other registers a camera activity and calls the web chrome client's file
 * chooser directly to follow a photo from capture to the page's callback.
 */
package com.raltevik.epicon.ui.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The home screen's Games tab lists the games tray; a game opens in the games web screen at its address, and its page's file input offers the camera. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends SignedInTest {

    /**
     * A depth-first search that returns the first RecyclerView whose adapter is a GamingAdapter,
     * or null when the subtree has none.
     */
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

    /** Signs in, taps the Games tab and the first game of its tray, and returns the game's web screen. */
    private GamesWebActivity openAGame() throws Exception {
        signIn("asha@example.com", "secret123");
        // An explicit intent with setup runs the activity to resumed, so the home fragment can be
        // taken up at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
        HomeHeaderBinding2 home = shown(main, HomeFragment.class).getViewDataBinding();
        tap(home.tabLayout.getTabAt(4).view);

        RecyclerView[] games = new RecyclerView[1];
        waitFor("the games tray", () -> {
            // Tray rows appear as the server answers, so the home list is laid out again on each
            // poll before it is searched.
            layOut(home.recyclerView);
            games[0] = gamesRow(home.recyclerView);
            return games[0] != null && games[0].getAdapter().getItemCount() == 1;
        });
        clickRow(games[0], 0);
        return follow(main, GamesWebActivity.class);
    }

    @Test
    public void theGamesTabOpensAGameInItsWebScreen() throws Exception {
        GamesWebActivity game = openAGame();
        WebView web = game.findViewById(R.id.webview);
        // The web view must have loaded the game's address on the test server.
        assertEquals(server.url() + "/games/puzzle-palace", shadowOf(web).getLastLoadedUrl());
    }

    /** A game page's file input offers the camera, which writes the photo through the app's file provider; the page gets that photo. */
    @Test
    public void aGamePagesFileInputTakesAPhotoWithTheCamera() throws Exception {
        GamesWebActivity game = openAGame();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());  // as on a device
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // A fake camera activity is registered with an IMAGE_CAPTURE filter in the default
        // category, so the app finds a camera to offer.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(camera, capture);

        WebView web = game.findViewById(R.id.webview);
        Uri[][] picked = new Uri[1][];
        // The chrome client's onShowFileChooser is called directly with parameters asking for
        // images; its callback keeps the URIs handed to the page.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> picked[0] = files, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is the camera intent, and its EXTRA_OUTPUT is where
        // the photo is to be written.
        Uri output = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.raltevik.epicon.provider", output.getScheme() + "://" + output.getAuthority());

        // The camera writes the photo into the file behind the provider's "external" root, and returns no data.
        try (OutputStream photo = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length())))) { photo.write(42); }
        // The result carries no data, so the page's URI has to come from the output the app chose
        // itself.
        shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, null);
        // Reading the page's URI through the content resolver must give back the byte the camera
        // wrote.
        try (InputStream photo = game.getContentResolver().openInputStream(picked[0][0])) { assertEquals(42, photo.read()); }
    }
}
