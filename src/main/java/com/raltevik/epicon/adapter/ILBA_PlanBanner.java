/*
 * Shows plan banner images in a RecyclerView that appears to scroll endlessly. The constructor
 * copies the given URLs into its own list. getItemCount reports Integer.MAX_VALUE whenever that
 * list is non-empty, and binding maps each position back into the list with modulo.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;

import java.util.ArrayList;
import java.util.List;

public class ILBA_PlanBanner extends RecyclerView.Adapter<ILBA_PlanBanner.ViewHolder> {
    private ArrayList<String> planList;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgBanner;

        public ViewHolder(View view){
            super(view);
            imgBanner = (ImageView)view.findViewById(R.id.imgBanner);
        }
    }

    public ILBA_PlanBanner(Context context, List<String> data){
        this.context = context;
        planList = new ArrayList<>();
        // Copying means later changes to the caller's list do not affect the banners already
        // shown.
        planList.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.banner_plan, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // positions wrap around the list so the banners loop endlessly
        position = position % (planList.size());
        // The placeholder shows while Glide loads the image.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.placeholder_read);
        Glide.with(context)
                .load(planList.get(position))
                .apply(requestOptions)
                .into(holder.imgBanner);
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero items, so onBindViewHolder never runs a modulo by zero.
        return planList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
