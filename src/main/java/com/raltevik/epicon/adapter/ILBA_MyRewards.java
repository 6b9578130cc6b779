/*
 * Lists payment methods as single-choice rows in a ListAdapter, so items arrive through submitList
 * and are diffed with DIFF_CALLBACK. lastChecked holds the adapter position of the chosen row, and
 * binding checks the radio button and marks the selected state only on that row. Tapping either
 * the row or its radio button records the position, reports the Method through SendSelectedPM, and
 * rebinds every row so the earlier choice is unchecked. The listener from setOnClick is called on
 * every tap, so it needs to be set before the first one.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.Method;

public class ILBA_MyRewards extends ListAdapter<Method, ILBA_MyRewards.ViewHolder> {
    private   SendSelectedPM sendSelectedPM;
    /**
     * -1 means nothing is chosen yet, so no row starts checked.
     */
    private int lastChecked = -1;
    private Activity context;

    public interface SendSelectedPM {
        void selectedPM(Method obj);
    }

    public static final DiffUtil.ItemCallback<Method> DIFF_CALLBACK = new DiffUtil.ItemCallback<Method>() {
        @Override
        public boolean areItemsTheSame(Method oldItem, Method newItem) {
            // Items count as the same only when they are the same object instance. Contents are
            // compared by getPgSource, so a freshly built but equal Method is treated as a removal
            // plus an insertion.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Method oldItem, Method newItem) {
            return oldItem.getPgSource().equals(newItem.getPgSource());
        }

    };

    public ILBA_MyRewards(Activity context) {
        super(DIFF_CALLBACK);
        this.sendSelectedPM = sendSelectedPM;
        this.context = context;
    }

    public void setOnClick(SendSelectedPM sendSelectedPM) {
        this.sendSelectedPM = sendSelectedPM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_rewards, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Method item = getItem(position);
        holder.tvPayMTitle.setText(item.getTitle());
        holder.tvPayMOffer.setText(item.getOfferTitle());
        // The amount is written only when it is non-empty. Otherwise the text view keeps what it
        // already showed, which for a recycled holder is the previous item's amount.
        if (item.getTotalAmountAvailable()!=null && !item.getTotalAmountAvailable().equals("")){
            holder.tvAmountAvPM.setText(item.getTotalAmountAvailable());
        }

        try {
            Glide.with(context).load(item.getLogoSmall()).into(holder.ivRewards);
            // set the selected pm list item
            holder.rbSelectPM.setChecked(lastChecked == position);
            // For example, after a tap on position 2, lastChecked is 2 and the full rebind checks
            // row 2 and unchecks every other row.
            holder.itemView.setSelected(lastChecked == position);
            // The lambdas capture the position at bind time, and the full rebind after each tap
            // gives every row fresh listeners with current positions.
            holder.itemView.setOnClickListener(view -> {
                lastChecked = position;
                sendSelectedPM.selectedPM(item);
                notifyDataSetChanged();
            });

            holder.rbSelectPM.setOnClickListener(view -> {
                lastChecked = position;
                sendSelectedPM.selectedPM(item);
                notifyDataSetChanged();
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayMTitle,tvPayMOffer,tvAmountAvPM;
        RadioButton rbSelectPM;
        ImageView ivRewards;

        ViewHolder(View itemView) {
            super(itemView);
            tvPayMTitle = itemView.findViewById(R.id.tvPayMTitle);
            tvAmountAvPM = itemView.findViewById(R.id.tvAmountAvPM);
            tvPayMOffer = itemView.findViewById(R.id.tvPayMOffer);
            rbSelectPM = itemView.findViewById(R.id.rbSelectPM);
            ivRewards = itemView.findViewById(R.id.ivRewards);
        }
    }
}
