/*
 * Shows the trending part of the search data cached in MyApplication. The entries of the third
 * top-level section become horizontal filter labels, and the chosen label's item list fills a grid
 * below. displaydata rebuilds labels and maps on each resume and whenever a "response" broadcast
 * arrives while resumed. fetchdata swaps the grid adapter for one display type, and selectedItem
 * carries the user's choice across rebuilds so that a refresh does not reset to the first label.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_RowSearch;
import com.raltevik.epicon.adapter.ILBA_TredingFilterAdapter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetSearch;
import com.raltevik.epicon.utils.IndexedLinkedHashMap;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TrendingFragment extends Fragment implements ILBA_TredingFilterAdapter.ListAdapterListener {
    private ILBA_TredingFilterAdapter adapter;
    private ArrayList<String> displayType;
    /**
     * Maps display type to item list for fetchdata. indexedLinkedHashMap holds the same entries so
     * that a label position can be mapped back to its display type.
     */
    private LinkedHashMap<String, List<ContentData>> linkedHashMap;
    private IndexedLinkedHashMap<String, List<ContentData>> indexedLinkedHashMap;
    private List<ContentData> contentDataList = new ArrayList<>();
    private RecyclerView rvtrendingFilterrv, rvTrendingList;
    private ILBA_RowSearch ilba_rowSearch;
    private GetSetSearch getSetSearch;
    private SearchPresenter searchPresenter;
    private GlobalModel globalModel;
    /**
     * Stays -1 until a label is tapped. After that, displaydata refills the existing adapter at
     * this position.
     */
    private int selectedItem = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        rvtrendingFilterrv = view.findViewById(R.id.rvTrendingfilter);
        rvTrendingList = view.findViewById(R.id.rvTrendingList);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (searchPresenter == null) {
            searchPresenter = new SearchPresenter(getActivity());
        }

        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }

    }

    @Override
    public void onClickAtOKButton(String data, int selecteItem) {
        fetchdata(data);
        this.selectedItem = selecteItem;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Pairs with the unregister in onPause, so refreshes run only while resumed. The two
            // calls must stay matched because unregistering a receiver that was never registered
            // throws.
            getActivity().registerReceiver(callApi, new IntentFilter("response"));
        }
        displaydata();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(callApi);
        }

    }

    private void displaydata() {
        // Nothing is drawn until MyApplication holds search data; a later "response" broadcast
        // runs this again.
        getSetSearch = ((MyApplication) getActivity().getApplication()).getSetSearch();
        if (getSetSearch != null) {
            displayType = new ArrayList<>();
            linkedHashMap = new LinkedHashMap<>();
            indexedLinkedHashMap = new IndexedLinkedHashMap<>();
            // Trending filters are taken from the third section of the search data
            for (int i = 0; i < getSetSearch.getGetSetTrendingSearches().get(2).getSetTrendingNewSearchList().size(); i++) {
                displayType.add(getSetSearch.getGetSetTrendingSearches().get(2).getSetTrendingNewSearchList().get(i).getDisplay_type());
                linkedHashMap.put(getSetSearch.getGetSetTrendingSearches().get(2).getSetTrendingNewSearchList().get(i).getDisplay_type(), getSetSearch.getGetSetTrendingSearches().get(2).getSetTrendingNewSearchList().get(i).getContentDataList());
                indexedLinkedHashMap.put(getSetSearch.getGetSetTrendingSearches().get(2).getSetTrendingNewSearchList().get(i).getDisplay_type(), getSetSearch.getGetSetTrendingSearches().get(2).getSetTrendingNewSearchList().get(i).getContentDataList());
            }
            // For example, with labels [movies, watch, shows] and "watch" tapped, selectedItem is
            // 1. A refresh then calls setData(1, ...) and fetchdata("watch"), which keeps the same
            // label and a two-column grid.
            if (selectedItem != -1) {
                adapter.setData(selectedItem, displayType, this);
                rvtrendingFilterrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvtrendingFilterrv.setAdapter(adapter);
                fetchdata(indexedLinkedHashMap.getKeyAtIndex(selectedItem));
            } else {
                adapter = new ILBA_TredingFilterAdapter(getContext(), displayType, this);
                rvtrendingFilterrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvtrendingFilterrv.setAdapter(adapter);
                // With no selection, the first label's list is shown.
                fetchdata(indexedLinkedHashMap.getKeyAtIndex(0));
            }

        }
    }

    private void fetchdata(String displaYtype) {
        contentDataList = linkedHashMap.get(displaYtype);
        ilba_rowSearch = new ILBA_RowSearch(getActivity(), displaYtype, contentDataList);
        // "watch" uses two columns; all other types use three.
        if (displaYtype.equalsIgnoreCase("watch")) {
            rvTrendingList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            rvTrendingList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        rvTrendingList.setAdapter(ilba_rowSearch);

    }

    /**
     * Reruns displaydata when a broadcast with action "response" arrives, which picks up whatever
     * search data MyApplication now holds.
     */
    private BroadcastReceiver callApi = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("response")) {
                displaydata();
            }
        }
    };


}
