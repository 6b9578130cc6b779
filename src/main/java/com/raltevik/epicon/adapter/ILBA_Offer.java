/*
 * Shows offer benefits as rows, each with the offer title and a vendor image loaded by Glide. The
 * constructor replaces the initial empty list with the caller's list reference, so the caller's
 * list is the data source. Row count and binding both read from that list.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.Benifits;

import java.util.ArrayList;
import java.util.List;

public class ILBA_Offer extends RecyclerView.Adapter<ILBA_Offer.MyViewHolder> {
    Context context;
    List<Benifits> benifitsList=new ArrayList<>();
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivOfferImg;
        TextView tvOfferDesc;
        public MyViewHolder(View view) {
            super(view);
            ivOfferImg = view.findViewById(R.id.ivOfferImg);
            tvOfferDesc = view.findViewById(R.id.tvOfferDesc);
        }
    }
    public ILBA_Offer(Context context, List<Benifits> benifitsList) {
        this.context=context;
        this.benifitsList=benifitsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_data_row, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The stored context is replaced with the parent's context when a holder is created, and
        // Glide uses it in onBindViewHolder.
        context = parent.getContext();
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)  {

        // Position indexes the list directly, so the list must not shrink without notifying the
        // adapter.
        Benifits benifits=benifitsList.get(position);
        holder.tvOfferDesc.setText(benifits.getOffer_title());
        Glide.with(context).load(benifits.getVendor_image()).into(holder.ivOfferImg);

    }

    @Override
    public int getItemCount() {
        return benifitsList.size();
    }
}
