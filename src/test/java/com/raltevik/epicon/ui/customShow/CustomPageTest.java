/*
 * Drives the custom campaign page end to end through Robolectric. A view link sent to
 * MainActivity, or a tap on Home's banner row, must make MainActivity start CustomShowActivity
 * with the catalog slug in CATALOG_SLUG. The first test then builds CustomShowActivity from that
 * captured intent and checks its view model's tray adapter and its laid-out list. Helpers such as
 * nextScreen, waitUntil, scrollUntil, row and tap come from MainScreenTest.
 */
package com.raltevik.epicon.ui.customShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A custom campaign page opened from a custom-page/<slug> link or a Home banner. */
@RunWith(RobolectricTestRunner.class)
public class CustomPageTest extends MainScreenTest {

    @Test
    public void aCustomPageLinkOpensThePageWithItsTrays() throws Exception {
        // setClass pins the view intent to MainActivity, so the test decides which activity
        // receives the link instead of relying on intent resolution.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/custom-page/tv-shows"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        Intent next = nextScreen(main);
        assertEquals(CustomShowActivity.class.getName(), next.getComponent().getClassName());
        // The slug is the last path segment of the link: .../custom-page/tv-shows gives
        // "tv-shows".
        assertEquals("tv-shows", next.getStringExtra("CATALOG_SLUG"));

        // Building the page from the captured intent hands it the same extras that MainActivity
        // sent.
        CustomShowActivity page = Robolectric.buildActivity(CustomShowActivity.class, next).setup().get();
        HomePageAdapter trays = page.getViewModel().getHomePageAdapter();
        waitUntil("the page's trays", () -> trays.getItemCount() > 0);
        List<String> titles = titles(trays);
        assertTrue(titles.contains("Tales of the Court"));
        // A title from outside this catalog must not appear, which shows the page loads its own
        // trays and not Home's.
        assertFalse(titles.contains("River of Stars"));
        RecyclerView list = page.findViewById(R.id.rv_main_page);
        // Rows exist as views only after layout, so the list is laid out before shows looks for
        // the title text.
        layOut(list);
        assertTrue(shows(page, "Tales of the Court"));
    }

    @Test
    public void aBannerOnHomeOpensItsCustomPage() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shown(main);
        HomePageAdapter trays = home.getViewModel().getHomePageAdapter();
        RecyclerView list = ((HomeHeaderBinding2) home.getViewDataBinding()).recyclerView;
        // The banner may sit below the first screenful, so the list is scrolled until the adapter
        // holds a tray of kind banner-url.
        scrollUntil("the banner", list, () -> kinds(trays).contains("banner-url"));

        tap(row(list, trays, "banner-url"));
        Intent next = nextScreen(main);
        assertEquals(CustomShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tv-shows", next.getStringExtra("CATALOG_SLUG"));
    }
}
