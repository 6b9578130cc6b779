/*
 * Lists recent search terms. Tapping one fills FragSearch's static search field with the term,
 * hides the trending and recent lists and shows the column search results.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.Search;
import com.raltevik.epicon.search.FragSearch;

import java.util.List;

public class ILBA_RecentSearch extends RecyclerView.Adapter<ILBA_RecentSearch.MyViewHolder> {

    private List<Search> searchArrayList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRecentSearch;

        public MyViewHolder(View view) {
            super(view);
            tvRecentSearch = (TextView) view.findViewById(R.id.tvRecentSearch);
        }
    }

    public ILBA_RecentSearch(Context context, List<Search> searchArrayList) {
        this.context = context;
        this.searchArrayList = searchArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is overwritten with the parent's context each time a holder is created.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentsearch_data_row, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        context = parent.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(ILBA_RecentSearch.MyViewHolder holder, int position) {
        final Search search = searchArrayList.get(position);
        holder.tvRecentSearch.setText(search.getSearchText());
        holder.tvRecentSearch.setOnClickListener(v -> {
            // Relies on FragSearch's static views already existing; the cursor is placed after the
            // last character of the term.
            FragSearch.actv_Search.setText(search.getSearchText());
            FragSearch.actv_Search.setSelection(search.getSearchText().length());
            // Each visibility change is applied only when needed, so a second tap leaves the
            // screen in the same state.
            if (FragSearch.ll_trending.getVisibility() == View.VISIBLE) {
                FragSearch.ll_trending.setVisibility(View.GONE);
            }
            if (FragSearch.rvColumnSearch.getVisibility() == View.GONE) {
                FragSearch.rvColumnSearch.setVisibility(View.VISIBLE);
            }
            if (FragSearch.rvRecentSearch.getVisibility() == View.VISIBLE) {
                FragSearch.rvRecentSearch.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchArrayList.size();
    }
}
