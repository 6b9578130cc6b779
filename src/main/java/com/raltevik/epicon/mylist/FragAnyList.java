/*
 * Shows one content list, chosen by the "from" argument ("watch", "read" or "listen"). When the
 * view is created it first shows a placeholder adapter in a single column. Later the owner calls
 * updateFrag, which reads the content cached in MyApplication and swaps in the real two-column
 * grid or a "no records" message. updateFrag uses the views set in bindViews, so it must run after
 * onViewCreated.
 */
package com.raltevik.epicon.mylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.adapter.PlaceHolderAdapter;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.GetSetHomeList;

import java.util.ArrayList;
import java.util.List;

public class FragAnyList extends Fragment {


    /**
     * Stays -1 when "from" is missing or not one of the three names, and is then passed to
     * PlaceHolderAdapter as it is.
     */
    private int viewtype = -1;
    private PlaceHolderAdapter adapter;
    private RecyclerView rvWatchList;
    private TextView tvErrorWL;
    private GetSetHomeList getSetHomeList;

    public FragAnyList() {
        // An empty GetSetHomeList created here is later handed to each row adapter.
        getSetHomeList = new GetSetHomeList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_any_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }


    /**
     * Returns early when the fragment is detached. A null cache, which FragMyList sets on errors,
     * shows the error text.
     */
    void updateFrag() {
        if (getActivity() == null){
            return;
        }
        GetSetContent data = ((MyApplication) getActivity().getApplication()).getGetSetContent();
        if (data == null){
            loadError();
            return;
        }
        List<ContentData> listData = new ArrayList<>();
        // The default "" matches no case, so listData stays the new empty list and the error text
        // is shown. toLowerCase lets "Watch" match "watch".
        String from = "";

        if (getArguments() != null && getArguments().containsKey("from")) {
            from = getArguments().getString("from");
        }

        switch (from.toLowerCase()) {
            case "listen":
                listData = data.getContents().getListen();
                break;

            case "read":
                listData = data.getContents().getRead();
                break;

            case "watch":
                listData = data.getContents().getWatch();
                break;

        }

        // Stops the placeholder animation before the placeholder adapter is replaced.
        if (adapter != null) {
            adapter.endAnim();
        }

        // Only an empty list shows the error. A null list from the content passes on to
        // ILBA_RowAny.
        if (listData != null && listData.size() == 0){
            loadError();
            return;
        }

        ILBA_RowAny adapterLB = new ILBA_RowAny(getActivity(), from, listData,
                getResources().getString(R.string.mylist), false, getSetHomeList);
        tvErrorWL.setVisibility(View.GONE);
        rvWatchList.setVisibility(View.VISIBLE);
        rvWatchList.setAdapter(adapterLB);
        // Swaps the placeholder's single-column layout for a two-column vertical grid.
        rvWatchList.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rvWatchList.setHasFixedSize(true);
        adapterLB.setFrom(ScreenNames.Episode.toString(), false);
        adapterLB.notifyDataSetChanged();
    }

    private void loadError() {
        tvErrorWL.setText(getString(R.string.no_records));
        tvErrorWL.setVisibility(View.VISIBLE);
        rvWatchList.setVisibility(View.GONE);
    }

    /**
     * Maps "from" to the placeholder type: watch is 1, read is 2 and listen is 3. This order is
     * not the order of the tabs.
     */
    private void bindViews(View v) {
        String from = "";

        if (getArguments() != null && getArguments().containsKey("from")) {
            from = getArguments().getString("from");
        }

        switch (from.toLowerCase()) {
            case "watch":
                viewtype = 1;
                break;

            case "read":
                viewtype = 2;
                break;

            case "listen":
                viewtype = 3;
                break;

        }

        rvWatchList = v.findViewById(R.id.rvAnyList);
        tvErrorWL = v.findViewById(R.id.tvErrorAnyL);

        // The placeholder list stays on screen until updateFrag replaces it.
        adapter = new PlaceHolderAdapter(viewtype, "list");
        rvWatchList.setAdapter(adapter);
        rvWatchList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three tabs report the same screen name, "WatchList".
        MyApplication.getInstance().trackScreenView("WatchList");
    }

}
