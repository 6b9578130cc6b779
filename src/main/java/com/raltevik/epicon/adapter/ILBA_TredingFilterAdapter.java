/*
 * Shows filter labels as a single-choice list. The selected label gets the highlight background
 * and black text, and the rest get the plain background and grey-pink text. Tapping a label stores
 * its position in index, redraws every row and reports the label and position to the
 * ListAdapterListener. setData replaces the list, listener and selection from outside.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class ILBA_TredingFilterAdapter extends RecyclerView.Adapter<ILBA_TredingFilterAdapter.ViewHolder> {

    private List<String> listdata;
    /**
     * Position of the highlighted label. It starts at 0, so the first label is highlighted until
     * another is tapped or setData sets it.
     */
    private int index;
    private ListAdapterListener mListener;

    private Context context;

    public interface ListAdapterListener {
        void onClickAtOKButton(String value, int pos);
    }

    public ILBA_TredingFilterAdapter(Context context, ArrayList<String> listdata, ListAdapterListener mListener) {
        this.mListener = mListener;
        this.listdata = listdata;
        this.context = context;
    }

    /**
     * Redraws all rows, so a new selection takes effect even when the same list is passed again.
     */
    public void setData(int index, ArrayList<String> listdata, ListAdapterListener mListener) {
        this.mListener = mListener;
        this.listdata = listdata;
        this.index = index;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String item = listdata.get(position);
        holder.textView.setText(item);
        holder.textView.setOnClickListener(view -> {
            // The whole data set is redrawn rather than two rows, so the old highlight is cleared
            // wherever it is. The listener is called after that.
            index = position;
            notifyDataSetChanged();
            mListener.onClickAtOKButton(item, position);
        });

        if (index == position) {
            holder.textView.setBackgroundResource(R.drawable.changebacground);
            // Colours are resolved through the SDK's application context, not the context passed
            // to the constructor.
            holder.textView.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.black));


        } else {
            holder.textView.setBackgroundResource(R.drawable.newsearchview);
            holder.textView.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.grey_pink));

        }

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {

            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.name);


        }

    }

}
