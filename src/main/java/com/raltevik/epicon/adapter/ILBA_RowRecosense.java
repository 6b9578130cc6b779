/*
 * Feeds a RecyclerView with content tiles, and every tile in one adapter uses the same layout,
 * picked from displayType: read, listen, or watch for anything else. Binding sizes each tile from
 * a screen dimension, loads the item's cover through Glide with a placeholder, and wires click and
 * long-click listeners that carry the bound position as the view tag. A tap reaches onClick, which
 * looks the item up by that tag and hands it to handleRedirection. There a debounce gate drops
 * rapid taps, then either the registered OnItemClickI gets the shortened URL or a detail fragment
 * is pushed into the activity's container. The context must be an Activity to bind and a
 * FragmentActivity to navigate.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.CoverImage;
import com.raltevik.epicon.getset.GetSetItem;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.utils.StatMethods;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener for every tile, so one onClick serves all three layouts
 * and tells them apart by view id.
 */
public class ILBA_RowRecosense extends RecyclerView.Adapter<ILBA_RowRecosense.ViewHolder> implements View.OnClickListener {

    /**
     * View-type codes returned by getItemViewType and passed to ViewHolder so it knows which views
     * to look up; onCreateViewHolder passes the same values as literals 0, 1 and 2, so both must
     * change together.
     */
    private static final int watch = 0;
    private static final int read = 1;
    private static final int listen = 2;

    private Context context;
    /**
     * Chooses the layout for the whole list, not per item, because getItemViewType ignores the
     * position.
     */
    private String displayType;
    /**
     * A private copy of the caller's list, made in the constructor, so later changes to the
     * caller's list don't reach this adapter unless it is rebuilt.
     */
    private ArrayList<GetSetItem> listContent;
    private String displayTitle = "";
    private String srcItem = "";

    /**
     * Lets the host take over navigation; when set, taps deliver the shortened URL and srcItem
     * here instead of opening a detail fragment.
     */
    public interface OnItemClickI {
        void clickObject(String url, String srcItem);
    }

    private OnItemClickI onItemClickI;

    /**
     * Compared case-insensitively with the Episode screen name to switch read and listen tiles to
     * their larger sizes; any other value, including empty, gives the default sizes.
     */
    private String from = "";

    /**
     * The list is copied at once, so listContent must not be null here or the ArrayList
     * constructor throws.
     */
    public ILBA_RowRecosense(Context context, String displayType, List<GetSetItem> listContent, String displayTitle, String srcItem) {
        this.context = context;
        this.displayType = displayType;
        this.listContent = new ArrayList<>(listContent);
        this.displayTitle = displayTitle;
        this.srcItem = srcItem;
    }

    /**
     * Pass null to go back to the built-in fragment navigation in handleRedirection.
     */
    public void setClick(OnItemClickI onItemClickI) {
        this.onItemClickI = onItemClickI;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the layout params fit the
        // RecyclerView, which binding later resizes in place.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case read:
                View itemRead = layoutInflater.inflate(R.layout.item_read, parent, false);
                return new ViewHolder(itemRead, 1);

            case listen:
                View itemListen = layoutInflater.inflate(R.layout.item_listen, parent, false);
                return new ViewHolder(itemListen, 2);

            case watch:
            default:
                View itemview = layoutInflater.inflate(R.layout.item_watch, parent, false);
                return new ViewHolder(itemview, 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder's own type is used rather than recomputing it, so the switch below always
        // matches the views this holder looked up.
        int viewType = holder.getItemViewType();
        if (listContent != null && listContent.size() > 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // This cast throws ClassCastException if the adapter was built with a non-Activity
            // context.
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // dWidth is the base for every tile size below. It uses the screen width in portrait
            // and the height in landscape, so tiles keep the same size after rotation. If reading
            // the configuration fails, it falls back to the width.
            int dWidth = displayMetrics.widthPixels;
            // Checks the orientation of the screen
            try {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dWidth = displayMetrics.heightPixels;
                } else {
                    dWidth = displayMetrics.widthPixels;
                }
            } catch (Exception e) {
                dWidth = displayMetrics.widthPixels;
                e.printStackTrace();
            }

            // Holders are reused, so each branch below must reset every view it touches: sizes,
            // visibility, image and listeners. Otherwise a recycled tile would keep another item's
            // state.
            final GetSetItem getSetItemObj = listContent.get(position);
            // A fresh RequestOptions per bind keeps one layout's placeholder and corner settings
            // from leaking into another bind.
            final RequestOptions requestOptions = new RequestOptions();
            switch (viewType) {
                case read:
                    // Math.round on a double gives a long, hence the int cast. On a 1080-pixel
                    // dWidth, Episode gives 527 by 766 (1080/2.05 and 1080/1.41); otherwise
                    // 1080/2.5 and 1080/1.72 give 432 by 628. Changing the params object in place
                    // works because the view has not been laid out again yet.
                    if (from != null && from.equalsIgnoreCase(ScreenNames.Episode.toString())) {
                        ((ViewHolder) holder).rlReadAnyR.getLayoutParams().width = (int) Math.round(dWidth / 2.05);
                        ((ViewHolder) holder).rlReadAnyR.getLayoutParams().height = (int) Math.round(dWidth / 1.41);
                    } else {
                        ((ViewHolder) holder).rlReadAnyR.getLayoutParams().width = (int) Math.round(dWidth / 2.5);
                        ((ViewHolder) holder).rlReadAnyR.getLayoutParams().height = (int) Math.round(dWidth / 1.72);
                    }
                    ((ViewHolder) holder).ivPopupR.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvTypeAnyR.setVisibility(View.GONE);
                    // The same drawable serves as placeholder while loading and as error image.
                    // RoundedCorners takes its radius in pixels, so corners look smaller on denser
                    // screens.
                    requestOptions.placeholder(R.mipmap.placeholder_read).
                            error(R.mipmap.placeholder_read).
                            transform(new RoundedCorners(10));
                    // The cover image is round-tripped through Gson to turn whatever getCoverImage
                    // returns into a CoverImage. Any failure is logged and the placeholder is shown,
                    // and the click setup below still runs.
                    try {
                        // If getCoverImage returns null, Gson writes "null", reads it back as
                        // null, and getMedium then throws. That lands in the catch and shows the
                        // placeholder.
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(getSetItemObj.getCoverImage());
                        CoverImage coverImageObj = gson.fromJson(jsonString, CoverImage.class);
                        Glide.with(context).load(coverImageObj.getMedium())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(requestOptions)
                                .into(((ViewHolder) holder).ivBannerAnyR);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing first cancels any Glide load still pending for this recycled
                        // view, so it cannot later overwrite the placeholder set next.
                        Glide.with(context).clear(((ViewHolder) holder).ivBannerAnyR);
                        ((ViewHolder) holder).ivBannerAnyR.setImageResource(R.mipmap.placeholder_read);
                    }

                    ((ViewHolder) holder).ivPremR.setVisibility(View.GONE);
                    ((ViewHolder) holder).rlReadAnyR.setOnClickListener(this);
                    ((ViewHolder) holder).rlReadAnyR.setTag(position);
                    ((ViewHolder) holder).ivPopupR.setOnClickListener(this);
                    ((ViewHolder) holder).ivPopupR.setTag(position);

                    ((ViewHolder) holder).rlReadAnyR.setOnLongClickListener(view -> {
                        // Returning true consumes the long press, so releasing it does not also
                        // fire the click listener and navigate.
                        StatMethods.showToastShort(context, getSetItemObj.getTitle());
                        return true;
                    });

                    break;

                case listen:
                    // Listen tiles are square. On 1080 pixels, Episode gives 527 by 527 and other
                    // screens give 1080/2.3, which rounds to 470.
                    if (from != null && from.equalsIgnoreCase(ScreenNames.Episode.toString())) {
                        ((ViewHolder) holder).rlListenAnyL.getLayoutParams().width = (int) Math.round(dWidth / 2.05);
                        ((ViewHolder) holder).rlListenAnyL.getLayoutParams().height = (int) Math.round(dWidth / 2.05);
                    } else {
                        ((ViewHolder) holder).rlListenAnyL.getLayoutParams().width = (int) Math.round(dWidth / 2.3);
                        ((ViewHolder) holder).rlListenAnyL.getLayoutParams().height = (int) Math.round(dWidth / 2.3);
                    }
                    requestOptions.placeholder(R.mipmap.placeholder_listen).
                            error(R.mipmap.placeholder_listen).
                            transform(new RoundedCorners(10));
                    // Any failure in this block is only logged. It leaves whatever image the
                    // recycled view already showed, since no placeholder is set in the catch.
                    try {
                        ((ViewHolder) holder).ivPopupL.setVisibility(View.GONE);
                        ((ViewHolder) holder).tvTypeAnyL.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(getSetItemObj.getCoverImage());
                        // An empty JSON array means the item has no cover, so nothing is loaded.
                        // The tile then shows the placeholder.
                        if (!jsonString.equalsIgnoreCase("[]")) {
                            // Only a non-array payload reaches here; Gson would throw if it were
                            // asked to read an array into the CoverImage object.
                            CoverImage coverImageObj = gson.fromJson(jsonString, CoverImage.class);
                            Glide.with(context).load(coverImageObj.getMedium())
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .apply(requestOptions)
                                    .into(((ViewHolder) holder).ivBannerAnyL);
                        } else {
                            Glide.with(context).clear(((ViewHolder) holder).ivBannerAnyL);
                            ((ViewHolder) holder).ivBannerAnyL.setImageResource(R.mipmap.placeholder_listen);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((ViewHolder) holder).rlListenAnyL.setOnClickListener(this);
                    ((ViewHolder) holder).rlListenAnyL.setTag(position);
                    ((ViewHolder) holder).ivPopupL.setOnClickListener(this);
                    ((ViewHolder) holder).ivPopupL.setTag(position);

                    ((ViewHolder) holder).rlListenAnyL.setOnLongClickListener(view -> {
                        StatMethods.showToastShort(context, getSetItemObj.getTitle());
                        return true;
                    });

                    break;

                case watch:
                default:
                    // getItemType must not be null here. This sits outside the try, so a null item
                    // type throws from onBindViewHolder.
                    if (getSetItemObj.getItemType().equalsIgnoreCase("Education") ||
                            getSetItemObj.getItemType().equalsIgnoreCase("stepapp")) {
                        ((ViewHolder) holder).ivPopupW.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder) holder).ivPopupW.setVisibility(View.VISIBLE);
                    }
                    ((ViewHolder) holder).llEduccationTreyW.setVisibility(View.GONE);
                    ((ViewHolder) holder).rlWatchAnyW.getLayoutParams().width = (int) Math.round(dWidth / 2.04);
                    ((ViewHolder) holder).rlWatchAnyW.getLayoutParams().height = (int) Math.round(dWidth / 3.12);
                    // Watch tiles use one size on every screen: on 1080 pixels, 1080/2.04 and
                    // 1080/3.12 give 529 by 346.
                    requestOptions.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch).
                            transform(new RoundedCorners(10));
                    // The premium badge, popup icon and type label are hidden on every bind,
                    // before the cover loads, so the image cannot hide them.
                    try {
                        ((ViewHolder) holder).ivPremW.setVisibility(View.GONE);
                        ((ViewHolder) holder).ivPopupW.setVisibility(View.GONE);
                        ((ViewHolder) holder).tvTypeAnyW.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(getSetItemObj.getCoverImage());
                        CoverImage coverImageObj = gson.fromJson(jsonString, CoverImage.class);
                        Glide.with(context).load(coverImageObj.getMedium())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(requestOptions)
                                .into(((ViewHolder) holder).ivBannerAnyW);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // As in the read branch, clearing cancels a pending load before the
                        // placeholder is set.
                        Glide.with(context).clear(((ViewHolder) holder).ivBannerAnyW);
                        ((ViewHolder) holder).ivBannerAnyW.setImageResource(R.mipmap.placeholder_watch);
                    }
                    ((ViewHolder) holder).rlWatchAnyW.setOnClickListener(this);
                    ((ViewHolder) holder).ivPopupW.setOnClickListener(this);
                    ((ViewHolder) holder).rlWatchAnyW.setTag(position);
                    ((ViewHolder) holder).ivPopupW.setTag(position);

                    ((ViewHolder) holder).rlWatchAnyW.setOnLongClickListener(view -> {
                        StatMethods.showToastShort(context, getSetItemObj.getTitle());
                        return true;
                    });

                    break;

            }
        }
    }

    /**
     * Minimum gap in milliseconds between accepted taps, checked in handleRedirection.
     */
    private final long CLICK_TIME_INTERVAL = 300;
    /**
     * Starting at construction time means taps in the first 300 ms after the adapter is created
     * are also ignored.
     */
    private long mLastClickTime = System.currentTimeMillis();

    @Override
    public void onClick(View v) {
        // The tag is the position stored at bind time, unboxed from Integer. A view without a tag
        // would make this cast throw.
        int position = (int) v.getTag();
        final GetSetItem getSetItemObj = listContent.get(position);
        // Popup icons share this listener, but their ids are not listed, so their taps do nothing
        // here. Ids for the play layout match no view this adapter inflates.
        switch (v.getId()) {
            case R.id.rlPlayAnyP:
            case R.id.ivBannerAnyL:
            case R.id.ivBannerAnyP:
            case R.id.ivBannerAnyR:
            case R.id.ivBannerAnyW:
            case R.id.rlListenAnyL:
            case R.id.rlReadAnyR:
            case R.id.rlWatchAnyW:
                handleRedirection(getSetItemObj);
                break;
        }
    }

    private void handleRedirection(GetSetItem getSetItemObj) {
        // The clock moves forward only when a tap is accepted. Taps at 0, 200 and 350 ms after the
        // last accepted tap are rejected, rejected and accepted; the rejected tap at 200 does not
        // restart the wait.
        long now = System.currentTimeMillis();
        if ((now - mLastClickTime) < CLICK_TIME_INTERVAL) {
            return;
        }
        mLastClickTime = now;

        // getAsset_type must not be null. Any value other than watch, read or listen matches no
        // case, so the tap is still used up by the debounce but does nothing.
        switch (getSetItemObj.getAsset_type().toLowerCase()) {
            case "watch": {
                // The callback wins over built-in navigation, and no analytics event is sent on
                // this path.
                if (onItemClickI != null) {
                    onItemClickI.clickObject(contentUrl(getSetItemObj.getUrl()), srcItem);
                } else {
                    // All three detail fragments get the same three arguments: the shortened URL,
                    // the row title and srcItem.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", contentUrl(getSetItemObj.getUrl()));
                    bundle.putString("displayTitle", displayTitle);
                    bundle.putString("srcItem", srcItem);
                    FragContentDetail fragContentDetail = new FragContentDetail();
                    fragContentDetail.setArguments(bundle);
                    // Only the watch path sends this analytics event, with the item title as
                    // label; adding "" turns a null title into the text "null".
                    MyApplication.getInstance().trackEvent(EventCategory.EpisodeList.toString(), EventAction.Click.toString(), getSetItemObj.getTitle() + "");
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragContentDetail)
                            .addToBackStack("FragContentDetail").commit();
                }
            }
            break;
            case "read": {
                if (onItemClickI != null) {
                    onItemClickI.clickObject(contentUrl(getSetItemObj.getUrl()), srcItem);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", contentUrl(getSetItemObj.getUrl()));
                    bundle.putString("displayTitle", displayTitle);
                    bundle.putString("srcItem", srcItem);
                    FragReadDetail fragReadDetail = new FragReadDetail();
                    fragReadDetail.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragReadDetail)
                            .addToBackStack("FragReadDetail").commit();
                }
            }
            break;
            case "listen": {
                if (onItemClickI != null) {
                    onItemClickI.clickObject(contentUrl(getSetItemObj.getUrl()), srcItem);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", contentUrl(getSetItemObj.getUrl()));
                    bundle.putString("displayTitle", displayTitle);
                    bundle.putString("srcItem", srcItem);
                    FragListenDetail fragListenDetail = new FragListenDetail();
                    fragListenDetail.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragListenDetail)
                            .addToBackStack("FragListenDetail").commit();
                }
            }
            break;
        }

    }

    /**
     * Counts the private copy, so the count matches what onBindViewHolder and onClick read by
     * position.
     */
    @Override
    public int getItemCount() {
        return listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // displayType must not be null. Matching is case-insensitive, and any unknown value falls
        // back to the watch layout.
        switch (displayType.toLowerCase()) {
            case "read":
                return read;
            case "listen":
                return listen;
            case "watch":
            default:
                return watch;
        }
    }

    /**
     * Fields are grouped by layout suffix: R for read, L for listen and W for watch. Only the
     * group for the holder's view type is looked up, so the other fields stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeAnyR;
        private ImageView ivPopupR, ivPremR;
        private RelativeLayout rlReadAnyR;
        private ImageView ivBannerAnyR;
        private TextView tvTypeAnyL;
        private ImageView ivPopupL, ivPremL;
        private RelativeLayout rlListenAnyL;
        private ImageView ivBannerAnyL;
        private TextView tvTypeAnyW;
        private ImageView ivPremW, ivPopupW, ivBannerAnyW;
        private RelativeLayout rlWatchAnyW;
        private TextView tvlessonW, tvSubjectTitleW, tvSubjectW;
        private ProgressBar prDuration;
        private LinearLayout llEduccationTreyW;
        private AdView adViewG, adViewGB;
        private TextView tvRemoveAd, tvRemoveAdB;
        private LinearLayout adViewF, adViewFB;
        private ImageView ivPremP, ivBannerAnyP;
        private RelativeLayout rlPlayAnyP;

        /**
         * viewType must be the same code used to inflate itemView. A mismatch leaves the fields
         * that binding uses null and makes it throw.
         */
        ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case read:
                    ivBannerAnyR = itemView.findViewById(R.id.ivBannerAnyR);
                    rlReadAnyR = itemView.findViewById(R.id.rlReadAnyR);
                    ivPremR = itemView.findViewById(R.id.ivPremR);
                    ivPopupR = itemView.findViewById(R.id.ivPopupR);
                    tvTypeAnyR = itemView.findViewById(R.id.tvTypeAnyR);
                    break;

                case listen:
                    rlListenAnyL = itemView.findViewById(R.id.rlListenAnyL);
                    ivBannerAnyL = itemView.findViewById(R.id.ivBannerAnyL);
                    ivPremL = itemView.findViewById(R.id.ivPremL);
                    ivPopupL = itemView.findViewById(R.id.ivPopupL);
                    tvTypeAnyL = itemView.findViewById(R.id.tvTypeAnyL);
                    break;

                case watch:
                default:
                    llEduccationTreyW = itemView.findViewById(R.id.llEduccationTreyW);
                    tvTypeAnyW = itemView.findViewById(R.id.tvTypeAnyW);
                    ivPremW = itemView.findViewById(R.id.ivPremW);
                    ivBannerAnyW = itemView.findViewById(R.id.ivBannerAnyW);
                    rlWatchAnyW = itemView.findViewById(R.id.rlWatchAnyW);
                    ivPopupW = itemView.findViewById(R.id.ivPopupW);
                    prDuration = itemView.findViewById(R.id.prDuration);
                    tvSubjectW = itemView.findViewById(R.id.tvSubjectW);
                    tvSubjectTitleW = itemView.findViewById(R.id.tvSubjectTitleW);
                    tvlessonW = itemView.findViewById(R.id.tvlessonW);
                    break;

            }
        }
    }

    // Strips the content deep-link prefix so only the content path remains
    private String contentUrl(String url) {
        if (url.startsWith("epicon://") && url.contains("epicon://content/"))
            return url.replace("epicon://content/", "");
        else
            return url;
    }

}
