/*
 * Shows catalogue artwork in a row of square cards and opens a catalogue view when one is tapped.
 * onCreateViewHolder inflates item_search_listen, and onBindViewHolder sizes each card from the
 * screen width, hides every overlay view and loads the item's icon with Glide. The adapter is the
 * click listener for every image. The row position goes from onBindViewHolder to onClick through
 * the image view's tag. onClick builds a FragViewAll for that row's catalog and swaps it into
 * flMain.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetTrendingNewSearch;
import com.raltevik.epicon.home.FragViewAll;

import java.util.List;

/**
 * The adapter itself is the OnClickListener, so one listener serves every row and tells rows apart
 * only by the tag set during binding.
 */
public class ILBA_RecyclerViewAdapter extends RecyclerView.Adapter<ILBA_RecyclerViewAdapter.MyViewHolder> implements View.OnClickListener{

    /**
     * This must be an Activity for binding and a FragmentActivity for navigation, since both paths
     * cast it.
     */
    private Context context;
    private List<GetSetTrendingNewSearch> data;

    public ILBA_RecyclerViewAdapter(Context ctx, List<GetSetTrendingNewSearch> d){
        context = ctx;
        data = d;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView, ivPopupSL, ivPremSL, ivShadow;
        public TextView tvTitleSL, tvTypeSL;
        public ConstraintLayout rlCatalogueSL;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivCatalogueSL);
            tvTypeSL = itemView.findViewById(R.id.tvTypeSL);
            tvTitleSL = itemView.findViewById(R.id.tvTitleSL);
            rlCatalogueSL = itemView.findViewById(R.id.rlCatalogueSL);
            ivPremSL = itemView.findViewById(R.id.ivPremSL);
            ivShadow = itemView.findViewById(R.id.ivShadow);
            ivPopupSL = itemView.findViewById(R.id.ivPopupSL);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params that binding then resizes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_listen, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any failure while binding is printed and swallowed, such as a context that is not an
        // Activity. The row then stays partly bound instead of crashing the list.
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = holder.rlCatalogueSL.getLayoutParams();
            // The card width is about a third of the screen, leaving a small margin. On a 1080 px
            // wide screen, 1080 / 3.1 ≈ 348.39, which rounds to 348 px.
            layoutParams.width = (int) Math.round(width/3.1);
            // The image height uses the same value as the card width, so the artwork is square.
            holder.imageView.getLayoutParams().height = (int) Math.round(width/3.1);
            // Every text and overlay icon in the shared layout is hidden, so this list shows only
            // the artwork.
            holder.tvTitleSL.setVisibility(View.GONE);
            holder.tvTypeSL.setVisibility(View.GONE);
            holder.ivPopupSL.setVisibility(View.GONE);
            holder.ivPremSL.setVisibility(View.GONE);
            holder.ivShadow.setVisibility(View.GONE);

            GetSetTrendingNewSearch getSetData = data.get(position);

            Glide.with(context)
                    .load(getSetData.getIcon())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(14)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageView);

            // The tag holds the adapter position at bind time, and onClick unboxes it to find the
            // data row.
            holder.imageView.setTag(position);
            holder.imageView.setOnClickListener(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        int catalogId;

        // Only the catalogue image has this listener, but the id check keeps navigation limited to
        // that view.
        if (v.getId() == R.id.ivCatalogueSL){
            catalogId = data.get(position).getCatalogId();

            // Generate the catalog item's corresponding fragment
            FragViewAll fragViewAll = new FragViewAll();
            Bundle bundle = new Bundle();
            bundle.putInt("catalogId", catalogId);
            bundle.putString("displayTitle", data.get(position).getCatalogName());
            fragViewAll.setArguments(bundle);

            // Replacing the current fragment with the generated fragment
            if(context!=null){
                ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flMain, fragViewAll).addToBackStack(fragViewAll.getClass().getName() )
                        .commit();
            }
        }
    }
}
