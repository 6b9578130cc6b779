/*
 * Copies the given list and picks one of three tile layouts for every position from the row's
 * displayType. Each tile is sized as a fraction of the screen width at bind time, and its artwork
 * is loaded with rounded corners by Glide. Taps are debounced. The item's own asset type, not the
 * row's, decides which detail fragment opens. The source label is the recommendation title when
 * set, else the display title. setData does not notify the RecyclerView, so callers must refresh
 * it themselves.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * One row (or grid) of content tiles of one asset type: watch, listen or read. A tap hands the item
 * to the registered {@link OnItemClickI}, or else opens the item's detail screen in R.id.flMain.
 */
public class ILBA_RowAny extends RecyclerView.Adapter<ILBA_RowAny.ViewHolder> implements View.OnClickListener {

    /**
     * View-type codes returned by getItemViewType; each ViewHolder keeps its code to know which
     * set of views it found.
     */
    private static final int watch = 0;
    private static final int read = 1;
    private static final int listen = 2;

    /**
     * Receives the tapped item and the source label (the recommendation title when set, else
     * displayTitle).
     */
    public interface OnItemClickI {
        void clickObject(ContentData contentData, String srcItem);
    }

    private final Context context;
    private final String displayType;
    /**
     * The adapter's own copy, so changes to the caller's list show only after setData.
     */
    private final ArrayList<ContentData> listContent;
    private final String displayTitle;
    private final boolean isVertical;
    private final GetSetHomeList homeList;
    private OnItemClickI onItemClickI;
    /**
     * Compared, ignoring case, with ScreenNames.Episode.toString() to choose the larger tile
     * sizes.
     */
    private String from = "";
    private boolean isEpisodesAll;
    /**
     * An empty string means the row is not a recommendation row.
     */
    private String recosense = "";

    /**
     * One timestamp covers every tile of this adapter: for example, taps on two different tiles
     * 200 ms apart open only the first.
     */
    private static final long CLICK_TIME_INTERVAL = 300;
    private long mLastClickTime = 0;

    public ILBA_RowAny(Context context, String displayType, List<ContentData> listContent, String displayTitle,
                       boolean isVertical, GetSetHomeList homeList) {
        this.context = context;
        // Null becomes "", so toLowerCase in getItemViewType never sees null; "" maps to the watch
        // layout.
        this.displayType = displayType == null ? "" : displayType;
        // A null list gives an empty adapter.
        this.listContent = listContent == null ? new ArrayList<>() : new ArrayList<>(listContent);
        this.displayTitle = displayTitle;
        this.isVertical = isVertical;
        this.homeList = homeList;
    }

    /** Where the row is shown (tiles are larger on episode screens) and whether it lists all episodes. */
    public void setFrom(String from, boolean isEpisodesAll) {
        this.from = from;
        this.isEpisodesAll = isEpisodesAll;
    }

    /** Once a listener is set, taps go to it instead of opening a detail screen. */
    public void setClick(OnItemClickI onItemClickI) {
        this.onItemClickI = onItemClickI;
    }

    /** Replaces the items (a "view all" list hands over its whole list after each page). */
    public void setData(List<ContentData> data) {
        // Clears and refills the same list, which the adapter does not announce, so the caller
        // must notify the RecyclerView afterwards.
        listContent.clear();
        if (data != null) {
            listContent.addAll(data);
        }
    }

    /** Marks the row as a recommendation row; the title is passed on as the item's source. */
    public void isRecosense(String title) {
        // Null resets the row to use displayTitle as the source.
        this.recosense = title == null ? "" : title;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any code other than read or listen falls through to the watch layout.
        switch (viewType) {
            case read:
                return new ViewHolder(inflater.inflate(R.layout.item_read, parent, false), read);
            case listen:
                return new ViewHolder(inflater.inflate(R.layout.item_listen, parent, false), listen);
            case watch:
            default:
                return new ViewHolder(inflater.inflate(R.layout.item_watch, parent, false), watch);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentData item = listContent.get(position);
        // Measured on every bind, so a rotation is reflected when tiles are bound again.
        int width = screenWidth();
        boolean large = ScreenNames.Episode.toString().equalsIgnoreCase(from);
        RequestOptions options = new RequestOptions();
        RelativeLayout tile;
        ImageView banner;
        switch (holder.viewType) {
            case read:
                tile = holder.rlReadAnyR;
                banner = holder.ivBannerAnyR;
                // Example at width 1080: a read tile is 432 × 628 (1080/2.5, 1080/1.72 rounded),
                // or 527 × 766 on an episode screen (1080/2.05, 1080/1.41).
                tile.getLayoutParams().width = (int) Math.round(width / (large ? 2.05 : 2.5));
                tile.getLayoutParams().height = (int) Math.round(width / (large ? 1.41 : 1.72));
                options = options.placeholder(R.mipmap.placeholder_read).error(R.mipmap.placeholder_read);
                break;
            case listen:
                tile = holder.rlListenAnyL;
                banner = holder.ivBannerAnyL;
                tile.getLayoutParams().width = (int) Math.round(width / (large ? 2.05 : 2.3));
                // Listen tiles are square: 1080/2.3 rounds to 470 for both sides, or 527 on an
                // episode screen.
                tile.getLayoutParams().height = tile.getLayoutParams().width;
                options = options.placeholder(R.mipmap.placeholder_listen).error(R.mipmap.placeholder_listen);
                break;
            case watch:
            default:
                tile = holder.rlWatchAnyW;
                banner = holder.ivBannerAnyW;
                if (isVertical) {
                    // Example at 1080: vertical watch tiles are 338 × 491 (1080/3.2, 1080/2.2);
                    // horizontal ones below are 529 × 346 (1080/2.04, 1080/3.12).
                    tile.getLayoutParams().width = (int) Math.round(width / 3.2);
                    tile.getLayoutParams().height = (int) Math.round(width / 2.2);
                } else {
                    tile.getLayoutParams().width = (int) Math.round(width / 2.04);
                    tile.getLayoutParams().height = (int) Math.round(width / 3.12);
                }
                // The placeholder also serves as the error image, so a failed load looks like one
                // still loading.
                options = options.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);
                break;
        }
        // Each of these views is looked up by id in the holder and checked for null before use;
        // the popup and type label are always hidden here.
        if (holder.ivPopup != null) {
            holder.ivPopup.setVisibility(View.GONE);
        }
        if (holder.tvTypeAny != null) {
            holder.tvTypeAny.setVisibility(View.GONE);
        }
        if (holder.ivPrem != null) {
            // The badge shows only when StatMethods.isSubscription is false and
            // item.isFreePremium() is true.
            holder.ivPrem.setVisibility(!StatMethods.isSubscription(context) && item.isFreePremium() ? View.VISIBLE : View.GONE);
        }
        // The image kind follows isVertical for every asset type, not just watch.
        StatMethods.ImageType imageType = isVertical ? StatMethods.ImageType.VERTICALIMAGE : StatMethods.ImageType.COVERIMAGE;
        Glide.with(context).load(StatMethods.getImage(imageType, item))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options.transform(new RoundedCorners(10)))
                .into(banner);
        // The tag stores the position bound here, and onClick uses it to look up the item.
        tile.setTag(position);
        tile.setOnClickListener(this);
        // Returning true consumes the long press, so no click follows the title toast.
        tile.setOnLongClickListener(view -> {
            StatMethods.showToastShort(context, item.getTitle());
            return true;
        });
    }

    /**
     * Returns the screen's width in portrait and its height in landscape, which is the shorter
     * side in both cases. Example: a 2400 × 1080 display gives 1080 in both orientations, so tiles
     * keep their portrait sizes. A context that is not an Activity uses the resource display
     * metrics instead.
     */
    private int screenWidth() {
        if (!(context instanceof Activity)) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? metrics.heightPixels : metrics.widthPixels;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < CLICK_TIME_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        // The tag holds the Integer set in onBindViewHolder; the cast unboxes it.
        ContentData item = listContent.get((int) v.getTag());
        String source = recosense.isEmpty() ? displayTitle : recosense;
        // A registered listener takes every tap, and no detail screen opens.
        if (onItemClickI != null) {
            onItemClickI.clickObject(item, source);
            return;
        }
        // The item's asset type wins over the row's: a "listen" item in a watch row opens
        // FragListenDetail. A null or empty type falls back to displayType, and unknown values
        // open FragContentDetail.
        String type = item.getAssetType() != null && !item.getAssetType().isEmpty() ? item.getAssetType() : displayType;
        Fragment detail;
        switch (type.toLowerCase()) {
            case "read":
                detail = new FragReadDetail();
                break;
            case "listen":
                detail = new FragListenDetail();
                break;
            case "watch":
            default:
                detail = new FragContentDetail();
                break;
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the content path with the deep-link prefix removed.
        bundle.putString("url", contentUrl(item.getUrl()));
        bundle.putString("displayTitle", displayTitle);
        bundle.putString("srcItem", source);
        detail.setArguments(bundle);
        // Nothing opens when the context is not a FragmentActivity. The transaction goes on the
        // back stack under the fragment's class name, so Back returns to the row.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flMain, detail)
                    .addToBackStack(detail.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because only displayType is read, so the tile layout
        // follows the row while the detail screen follows the item.
        switch (displayType.toLowerCase()) {
            case "read":
                return read;
            case "listen":
                return listen;
            default:
                return watch;
        }
    }

    /** Strips the content deep-link prefix so only the content path remains. */
    private String contentUrl(String url) {
        if (url != null && url.startsWith("epicon://content/")) {
            return url.replace("epicon://content/", "");
        }
        return url;
    }

    /**
     * Only the fields of its own view type are filled, and the others stay null; onBindViewHolder
     * switches on the same viewType, so it reads only the fields that were filled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final int viewType;
        RelativeLayout rlWatchAnyW, rlListenAnyL, rlReadAnyR;
        ImageView ivBannerAnyW, ivBannerAnyL, ivBannerAnyR;
        ImageView ivPopup, ivPrem;
        TextView tvTypeAny;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType) {
                case read:
                    rlReadAnyR = itemView.findViewById(R.id.rlReadAnyR);
                    ivBannerAnyR = itemView.findViewById(R.id.ivBannerAnyR);
                    ivPopup = itemView.findViewById(R.id.ivPopupR);
                    ivPrem = itemView.findViewById(R.id.ivPremR);
                    tvTypeAny = itemView.findViewById(R.id.tvTypeAnyR);
                    break;
                case listen:
                    rlListenAnyL = itemView.findViewById(R.id.rlListenAnyL);
                    ivBannerAnyL = itemView.findViewById(R.id.ivBannerAnyL);
                    ivPopup = itemView.findViewById(R.id.ivPopupL);
                    ivPrem = itemView.findViewById(R.id.ivPremL);
                    tvTypeAny = itemView.findViewById(R.id.tvTypeAnyL);
                    break;
                case watch:
                default:
                    rlWatchAnyW = itemView.findViewById(R.id.rlWatchAnyW);
                    ivBannerAnyW = itemView.findViewById(R.id.ivBannerAnyW);
                    ivPopup = itemView.findViewById(R.id.ivPopupW);
                    ivPrem = itemView.findViewById(R.id.ivPremW);
                    tvTypeAny = itemView.findViewById(R.id.tvTypeAnyW);
                    break;
            }
        }
    }
}
