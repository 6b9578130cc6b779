/*
 * Shows ten shimmering skeleton rows while real content loads. getItemViewType turns the viewType
 * and from settings into a layout number per row, and onCreateViewHolder maps that number to a
 * banner, watch, read or listen skeleton. onBindViewHolder starts or stops the shimmer depending
 * on endAnim, and from decides which title placeholders show.
 */
package com.raltevik.epicon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class PlaceHolderAdapter extends RecyclerView.Adapter<PlaceHolderAdapter.ViewHolder> {
    /**
     * With -1 the layout varies by position. Any other value is used for every row except the
     * first row of a home list.
     */
    private int viewType;
    private String from = "home";
    private boolean endAnim = false;

    public PlaceHolderAdapter(int viewType, String from) {
        this.viewType = viewType;
        this.from = from;
    }

    /**
     * The flag is never cleared in this class, so once this runs every row rebinds with its
     * shimmer stopped.
     */
    public void endAnim() {
        endAnim = true;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0 is the banner, 2 read and 3 listen. Types 1, 4 and any other value all use the
        // watch skeleton.
        switch (i) {
            case 0:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_placeholder, viewGroup, false));
            case 1:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_placeholder, viewGroup, false));
            case 2:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_placeholder, viewGroup, false));
            case 3:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_listen_placeholder, viewGroup, false));
            case 4:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_placeholder, viewGroup, false));
            default:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_placeholder, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (endAnim)
            viewHolder.hidePlaceHolder();
        else
            viewHolder.showPlaceholder();
    }


    @Override
    public int getItemViewType(int position) {
        // With -1, a home list gives types 0 to 9 (banner, watch, read, listen, then watch) and a
        // search list gives 1 to 10 (watch, read, listen, then watch). Any other from falls
        // through and returns -1, the watch skeleton.
        if (viewType == -1) {
            if (from.equals("home"))
                return position;
            else if (from.equals("search"))
                return position + 1;
        } else {
            // Otherwise only row 0 of a home list becomes the banner, e.g. viewType 2 gives one
            // banner, then nine read rows.
            if (position == 0)
                if (from.equals("home"))
                    return position;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten rows whatever the settings.
        return 10;

    }

    /**
     * Not static, so it can read the adapter's from field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ShimmerFrameLayout mShimmerViewContainer;
        private CardView cvTitle, cvTitleB1, cvTitleB2;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);
            cvTitle = itemView.findViewById(R.id.cvTitle);
            cvTitleB1 = itemView.findViewById(R.id.cvTitleB1);
            cvTitleB2 = itemView.findViewById(R.id.cvTitleB2);
        }

        public void showPlaceholder() {
            // Layouts without a shimmer container skip starting the shimmer.
            if (mShimmerViewContainer != null) {
                mShimmerViewContainer.startShimmer();
            }
            // Home shows one title, search shows three, and any other from hides the title.
            if (from.equals("home"))
                cvTitle.setVisibility(View.VISIBLE);
            else if (from.equals("search")) {
                cvTitleB1.setVisibility(View.VISIBLE);
                cvTitleB2.setVisibility(View.VISIBLE);
                cvTitle.setVisibility(View.VISIBLE);
            } else cvTitle.setVisibility(View.GONE);
        }

        public void hidePlaceHolder() {
            if (mShimmerViewContainer != null) {
                mShimmerViewContainer.stopShimmer();
            }
        }
    }
}
