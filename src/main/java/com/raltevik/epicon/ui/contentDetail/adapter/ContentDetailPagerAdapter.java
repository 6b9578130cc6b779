/*
 * Backs a ViewPager2 with a list of fragment instances and a parallel list of tab titles, both
 * filled through addFragment.
 */
package com.raltevik.epicon.ui.contentDetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class ContentDetailPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;
    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;

    public ContentDetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    /**
     * Appends to both lists together, so a fragment and its title share an index; the third call,
     * for example, fills position 2 in each.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    /**
     * Returns the stored instance rather than creating one, so a position always yields the same
     * fragment object.
     */
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() { return this.fragments.size(); }

    // Each page gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the range added so far.
     */
    public final String getTitle(int position) {
        return titles.get(position);
    }
}
