/*
 * Supplies the three tabs of the search pager: Trending, Shortcut and Genre. getItem and
 * getPageTitle use the same positions 0 to 2, and getCount fixes the tab count at 3.
 */
package com.raltevik.epicon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raltevik.epicon.search.GenreFragment;
import com.raltevik.epicon.search.ShortcutFragment;
import com.raltevik.epicon.search.TrendingFragment;

public class ILBA_SearchViewPagerAdapter extends FragmentPagerAdapter {
    private CharSequence Titles[];

    public ILBA_SearchViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            TrendingFragment fragmentTrending=new TrendingFragment();
            return fragmentTrending;
        }else if(position == 1){
            ShortcutFragment fragmentShortcut=new ShortcutFragment();
            return fragmentShortcut;
        }else if(position == 2){
            GenreFragment fragmentGenre=new GenreFragment();
            return  fragmentGenre;
        }
        // Not reached while getCount stays at 3.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Trending";
        } else if (position == 1) {
            return "Shortcut";
        } else if (position == 2) {
            return "Genre";
        }
        return null;
    }
}
