/*
 * Feeds a ViewPager2 with one StoriesFragment per Content item. Each page's arguments carry that
 * item, the shared content id and, for deep-link launches, a source marker. Each created fragment
 * is remembered by its position through a weak reference, so the map itself does not keep
 * fragments alive.
 */
package com.raltevik.epicon.ui.shorts.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity;
import com.raltevik.epicon.ui.shorts.fragment.StoriesFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ShortsPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Content> contents;

    private final boolean isFromDeepLink;

    private final String contentId;

    /**
     * Keyed by page position; a LinkedHashMap keeps the entries in the order the pages were first
     * created.
     */
    private final Map<Integer, WeakReference<Fragment>> fragmentRefs;

    public ShortsPagerAdapter(ShortsActivity fragment, ArrayList<Content> contents, String contentId, boolean isFromDeepLink) {
        super(fragment);
        this.contents = contents;
        this.contentId = contentId;
        this.isFromDeepLink = isFromDeepLink;
        this.fragmentRefs = new LinkedHashMap<Integer, WeakReference<Fragment>>();
    }

    @Override
    public Fragment createFragment(int position) {
        StoriesFragment.Companion companion = StoriesFragment.Companion;
        Bundle bundle = new Bundle();
        // The position indexes straight into contents, so it must lie below getItemCount.
        bundle.putParcelable("CONTENT", this.contents.get(position));
        bundle.putString("CONTENT_ID", this.contentId);
        // Only deep-link launches get an IS_FROM entry; for other launches the key is absent from
        // the arguments.
        if (this.isFromDeepLink) {
            bundle.putString("IS_FROM", "STORIES_DEEP_LINK");
        }
        StoriesFragment storiesFragment = companion.newInstance(bundle);
        Integer key = position;
        // Creating a page again at the same position replaces the earlier reference, so there is
        // at most one entry per position.
        this.fragmentRefs.put(key, new WeakReference<>(storiesFragment));
        return storiesFragment;
    }

    @Override
    public int getItemCount() {
        // Reads the list the constructor was given, not a copy, so the count tracks any later
        // changes to that list.
        return this.contents.size();
    }
}
