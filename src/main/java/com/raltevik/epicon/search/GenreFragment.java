/*
 * Fills a three-column grid with every item from the sections of the application's cached search
 * data whose display type is "genres". The data is read from MyApplication, not requested here. A
 * broadcast with action "response", received only between onResume and onPause, triggers a
 * rebuild.
 */
package com.raltevik.epicon.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_GenreRecyclviewAdapter;
import com.raltevik.epicon.getset.GetSetSearch;
import com.raltevik.epicon.getset.GetSetTrendingNewSearch;

import java.util.ArrayList;
import java.util.List;

public class GenreFragment extends Fragment {
    private RecyclerView ganrerecyclerView;
    private ILBA_GenreRecyclviewAdapter adapter;
    private GetSetSearch getSetSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_genre, container, false);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Looked up through the activity, which searches its whole view tree, including this
        // fragment's view once it is attached.
        ganrerecyclerView = getActivity().findViewById(R.id.ganreRecaycalView);
        displayData();
    }

    public void displayData() {
        // Null until the search data has been cached; in that case the grid is left untouched.
        getSetSearch = ((MyApplication) getActivity().getApplication()).getSetSearch();
        if (getSetSearch != null) {
            List<GetSetTrendingNewSearch> list = new ArrayList<>();
            for (int i = 0; i < getSetSearch.getGetSetTrendingSearches().size(); i++) {
                // Matching ignores case, and items from more than one "genres" section are
                // appended in order.
                if (getSetSearch.getGetSetTrendingSearches().get(i).getDisplay_type().toLowerCase().equalsIgnoreCase("genres")) {
                    list.addAll(getSetSearch.getGetSetTrendingSearches().get(i).getSetTrendingNewSearchList());
                }
            }

            adapter = new ILBA_GenreRecyclviewAdapter(getContext(), list);
            ganrerecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ganrerecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Pairs with the unregister in onPause. Unregistering a receiver that was never
            // registered throws, so the two calls must stay matched.
            getActivity().registerReceiver(callApi, new IntentFilter("response"));
        }
        // Rebuilds on each resume so that data cached while the fragment was paused is shown.
        displayData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(callApi);
        }
    }

    private BroadcastReceiver callApi = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("response")) {
                displayData();
            }
        }
    };


}
