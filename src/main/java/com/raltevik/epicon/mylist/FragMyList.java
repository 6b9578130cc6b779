/*
 * Builds the My List screen: a tab strip over a ViewPager holding three FragAnyList pages for
 * watch, listen and read. It asks MyListPresenter to load the list and watches GlobalModel's
 * content and error LiveData. New content is cached in MyApplication, and each page is told to
 * refresh. An error clears that cache, refreshes the pages so they show no records, and for code
 * -1 offers a retry. A "mylist" broadcast, registered only while the fragment is resumed, reloads
 * the list. The presenter and view model are created lazily through their accessors.
 */
package com.raltevik.epicon.mylist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.material.tabs.TabLayout;

public class FragMyList extends Fragment {

    /**
     * Read only through globalModel(), which creates it on first use.
     */
    private GlobalModel globalModel;
    private String[] titleArray;
    private TabLayout tbLDownload;
    private ViewPager vpDownload;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Read only through myListPresenter(), which creates it once an activity is attached.
     */
    private MyListPresenter myListPresenter;

    private final String TAG = "FragMyList";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_download, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host is MainActivity. A failed cast or a missing title view is caught, and
        // the views are still bound below.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableViews(true);
                ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(R.string.mylist);
                CleverTapManager.getInstance().pushScreenView(ScreenNames.MyList,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindViews(view);
    }

    /**
     * The order matters: the tabs are linked to the pager, the pages are added, then the load is
     * requested and the observers attached.
     */
    private void init() {
        if (getActivity() == null){
            return;
        }
        tbLDownload.setupWithViewPager(vpDownload);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        FragAnyList fragAnyList = new FragAnyList();
        Bundle bundle1 = new Bundle();
        bundle1.putString("from", "watch");
        fragAnyList.setArguments(bundle1);

        FragAnyList fragAnyList2 = new FragAnyList();
        Bundle bundle2 = new Bundle();
        bundle2.putString("from", "listen");
        fragAnyList2.setArguments(bundle2);

        FragAnyList fragAnyList3 = new FragAnyList();
        Bundle bundle3 = new Bundle();
        bundle3.putString("from", "read");
        fragAnyList3.setArguments(bundle3);

        // Pages are added as watch, listen, read, matched to titleArray indices 0 to 2, so the
        // string array must hold at least three titles.
        viewPagerAdapter.add(fragAnyList, titleArray[0]);
        viewPagerAdapter.add(fragAnyList2, titleArray[1]);
        viewPagerAdapter.add(fragAnyList3, titleArray[2]);


        vpDownload.setAdapter(viewPagerAdapter);

        // The request is sent before the observers are attached below. LiveData hands its latest
        // value to an observer when it becomes active, so an early result is still delivered.
        myListPresenter().getMyList("view", -1, false);
        // With three pages, a limit of 2 keeps every page and its views alive, which updateFrag
        // needs when called on all three.
        vpDownload.setOffscreenPageLimit(2);

        globalModel().getContent().observe(getViewLifecycleOwner(), data -> {
            // Content that arrives while the view is not RESUMED is not cached and the pages are
            // not refreshed.
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            try {
                ((MyApplication) getActivity().getApplication()).setGetSetContent(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((FragAnyList) viewPagerAdapter.getItem(0)).updateFrag();
            ((FragAnyList) viewPagerAdapter.getItem(1)).updateFrag();
            ((FragAnyList) viewPagerAdapter.getItem(2)).updateFrag();
        });

        viewModelObservers();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume. An exception, for example when the receiver was
        // never registered, is caught.
        super.onPause();
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() != null) {
                getActivity().registerReceiver(receiver, new IntentFilter("mylist"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void viewModelObservers() {
        // Unlike the content observer, this one has no RESUMED check. Setting the cache to null
        // makes each page's updateFrag show its no-records text.
        globalModel().getSetError().observe(getViewLifecycleOwner(), data -> {
            try {
                ((MyApplication) getActivity().getApplication()).setGetSetContent(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((FragAnyList) viewPagerAdapter.getItem(0)).updateFrag();
            ((FragAnyList) viewPagerAdapter.getItem(1)).updateFrag();
            ((FragAnyList) viewPagerAdapter.getItem(2)).updateFrag();
            // Only error code -1 offers a retry, and the retry repeats the same "view" request.
            if (data.getErrocode() == -1) {
                StatMethods.showRetry(getActivity(), () -> myListPresenter().getMyList("view", -1, false));
            }
        });
    }

    private void bindViews(View v) {
        // With no activity nothing is bound and init never runs, so no request or observer is set
        // up.
        if (getActivity() == null){
            return;
        }
        titleArray = v.getResources().getStringArray(R.array.mylist);
        tbLDownload = v.findViewById(R.id.tbLDownload);
        tbLDownload.setVisibility(View.VISIBLE);
        vpDownload = v.findViewById(R.id.vpDownload);

        init();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Reverses the enableViews(true) call made in onViewCreated.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableViews(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered for the "mylist" action only between onResume and onPause. The action check also
     * guards against a null action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("mylist")) {
                myListPresenter().getMyList("view", -1, false);
            }
        }
    };

    /**
     * Returns null while no activity is attached, and later calls try again to create it.
     */
    private MyListPresenter myListPresenter() {
        if (myListPresenter == null && getActivity() != null) {
            myListPresenter = new MyListPresenter(getActivity(), globalModel());
        }
        return myListPresenter;
    }

    private GlobalModel globalModel() {
        if (globalModel == null) {
            // ViewModelProviders.of(this) scopes the model to this fragment, and the same instance
            // is given to the presenter so its results reach the observers here.
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }
}
