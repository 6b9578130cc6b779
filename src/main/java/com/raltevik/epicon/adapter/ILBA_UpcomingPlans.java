/*
 * Lists a user's subscription plans, one row per purchase. Each row has a heading that tells
 * future plans from others, the capitalized plan name, start and end dates, and the price. The
 * constructor copies the given list, and onBindViewHolder reads each Content from that copy,
 * formatting dates through StatMethods.standardDateTime.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetPurchase;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

public class ILBA_UpcomingPlans extends RecyclerView.Adapter<ILBA_UpcomingPlans.MyViewHolder> {
    private ArrayList<GetSetPurchase.Content> listContent;

    private Activity context;

    public ILBA_UpcomingPlans(Activity context, List<GetSetPurchase.Content> listContent) {
        try {
            this.context = context;
            // Copied, so later changes to the caller's list do not reach the adapter.
            this.listContent = new ArrayList<>(listContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upcomingplan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding is logged, and the fields not yet set keep what the recycled
        // row last showed.
        try {

            GetSetPurchase.Content trans = listContent.get(position);

            // Status is matched without case, so "FUTURE" also gets the next-plan heading. Any
            // other status gets the past-plan heading.
            if (listContent.get(position).getPlanStatus().equalsIgnoreCase("future")) {
                holder.tvPlandetails.setText(context.getString(R.string.next_plan));
            } else {
                holder.tvPlandetails.setText(context.getString(R.string.past_plan));
            }

            if (trans.getPlanName() != null) {
                String planname = trans.getPlanName();
                // Uppercases only the first character, e.g. "gold" becomes "Gold". An empty name
                // throws here and the outer catch logs it.
                planname = planname.substring(0, 1).toUpperCase() + planname.substring(1);
                holder.tvPlanNameNP.setText(planname);
            }


            holder.tvStartDateNP.setText(StatMethods.standardDateTime(trans.getSubscriptionStartDate()));
            holder.tvEndDateNP.setText(StatMethods.standardDateTime(trans.getSubscriptionEndDate()));
            // Currency and amount are separated by one space, e.g. currency "USD" and amount 9
            // show "USD 9".
            holder.tvAmountNP.setText(trans.getCurrency() + " " + trans.getPlanAmount());


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlandetails, tvPlanNameNP, tvStartDateNP, tvEndDateNP, tvAmountNP;

        public MyViewHolder(View v) {
            super(v);
            tvPlandetails = v.findViewById(R.id.tvPlandetails);
            tvPlanNameNP = v.findViewById(R.id.tvPlanNameNP);
            tvStartDateNP = v.findViewById(R.id.tvStartDateNP);
            tvEndDateNP = v.findViewById(R.id.tvEndDateNP);
            tvAmountNP = v.findViewById(R.id.tvAmountNP);


        }
    }
}
