/*
 * Hosts the support screen as two tabs, FAQ first and contact-us second, in a ViewPager linked to
 * a TabLayout. Setup runs in onActivityCreated: after setting the toolbar title, init binds the
 * tab and pager views and fills the pager with the two child fragments. onDestroyView reverses the
 * enableViews(true) call.
 */
package com.raltevik.epicon.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.R;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class FragSupport extends Fragment {
    private TabLayout tabLayout;

    private ViewPager viewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_support, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null) {
                ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(R.string.support);
                ((MainActivity) getActivity()).enableViews(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    public void bindViews() {

        try {
            if (getActivity() == null) {
                return;
            }
            // Looked up through the activity instead of this fragment's view, which relies on the
            // inflated layout already being attached at this point.
            tabLayout = getActivity().findViewById(R.id.tbLSupport);
            viewPager = getActivity().findViewById(R.id.vpSupport);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {

        bindViews();
        // The string array must hold at least two titles: index 0 labels the FAQ tab and index 1
        // the contact-us tab.
        String[] TabTitles = getResources().getStringArray(R.array.support_array);

        tabLayout.setupWithViewPager(viewPager);
        // Using the child fragment manager makes the two pages nested fragments of this one.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.add(new FragFAQ(), TabTitles[0]);
        adapter.add(new FragContactUS(), TabTitles[1]);
        viewPager.setAdapter(adapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (getActivity() != null)
                ((MainActivity) getActivity()).enableViews(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
