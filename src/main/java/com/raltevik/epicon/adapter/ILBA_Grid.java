package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltevik.epicon.getset.ContentData;

import java.util.ArrayList;

public class ILBA_Grid extends BaseAdapter {



    private Context mContext;



    ArrayList<ContentData> categoryItemData;
    LayoutInflater inflter;

    public ILBA_Grid(ArrayList<ContentData> categoryItemData, Context mContext) {

        this.categoryItemData = categoryItemData;
        this.mContext = mContext;
        inflter = (LayoutInflater .from(mContext));

    }
    /**
     * Views are never shared between positions, since getItemViewType opts every item out of
     * recycling. An empty list still reports 1, because an adapter must declare at least one type.
     */
    @Override
    public int getViewTypeCount() {
        return categoryItemData.size() > 0 ? getCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }
    @Override
    public int getCount() {
        return categoryItemData.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryItemData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return null;
    }
}
