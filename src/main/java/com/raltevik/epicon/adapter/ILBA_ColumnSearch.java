/*
 * Shows search results as a vertical list of content-type rows, each holding a horizontal
 * ILBA_RowSearch list. The keys of the linked map are the content types, and the row order comes
 * from the map's iteration order. dataSetChange swaps in a new map and redraws every row.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ILBA_ColumnSearch extends RecyclerView.Adapter<ILBA_ColumnSearch.ViewHolder> {
    private LinkedHashMap<String, List<ContentData>> linkedHashMap;
    private Context context;
    private ArrayList<String> displayList;
    private boolean isSearch;

    public ILBA_ColumnSearch(Context context, LinkedHashMap<String, List<ContentData>> linkedHashMap, boolean isSearch) {
        Set<String> typeList = linkedHashMap.keySet();
        // Copies the keys into a list so a row can be found by position; this list and the map
        // must stay in step, which dataSetChange keeps.
        displayList = new ArrayList<>(typeList);
        this.linkedHashMap = linkedHashMap;
        this.context = context;
        this.isSearch = isSearch;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_col_search, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Replaces the key list and the map together, then redraws the whole list instead of updating
     * single rows.
     */
    public void dataSetChange(LinkedHashMap<String, List<ContentData>> linkedHashMap) {
        Set<String> typeList = linkedHashMap.keySet();
        displayList = new ArrayList<>(typeList);
        this.linkedHashMap = linkedHashMap;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String key = displayList.get(position);
        holder.tvContentType.setText(setDisplayType(key));

        // Fetches the items for this type by the same key and builds a new row adapter on each
        // bind.
        List<ContentData> contentDataList = linkedHashMap.get(key);
        ILBA_RowSearch listRowSearch = new ILBA_RowSearch(context, key, contentDataList);

        holder.rvRowSearch.setHasFixedSize(true);
        holder.rvRowSearch.setAdapter(listRowSearch);
        holder.rvRowSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Turns a type key into its localized heading, ignoring case, e.g. "LISTEN" gives the listen
     * string; any unrecognised key falls through to the watch heading.
     */
    private String setDisplayType(String displayType) {
        String title = "";
        switch (displayType.toLowerCase()) {
            case "listen":
                title = context.getString(R.string.listen);
                break;
            case "win":
                title = context.getString(R.string.win);
                break;
            case "read":
                title = context.getString(R.string.read);
                break;
            case "play":
                title = context.getString(R.string.play);
                break;
            case "watch":
            default:
                title = context.getString(R.string.watch);
                break;
        }
        return title;
    }


    @Override
    public int getItemCount() {
        return displayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContentType;
        private RecyclerView rvRowSearch;

        ViewHolder(View itemView) {
            super(itemView);
            tvContentType = itemView.findViewById(R.id.tvContentType);
            rvRowSearch = itemView.findViewById(R.id.rvRowSearch);
        }
    }
}
