/*
 * displayData reads the search data held by the application object, collects the tiles of its
 * shortcut sections into one list, and sets a new adapter on the grid. onResume registers a
 * receiver for the "response" action and draws once; onPause unregisters it. In between, each
 * broadcast calls displayData again. The fragment keeps no copy of the data, so each redraw
 * reflects whatever the application holds at that moment.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.adapter.ILBA_GenreRecyclviewAdapter;
import com.raltevik.epicon.getset.GetSetSearch;
import com.raltevik.epicon.getset.GetSetTrendingNewSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tab of shortcuts: the tiles of every section of the search data whose display type is
 * "shortcut" or "shortcuts", in a three-column grid. It redraws on each "response" broadcast.
 */
public class ShortcutFragment extends Fragment {

    private RecyclerView rvShortcut;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rvShortcut = new RecyclerView(inflater.getContext());
        // Three tiles per row.
        rvShortcut.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        return rvShortcut;
    }

    public void displayData() {
        // Skipped when detached, or when the application is not MyApplication; the grid keeps its
        // previous adapter, or has none.
        if (getActivity() == null || !(getActivity().getApplication() instanceof MyApplication)) {
            return;
        }
        GetSetSearch getSetSearch = ((MyApplication) getActivity().getApplication()).getSetSearch();
        // Until search data is stored, nothing is drawn. The next resume or "response" broadcast
        // tries again.
        if (getSetSearch == null || getSetSearch.getGetSetTrendingSearches() == null) {
            return;
        }
        List<GetSetTrendingNewSearch> list = new ArrayList<>();
        for (int i = 0; i < getSetSearch.getGetSetTrendingSearches().size(); i++) {
            String type = getSetSearch.getGetSetTrendingSearches().get(i).getDisplay_type();
            // The match ignores case and accepts both spellings. Tiles from several matching
            // sections are joined in section order.
            if ("shortcut".equalsIgnoreCase(type) || "shortcuts".equalsIgnoreCase(type)) {
                list.addAll(getSetSearch.getGetSetTrendingSearches().get(i).getSetTrendingNewSearchList());
            }
        }
        // A new adapter each time replaces the whole grid instead of updating it in place.
        rvShortcut.setAdapter(new ILBA_GenreRecyclviewAdapter(getContext(), list));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Registered only while resumed, so broadcasts sent while paused are missed. The
            // displayData call just below catches up on anything stored in the meantime.
            getActivity().registerReceiver(callApi, new IntentFilter("response"));
        }
        displayData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Must pair with the registration in onResume, since unregistering a receiver that is
            // not registered throws.
            getActivity().unregisterReceiver(callApi);
        }
    }

    private final BroadcastReceiver callApi = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check, so only "response" intents redraw.
            if ("response".equals(intent.getAction())) {
                displayData();
            }
        }
    };
}
