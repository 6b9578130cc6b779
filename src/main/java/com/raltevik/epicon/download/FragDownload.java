/*
 * Shows the downloads section as two tabs, TV shows and podcasts, in a ViewPager that lives in the
 * host activity's layout. On creation it sets the toolbar title, calls
 * MainActivity.handleMyList(true), and opens the tab given by the currentPosition argument. When
 * the pager settles on a tab, that tab's fragment is asked to register its receiver. Destroying
 * the view undoes the MainActivity call.
 */
package com.raltevik.epicon.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class FragDownload extends Fragment {
    private String[] titleArray;
    private TabLayout tbLDownload;
    private ViewPager vpDownload;
    /**
     * Tab index to open: 0 for TV shows, 1 for podcasts. It comes from the arguments and defaults
     * to 0.
     */
    private int current = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_download, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            // Errors here, such as a host that is not MainActivity, are printed, and init still
            // runs.
            if (getActivity() != null) {
                ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(R.string.mydownloads);
                ((MainActivity) getActivity()).handleMyList(true);
            }
            if(getArguments() != null) {
                current = getArguments().getInt("currentPosition", 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        // The views come from the activity, not from this fragment's layout, so nothing happens
        // while the fragment is detached.
        if (getActivity() == null)
            return;
        CleverTapManager.getInstance().pushScreenView(ScreenNames.Downloads, "");
        // The array must hold at least two titles, which are used for the two tabs in order.
        titleArray = getActivity().getResources().getStringArray(R.array.download);
        vpDownload = getActivity().findViewById(R.id.vpDownload);


        // Kid profiles use a separate tab layout view; both kinds attach to the same pager.
        if (StatMethods.isKid(getActivity())){
            tbLDownload = getActivity().findViewById(R.id.tbLDownloadkids);
        }else{
            tbLDownload = getActivity().findViewById(R.id.tbLDownload);
        }

        tbLDownload.setVisibility(View.VISIBLE);
        tbLDownload.setupWithViewPager(vpDownload);

        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.add(new FragDownloadTVShows(), titleArray[0]);
        viewPagerAdapter.add(new FragDownloadPodcasts(), titleArray[1]);

        vpDownload.setAdapter(viewPagerAdapter);
        // A value above 1 has no page; ViewPager clamps it to the last tab.
        vpDownload.setCurrentItem(current);
        vpDownload.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // An offset of exactly 0.0 means page i is fully shown; for example, resting on
                // tab 1 gives i=1, v=0.0, and the podcasts fragment registers. The casts depend on
                // the order in which the tabs were added above.
                if (i == 0 && v == 0.0f) {
                    FragDownloadTVShows fragDownloadTVShows = (FragDownloadTVShows) viewPagerAdapter.getItem(0);
                    fragDownloadTVShows.registerReceiver();
                }else if (i == 1 && v == 0.0f) {
                    FragDownloadPodcasts fragDownloadPodcasts = (FragDownloadPodcasts) viewPagerAdapter.getItem(1);
                    fragDownloadPodcasts.registerReceiver();
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the handleMyList(true) call made on creation.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).handleMyList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
