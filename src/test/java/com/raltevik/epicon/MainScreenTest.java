/*
 * Gives main-screen tests a common start and ways to read what the screen shows. Before every test
 * the welcome flag is set. startMain then builds MainActivity through its whole lifecycle and
 * drains the main looper, so any work it posted has run. Tab taps go through the bottom
 * navigation's item views, and shown reads whichever fragment then sits in the frame layout. The
 * Home list is read either as data, from the adapter's current snapshot of trays, or as views, by
 * scrolling to a tray's position or by searching laid-out rows for their text.
 */
package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Jobs that start on the main screen, as the splash opens it (MainActivity, its Home tab first). */
public abstract class MainScreenTest extends ApiServerTest {

    /**
     * Runs before each test. commit, unlike apply, returns only after the write, so the flag is in
     * place before any activity is built.
     */
    @Before
    public void firstRunDone() {
        // The splash has run once: the welcome slides were seen.
        prefs().edit().putBoolean("WELCOME_SCREEN", true).commit();
    }

    protected static MainActivity startMain() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling the main looper runs what the activity posted during setup, so callers see the
        // screen after that work.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next screen the activity opened (the system's own requests, such as permissions, skipped). */
    protected static Intent nextScreen(android.app.Activity activity) {
        // Drains the queue of started intents in order and drops those with no component or aimed
        // at another package, so the first in-app screen wins. Reading consumes the queue, so a
        // second call sees only later starts.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName())) return i;
        }
        // Null when the queue held no screen of this app.
        return null;
    }

    protected static Fragment shown(MainActivity main) {
        // Idles first so that a pending fragment transaction has committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** A finger's tap on a tab of the bottom navigation (its item view, as laid out on screen). */
    protected static Fragment tab(MainActivity main, int itemId) {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        // Looks the tab's item view up by the menu item's id, so the tap goes through the view a
        // finger would touch.
        tap(nav.findViewById(itemId));
        return shown(main);
    }

    protected static List<HomeListData> trays(HomePageAdapter adapter) {
        List<HomeListData> list = new ArrayList<>();
        // Only what the adapter holds now is listed, so trays not yet loaded are absent.
        for (Object o : adapter.snapshot().getItems()) list.add((HomeListData) o);
        return list;
    }

    protected static List<String> kinds(HomePageAdapter adapter) {
        List<String> list = new ArrayList<>();
        // One entry per tray in adapter order, so an index here is the tray's adapter position,
        // which row relies on.
        for (HomeListData tray : trays(adapter)) list.add(tray.getDisplay_type());
        return list;
    }

    protected static List<String> titles(HomePageAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (HomeListData tray : trays(adapter)) {
            // A tray with null content adds nothing. The titles of all trays are flattened in tray
            // order.
            if (tray.getContent() != null) tray.getContent().forEach(c -> list.add(c.getTitle()));
        }
        return list;
    }

    /** Scrolls the list to the tray of that kind and returns its row, laid out as the user sees it. */
    protected static View row(RecyclerView list, HomePageAdapter adapter, String kind) {
        // indexOf picks the first tray of that kind; with kinds [a, b, b] and kind b the position
        // is 1.
        int position = kinds(adapter).indexOf(kind);
        if (position < 0) throw new AssertionError("No tray " + kind + " in " + kinds(adapter));
        // Scrolling before layout lets the list bind a holder at that position. Without it, a tray
        // off screen has no holder and the lookup below returns null.
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("Tray " + kind + " is not laid out");
        return holder.itemView;
    }

    /** The row of a list whose text reads so, as a user finds it on screen. */
    protected static View rowReading(RecyclerView list, String text) {
        // Only children that are laid out are searched, so a row scrolled off screen is never
        // found.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (reads(row, text)) return row;
        }
        throw new AssertionError("No row reads " + text);
    }

    protected static boolean reads(View view, String text) {
        // contentEquals compares the characters, so a styled CharSequence still matches. The whole
        // text must match, not just part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Searches the children depth-first and stops at the first match.
            for (int i = 0; i < group.getChildCount(); i++) if (reads(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
