/*
 * Lists redeemable offers, each showing a vendor image, an epicoin amount and an offer title. Rows
 * come from a caller-supplied list of OffersData. Two caller-registered callbacks of the same
 * OnItemClickI type receive taps. The view-details tap goes to the callback set by setClick. The
 * redeem tap first requires a session, and without one it shows the sign-in dialog tagged with the
 * Epicoins event category. Only after that check does it go to the callback set by setRedeemClick.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetOffersData;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.utils.StatMethods;

import java.util.List;

public class ILBA_RedeemEpicoins extends RecyclerView.Adapter<ILBA_RedeemEpicoins.MyViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * Both fields share one interface, but onItemClickI only ever receives clickObject and
     * onItemClickRedeem only ever receives clickRedeemObject.
     */
    private OnItemClickI onItemClickI, onItemClickRedeem;
    private Bundle bundle;
    private List<GetSetOffersData.OffersData> offersData;

    public ILBA_RedeemEpicoins(Context context, List<GetSetOffersData.OffersData> offersData){

        this.context = context;
        this.offersData = offersData;
        // The cast means the constructor throws ClassCastException unless an Activity is passed.
        this.activity = (Activity) context;
    }

    /**
     * Registering is optional, because every call site checks for null before invoking the
     * callback.
     */
    public void setClick(OnItemClickI clickI) {

        onItemClickI = clickI;
    }

    public void setRedeemClick(OnItemClickI clickI) {

        onItemClickRedeem = clickI;
    }

    public interface OnItemClickI {

        void clickObject(GetSetOffersData.OffersData offersData);
        void clickRedeemObject(GetSetOffersData.OffersData offersData);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVendorImg, ivBackground;
        TextView tvEpicoins, tvOfferDesc, tv_redeem, tvViewDetails;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEpicoins = itemView.findViewById(R.id.tvEpicoins);
            tvOfferDesc = itemView.findViewById(R.id.tvOfferDesc);
            tv_redeem = itemView.findViewById(R.id.tv_redeem);
            tvViewDetails = itemView.findViewById(R.id.tvViewDetails);
            ivVendorImg = itemView.findViewById(R.id.ivVendorImg);
            ivBackground = itemView.findViewById(R.id.ivBackground);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_epicoins_row, null);
        MyViewHolder holder = new MyViewHolder(view);
        // The context is replaced with the parent's context whenever a holder is created. Glide
        // and the sign-in dialog then use this one, so it must also be an Activity.
        context = parent.getContext();

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The lambdas below capture this offer, so a tap reports the offer bound to the row at
        // that moment. Rebinding a recycled holder replaces both listeners.
        GetSetOffersData.OffersData offerData = offersData.get(position);
        Glide.with(context)
                .load(offerData.getVendorImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions())
                .into(holder.ivVendorImg);


        holder.tvEpicoins.setText(String.valueOf(offerData.getEpicoins()));
        holder.tvEpicoins.setText(offerData.getEpicoins()+"");
        holder.tvOfferDesc.setText(offerData.getOfferTitle());
        holder.tvViewDetails.setOnClickListener(view -> {

            if (onItemClickI != null) {

                onItemClickI.clickObject(offerData);
            }
        });

        holder.tv_redeem.setOnClickListener(view -> {

            // Without a session the redeem callback is never called, even when one is registered.
            if(!StatMethods.isSession()){
                StatMethods.showSignInDialog((Activity) context, EventCategory.Epicoins.toString());
            }
            else {

                if (onItemClickRedeem != null) {

                    onItemClickRedeem.clickRedeemObject(offerData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return offersData.size();
    }
}
