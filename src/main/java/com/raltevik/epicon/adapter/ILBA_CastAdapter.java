/*
 * Shows cast details as a two-column list, with each row pairing a role label, followed by a
 * colon, with a person's name. Only getCount and getView hold real logic: getItem returns null and
 * getItemId returns 0 for every position, so callers cannot get items or ids through the adapter.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetCast;

import java.util.ArrayList;

public class ILBA_CastAdapter extends BaseAdapter {

    /**
     * The empty list set here is replaced by the constructor argument, so that list is shared with
     * the caller and not copied.
     */
    private ArrayList<GetSetCast> listArr = new ArrayList<GetSetCast>();
    private LayoutInflater inflater;

    public ILBA_CastAdapter(ArrayList<GetSetCast> listArr, Activity activity) {
        this.listArr = listArr;
        // Inflater from the activity, used for every row that has no recycled view to reuse.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return listArr.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GetSetCast rowItem = null;

        // A row is inflated only when no recycled row is passed, and filled with text each time.
        if (view == null) {
            // Inflated with no parent, so the root layout parameters of list_cast are not applied
            // to the row.
            view = inflater.inflate(R.layout.list_cast, null);
        }
        rowItem = listArr.get(position);

        TextView tvKey = (TextView) view.findViewById(R.id.tvkey);
        TextView tvValue = (TextView) view.findViewById(R.id.tvvalue);

        // Appends a colon to the role label, e.g. a role "Director" is shown as "Director:" next
        // to the name.
        tvKey.setText(rowItem.getCast() + ":");
        tvValue.setText(rowItem.getCastName());
        return view;
    }
}
