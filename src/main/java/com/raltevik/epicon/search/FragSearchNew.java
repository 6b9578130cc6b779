/*
 * Shows search results for either a genre or a typed term. onActivityCreated reads the "Genre" or
 * "searchvalue" argument, labels the header, and asks SearchPresenter.getSearchNew to post results
 * into this fragment's GlobalModel. init observes that LiveData. displaydata turns each returned
 * section into a horizontal filter label and an entry in two maps keyed by display type. fetchdata
 * then fills a grid with the chosen section's items and shows their count, while selectedItem lets
 * a fresh result keep the user's chosen section.
 */
package com.raltevik.epicon.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_RowSearch;
import com.raltevik.epicon.adapter.ILBA_TredingFilterAdapter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetGenre;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.IndexedLinkedHashMap;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragSearchNew extends Fragment implements ILBA_TredingFilterAdapter.ListAdapterListener {
    private List<ContentData> contentDataList = new ArrayList<>();
    /**
     * Maps display type to item list; fetchdata reads it, and each displaydata call rebuilds it.
     */
    private LinkedHashMap<String, List<ContentData>> contentHashmap;
    /**
     * Holds the same entries as contentHashmap so that a filter position can be turned back into
     * its display type through getKeyAtIndex.
     */
    private IndexedLinkedHashMap<String, List<ContentData>> indexedLinkedHashMap;
    private RecyclerView rvtrendingFilterrv;
    private ILBA_TredingFilterAdapter adapter;
    private ILBA_RowSearch adap_row;
    private RecyclerView rvTrendingList;
    private SearchPresenter searchPresenter;
    private GlobalModel globalModel;
    private RelativeLayout rlGenre, rlSearch;
    private TextView tvSearchResult, tvCount, tvSearchText;
    /**
     * Position of the last tapped filter. -1 means none yet, so displaydata builds a fresh adapter
     * and opens the first section.
     */
    private int selectedItem = -1;
    /**
     * genre starts empty so getSearchNew leaves the genre key out when there is no "Genre"
     * argument; searchTerm stays null in the same case.
     */
    private String genre = "", searchTerm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        rvtrendingFilterrv = view.findViewById(R.id.rvTrendingfilter);
        rvTrendingList = view.findViewById(R.id.rvTrendingList);
        rlGenre = view.findViewById(R.id.rlGenre);
        rlSearch = view.findViewById(R.id.rlSearch);
        tvSearchResult = view.findViewById(R.id.tvSearchResult);

        tvCount = view.findViewById(R.id.tvCount);
        tvSearchText = view.findViewById(R.id.tvSearchText);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            TextView toolTitle = getActivity().findViewById(R.id.tvToolTitle);
            toolTitle.setText(R.string.search);
            ((MainActivity) getActivity()).enableViews(true);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("Genre")) {
                genre = bundle.getString("Genre");
                rlGenre.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                if (genre != null) {
                    // Capitalises only the first letter and wraps the result in quotes, so "drama"
                    // shows as ‘Drama’.
                    tvSearchResult.setText("‘" + String.valueOf(genre.charAt(0)).toUpperCase() + genre.substring(1, genre.length()) + "’");
                }
            }

            // Checked after "Genre", so if both keys are present the search header is the one left
            // visible; both values still go into the request.
            if (bundle.containsKey("searchvalue")) {
                searchTerm = bundle.getString("searchvalue");
                rlGenre.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                if (searchTerm != null) {
                    tvSearchText.setText("‘" + searchTerm + "’");
                }
            }
        }
        if (searchPresenter == null) {
            searchPresenter = new SearchPresenter(getActivity());
        }

        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        // adap_row is null only until the first list is shown. When the view is rebuilt from the
        // back stack the fields survive, so no new request is sent and the observer set up in init
        // gets the last posted value again.
        if (adap_row == null) {
            searchPresenter.getSearchNew(globalModel, genre, searchTerm);
        }
        init();
    }

    @Override
    public void onClickAtOKButton(String data, int selecteItem) {
        fetchdata(data);
        this.selectedItem = selecteItem;
    }

    public void init() {
        // Bound to the view lifecycle owner, so the observer is dropped with the view and re-added
        // by the next onActivityCreated without stacking duplicates.
        globalModel.getSetGenreData().observe(getViewLifecycleOwner(), setGenre -> {
            displaydata(setGenre);
        });


    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the toolbar title for the screen underneath. Any failure here, such as the
        // activity not being a MainActivity, is printed and ignored.
        try {
            if (getActivity() != null) {
                TextView toolTitle = getActivity().findViewById(R.id.tvToolTitle);
                toolTitle.setText(R.string.myprofile);
                ((MainActivity) getActivity()).enableViews(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displaydata(GetSetGenre data) {
        ArrayList<String> filteredDataList = new ArrayList<>();
        if (data != null) {
            contentHashmap = new LinkedHashMap<>();
            indexedLinkedHashMap = new IndexedLinkedHashMap<>();
            // Labels are added in response order. A repeated display type adds a second label, but
            // the maps keep only its later list.
            for (int i = 0; i < data.getSetGenreSearches().size(); i++) {

                filteredDataList.add(data.getSetGenreSearches().get(i).getDisplay_type());
                contentHashmap.put(data.getSetGenreSearches().get(i).getDisplay_type(), data.getSetGenreSearches().get(i).getContentDataList());
                indexedLinkedHashMap.put(data.getSetGenreSearches().get(i).getDisplay_type(), data.getSetGenreSearches().get(i).getContentDataList());
            }
            // A stored position means an adapter already exists, so it is refilled with setData
            // and keeps the highlighted label instead of being replaced.
            if (selectedItem != -1) {
                adapter.setData(selectedItem, filteredDataList, this);
                rvtrendingFilterrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvtrendingFilterrv.setAdapter(adapter);
                fetchdata(indexedLinkedHashMap.getKeyAtIndex(selectedItem));

            } else {
                adapter = new ILBA_TredingFilterAdapter(getContext(), filteredDataList, this);
                rvtrendingFilterrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvtrendingFilterrv.setAdapter(adapter);
                // With no sections the filter row is empty and the results grid keeps what it
                // showed before.
                if (!filteredDataList.isEmpty()) {
                    fetchdata(indexedLinkedHashMap.getKeyAtIndex(0));
                }
            }
        }
    }

    private void fetchdata(String s) {
        contentDataList = contentHashmap.get(s);
        // Shows the section size in quotes, so a list of 12 items reads ‘12’.
        tvCount.setText("‘" + contentDataList.size() + "’");
        adap_row = new ILBA_RowSearch(getActivity(), s, contentDataList);
        // "watch" items get a two-column grid; every other type gets three columns.
        if (s.equalsIgnoreCase("watch")) {
            rvTrendingList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            rvTrendingList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        rvTrendingList.setAdapter(adap_row);
    }

}
