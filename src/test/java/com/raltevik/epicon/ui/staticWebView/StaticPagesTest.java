/*
 * Robolectric test that the static pages open in StaticWebViewActivity at the addresses supplied
 * by the remote config. The splash screen runs first so the config fills
 * Constants.StaticVariables.about, whose prefix becomes the base of every expected address. loads
 * scrolls a profile-page link into view, checks its label and taps it. It then follows to the
 * web-view screen and returns the URL its WebView last loaded. With a null link it only follows a
 * screen already opened by a deep link.
 */
package com.raltevik.epicon.ui.staticWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.WebViewBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.utils.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About, terms, privacy and feedback pages (addresses from the remote config read at start), and other web links, in the web-view screen. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest extends SignedInTest {

    private static String loads(MainActivity main, View link, int word) throws InterruptedException {
        if (link != null) {
            // The links sit at the foot of the page: the user scrolls down to them.
            for (android.view.ViewParent p = link.getParent(); p != null; p = p.getParent()) {
                if (p instanceof android.widget.ScrollView) ((android.widget.ScrollView) p).fullScroll(android.view.View.FOCUS_DOWN);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));  // the scroll comes to rest
            // Checks that the view carries the expected label, so a swapped link fails here rather
            // than as a wrong URL.
            assertTrue(shows(link, main.getString(word)));
            tap(link);
        }
        StaticWebViewActivity page = follow(main, StaticWebViewActivity.class);
        return shadowOf(((WebViewBinding) page.getViewDataBinding()).webView).getLastLoadedUrl();
    }

    @Test
    public void eachPageOpensItsAddressFromTheRemoteConfig() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Clearing about first means the wait below ends only after this run's config has been
        // read, not on a value left by an earlier test.
        Constants.StaticVariables.about = "";
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        waitFor("the remote config", () -> !Constants.StaticVariables.about.isEmpty());
        // The config's server: the remote config keeps what it fetched for an hour, maybe from an earlier class's server.
        String base = Constants.StaticVariables.about.replace("/static/about", "");
        signIn("asha@example.com", "secret123");

        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        assertEquals(base + "/static/about", loads(main, page.detailText1, R.string.about_us));
        assertEquals(base + "/static/terms", loads(main, page.captionText, R.string.terms_of_use));
        assertEquals(base + "/static/privacy", loads(main, page.detailText14, R.string.privacy_policy));

        // Deep links: feedback maps to the config's feedback page, while another site page opens
        // as given with type=webview appended.
        assertEquals(base + "/static/feedback", loads(main("https://www.streaming.example/feedback"), null, 0));
        assertEquals("https://www.streaming.example/offers/diwali?type=webview", loads(main("https://www.streaming.example/offers/diwali"), null, 0));
    }
}
