/*
 * Checks, one link per run, that a deep link opened as a browsable VIEW intent resolves to
 * MainActivity, and that MainActivity then either starts the expected activity carrying the
 * expected string extra or leaves the expected fragment showing. The parameter table supplies five
 * values per case to the constructor. The single test resolves the intent through the package
 * manager, builds MainActivity with it, and polls for a started intent. It then checks either that
 * intent or the fragment. A fragment given as a String is looked up by tag, and one given as a
 * Class is matched against whatever fills R.id.frame_layout.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.customShow.CustomShowActivity;
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment;
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity;
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity;
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collection;

/**
 * Each path MainActivity.handleDeepLink routes, opened from a VIEW intent the system resolves to
 * MainActivity: the screen started (with the extra that carries the link's part) or the fragment
 * put in the main frame, or the login sheet for a guest. A page of another site opens nothing.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EntryDeepLinkTest extends ApiServerTest {

    /**
     * Prefix for the https links. The about-us row also uses it to build the exact redirect URL it
     * expects.
     */
    private static final String WEB = "https://www.streaming.example/";

    /**
     * The "{0}" pattern names each run after its link, so a failing case shows which link broke.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> links() {
        // Each row holds the link, the activity expected or null, the extra key, the expected
        // value and the fragment; a row fills either the activity columns or the fragment column.
        // A value starting with "@" is a string resource id, kept as its decimal digits after the
        // "@" and turned back into text at assertion time. The subscription row has no extra, so
        // only the started component is compared. The last row checks that a content link carrying
        // another site's address still ends on HomeFragment.
        return Arrays.asList(new Object[][]{
                // link, activity started (or null), its extra key, value; else the fragment in the frame
                {"streamapp://content/www.streaming.example/tv-shows", null, null, null, HomeFragment.class},
                {"streamapp://content/www.streaming.example/kids", null, null, null, "LoginBottomSheetDialogFragment"},
                {WEB + "custom-page/festive-picks", CustomShowActivity.class, "CATALOG_SLUG", "festive-picks", null},
                {WEB + "movies/laugh-lines", ContentDetailActivity.class, "CONTENT_URL", "movies/laugh-lines", null},
                {"streamapp://content/tv-shows/tales-of-the-court", ContentDetailActivity.class, "CONTENT_URL", "tv-shows/tales-of-the-court", null},
                {WEB + "live-tv/laugh-lines", NewVideoViewActivity.class, "IS_FROM", "live", null},
                {"streamapp://live-tv/the-old-fort", NewVideoViewActivity.class, "IS_FROM", "live", null},
                {WEB + "distro-tv/d1", DistroTVActivity.class, "DISTRO_ID", "d1", null},
                {WEB + "podcast/myth-stories", null, null, null, PodcastDetailFragment.class},
                {WEB + "generatepin", null, null, null, SyncDeviceFragment.class},
                {WEB + "terms-of-use", StaticWebViewActivity.class, "IS_FROM", "@" + R.string.terms_of_use, null},
                {WEB + "privacy-policy", StaticWebViewActivity.class, "IS_FROM", "@" + R.string.privacy_policy, null},
                {WEB + "feedback", StaticWebViewActivity.class, "IS_FROM", "@" + R.string.feedback, null},
                {WEB + "profile", null, null, null, ManageProfileFragment.class},
                {WEB + "subscription", PlansActivity.class, null, null, null},
                {WEB + "premium", null, null, null, PremiumFragment.class},
                {WEB + "activatetv/TV1234", null, null, null, "LoginBottomSheetDialogFragment"},
                {WEB + "stories/SH0RT1", ShortsActivity.class, "SHORT_CODE", "SH0RT1", null},
                {WEB + "about-us", StaticWebViewActivity.class, "REDIRECT_URL", WEB + "about-us?type=webview", null},
                {"streamapp://open", null, null, null, HomeFragment.class},
                {"streamapp://content/https://www.other.example/about-us", null, null, null, HomeFragment.class},
        });
    }

    private final String link;
    private final Class<?> activity;
    private final String extra;
    private final String value;
    /**
     * Typed Object because it holds either a Class, checked with isInstance, or a String tag,
     * looked up with findFragmentByTag.
     */
    private final Object fragment;

    public EntryDeepLinkTest(String link, Class<?> activity, String extra, String value, Object fragment) {
        this.link = link;
        this.activity = activity;
        this.extra = extra;
        this.value = value;
        this.fragment = fragment;
    }

    @Test
    public void linkLandsOnItsScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The BROWSABLE category makes resolution match a link opened from a browser. The
        // assertion below then proves that MainActivity's intent filters accept this exact URI.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // Making the intent explicit means MainActivity receives the same intent that was
        // resolved, data included.
        view.setClassName(app, target.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // A one-element array lets the lambda store the intent it finds, because a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        // nextStarted is evaluated first on each poll. When no activity is expected, the condition
        // is true on the first poll, so such cases do not wait.
        waitFor("the link's screen", () -> (next[0] = nextStarted(main)) != null || activity == null);
        Intent started = next[0];
        if (activity == null) {
            // Only covers what was started by the time of that single poll.
            assertNull(started);
            if (fragment instanceof String) {
                assertNotNull(main.getSupportFragmentManager().findFragmentByTag((String) fragment));
                // The activatetv link must also keep its code, the path segment after the last
                // slash, under the "CODE" preference.
                if (link.contains("activatetv")) {
                    assertEquals("TV1234", main.getViewModel().getPreferencesHelper().getString("CODE", ""));
                }
            } else {
                Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                // The class name of the fragment actually shown becomes the failure message.
                assertTrue(shown.getClass().getName(), ((Class<?>) fragment).isInstance(shown));
            }
            return;
        }
        assertNotNull("nothing started", started);
        assertEquals(activity.getName(), started.getComponent().getClassName());
        if (extra != null) {
            // For example, "@" followed by the id of R.string.terms_of_use is parsed back to that
            // id, and the resource's text becomes the expected value.
            String expected = value.startsWith("@") ? app.getString(Integer.parseInt(value.substring(1))) : value;
            assertEquals(expected, started.getStringExtra(extra));
        }
    }
}
