/*
 * Starts MainActivity once so it publishes dynamic shortcuts from the remote config served by
 * ApiServerTest. Each published shortcut's intent then opens a fresh MainActivity, and the test
 * checks which HomeFragment tab is selected. The shortcuts appear asynchronously, so the test
 * polls for them before reading them.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The app shortcuts MainActivity publishes from the remote config open the main screen on their tab. */
@RunWith(RobolectricTestRunner.class)
public class EntryShortcutsTest extends ApiServerTest {

    @Test
    public void shortcutsFromTheRemoteConfigOpenMainOnTheirTab() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Waits up to 10 seconds, draining the looper every 50 ms while publishing catches up; on
        // timeout the list stays empty and the size check fails.
        long end = System.currentTimeMillis() + 10_000;
        while (shortcuts.getDynamicShortcuts().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<ShortcutInfo> published = new ArrayList<>(shortcuts.getDynamicShortcuts());
        // Sorted by rank so Movies comes first whatever order ShortcutManager returns them in.
        published.sort(Comparator.comparingInt(ShortcutInfo::getRank));
        assertEquals(2, published.size());
        assertEquals("Movies", published.get(0).getShortLabel().toString());
        assertEquals("TV Shows", published.get(1).getShortLabel().toString());

        // Movies is expected to select tab 1 and TV Shows tab 2.
        int[] tabs = {1, 2};
        for (int i = 0; i < 2; i++) {
            Intent intent = published.get(i).getIntent();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // Each shortcut intent starts a new MainActivity, as a launcher tap would.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The home screen is hosted in frame_layout, and its TabLayout shows which tab the
            // intent chose.
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            assertTrue(home instanceof HomeFragment);
            TabLayout tabLayout = home.requireView().findViewById(R.id.tab_layout);
            assertEquals(tabs[i], tabLayout.getSelectedTabPosition());
        }
    }
}
