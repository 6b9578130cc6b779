/*
 * Shows each redeemed offer as a list row with vendor image, coin count, coupon code and dates.
 * RecyclerView inflates summary_row through onCreateViewHolder, MyViewHolder looks its views up
 * once, and onBindViewHolder fills them from the Offer at that position. Dates pass through
 * getFormattedDate. Whether the redeemed date formats to text decides which of two date layouts
 * the row shows.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetOfferReedeem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ILBA_SummaryEpicoins extends RecyclerView.Adapter<ILBA_SummaryEpicoins.MyViewHolder> {
    private Context context;

    /**
     * The caller's list itself is kept, not a copy, so changes to it show only after the adapter
     * is notified.
     */
    private List<GetSetOfferReedeem.Offer> list;

    public ILBA_SummaryEpicoins(Context context,
                                List<GetSetOfferReedeem.Offer> moviesList) {
        this.list = moviesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.summary_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GetSetOfferReedeem.Offer content = list.get(position);
        try {
            // A failure while starting the image load is logged, and the text fields below are
            // still filled.
            Glide.with(context)
                    .load(content.getVendorImage())
                    .into(holder.ivVendorImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Appending an empty string makes the value text, so a numeric count goes to setText as
        // characters rather than as a resource id.
        holder.tvEpicoins.setText(content.getEpicoins() + "");
        holder.tvCouponCode.setText(content.getCouponCode());

        // An empty formatted redeemed date shows only the expiry block. Both branches set both
        // visibilities because a recycled row may still carry the other layout.
        if (getFormattedDate(content.getReedemOn()).equals("")) {
            holder.lllastRow.setVisibility(View.GONE);
            holder.llExpiryDate.setVisibility(View.VISIBLE);
            holder.tvExpiryDateC.setText(getFormattedDate(content.getOfferExpiryDate()));
        } else {
            holder.llExpiryDate.setVisibility(View.GONE);
            holder.lllastRow.setVisibility(View.VISIBLE);
            holder.tvReedemedDate.setText(getFormattedDate(content.getReedemOn()));
            holder.tvExpiryDate.setText(getFormattedDate(content.getOfferExpiryDate()));
        }
    }

    /**
     * Returns "" for null, for text without a 'T', or when parsing fails. Otherwise parse reads
     * only the leading yyyy-MM-dd part and ignores the rest, and the result has a leading space,
     * e.g. "YYYY-MM-DDThh:mm" gives " DD/MM/YYYY".
     */
    private String getFormattedDate(String date) {
        String finalDateStr = "";
        if (date != null && date.contains("T")) {


            SimpleDateFormat monthDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = monthDateFormat.parse(date);
                finalDateStr = " " + new SimpleDateFormat("dd/MM/yyyy").format(date1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return finalDateStr;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVendorImg;
        private LinearLayout llExpiryDate;
        private TextView tvEpicoins, tvCouponCode, tvReedemedDate, tvExpiryDate, tvExpiryDateC;
        private LinearLayout lllastRow;


        public MyViewHolder(View view) {
            super(view);
            ivVendorImg = (ImageView) view.findViewById(R.id.ivVendorImg);
            tvEpicoins = (TextView) view.findViewById(R.id.tvEpicoins);
            tvCouponCode = (TextView) view.findViewById(R.id.tvCouponCode);
            tvReedemedDate = (TextView) view.findViewById(R.id.tvReedemedDate);
            tvExpiryDate = (TextView) view.findViewById(R.id.tvExpiryDate);
            tvExpiryDateC = (TextView) view.findViewById(R.id.tvExpiryDateC);
            lllastRow = (LinearLayout) view.findViewById(R.id.lllastRow);
            llExpiryDate = (LinearLayout) view.findViewById(R.id.llExpiryDate);


        }
    }
}
