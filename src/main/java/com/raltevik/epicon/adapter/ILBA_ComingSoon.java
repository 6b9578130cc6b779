/*
 * Binds a list of upcoming items into one of two card styles, picked for the whole list by the
 * displayType string: "read" gives tall cover cards, and any other value gives square cards. Each
 * bind sizes the cover from a reference screen width, loads the cover with Glide, and shows a
 * premium badge for free-premium items when the user has no subscription. It also tags the
 * calendar button with its row position. The adapter itself is that button's click listener: it
 * reads the tag back and opens the system calendar's new-event screen, prefilled with the item's
 * title and description.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

public class ILBA_ComingSoon extends RecyclerView.Adapter<ILBA_ComingSoon.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Own copy of the list passed to the constructor, so later changes to the caller's list do not
     * reach the adapter.
     */
    private ArrayList<ContentData> listContent;
    /**
     * View type codes returned by getItemViewType and passed to the ViewHolder to decide which
     * layout's views it looks up.
     */
    private static final int read = 1;
    private static final int listen = 2;

    private String displayType;

    public ILBA_ComingSoon(Context context, String displayType, List<ContentData> listContent) {
        this.context = context;
        this.displayType = displayType;
        // Copying needs a non-null list, because new ArrayList throws on null.
        this.listContent = new ArrayList<>(listContent);
    }

    /**
     * Holds views for either layout, but only the fields for its own view type are looked up. The
     * other set stays null, so binding must use the set that matches the holder's type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivBannerAnyRV,ivBannerAnyLV;
        private RelativeLayout rlReadAnyRV,rlListenAnyLV;
        private ImageView ivPremRV,ivPremLV;
        private TextView tvTypeAnyRV,tvTypeAnyLV;
        private TextView tvReleasingRV,tvReleasingLV;
        private LinearLayout llCalenderRV,llCalenderLV;
        private ImageView ivCalenderRV,ivCalenderLV;
        private TextView tvCalenderRV,tvCalenderLV;

        ViewHolder(View view, int viewType) {
            super(view);

            if(viewType == read){
                ivBannerAnyRV=view.findViewById(R.id.ivBannerAnyRV);
                rlReadAnyRV=view.findViewById(R.id.rlReadAnyRV);
                ivPremRV=view.findViewById(R.id.ivPremRV);
                tvTypeAnyRV=view.findViewById(R.id.tvTypeAnyRV);
                tvReleasingRV=view.findViewById(R.id.tvReleasingRV);
                llCalenderRV=view.findViewById(R.id.llCalenderRV);
                ivCalenderRV=view.findViewById(R.id.ivCalenderRV);
                tvCalenderRV=view.findViewById(R.id.tvCalenderRV);
            }else if(viewType == listen){
                rlListenAnyLV=view.findViewById(R.id.rlListenAnyLV);
                ivBannerAnyLV=view.findViewById(R.id.ivBannerAnyLV);
                ivPremLV=view.findViewById(R.id.ivPremLV);
                tvTypeAnyLV=view.findViewById(R.id.tvTypeAnyLV);
                tvReleasingLV=view.findViewById(R.id.tvReleasingLV);
                llCalenderLV=view.findViewById(R.id.llCalenderLV);
                ivCalenderLV=view.findViewById(R.id.ivCalenderLV);
                tvCalenderLV=view.findViewById(R.id.tvCalenderLV);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater=LayoutInflater.from(context);
        // Any view type other than read falls through to the listen layout.
        if (viewType == read /* Read Binder*/) {
            View view = mInflater.inflate(R.layout.item_comingread, viewGroup, false);
            return new ViewHolder(view,read);
        }else/* Listen */{
            View view = mInflater.inflate(R.layout.item_cominglisten, viewGroup, false);
            return new ViewHolder(view,listen);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Read from the holder rather than recomputed, so it always matches the layout this holder
        // was inflated with.
        final int viewType = holder.getItemViewType();

        if(listContent!=null&&listContent.size()>0){
            int width;
            // Casts the context to Activity to reach its window's default display; the context
            // passed in must therefore be an Activity.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;

            // In landscape the shorter side is used as the reference width
            try{
                // In landscape the height is the shorter side; if reading the configuration
                // throws, the catch keeps widthPixels.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    width = displayMetrics.heightPixels;
                }
            }catch (Exception e){
                width = displayMetrics.widthPixels;
                e.printStackTrace();
            }
            ContentData contentData = listContent.get(position);

            RequestOptions requestOptions = new RequestOptions();

            switch (viewType) {
                case read:
                    // Read covers are width/2.05 wide and width/1.41 tall. For example, a
                    // reference width of 1080 gives 527 x 766 px (526.8 and 765.96, rounded).
                    holder.ivBannerAnyRV.getLayoutParams().width =  (int) Math.round(width/2.05);
                    holder.ivBannerAnyRV.getLayoutParams().height =(int) Math.round((width/1.41));
                    requestOptions.placeholder(R.mipmap.placeholder_read)
                            .error(R.mipmap.placeholder_read).transform(new RoundedCorners(10));

                    try {
                        Glide.with(context).load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE,contentData)).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(holder.ivBannerAnyRV);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reset to hidden first, because a recycled holder may still show the badge
                    // from an earlier row. It is shown again only for a free-premium item when the
                    // user has no subscription.
                    holder.ivPremRV.setVisibility(View.GONE);
                    if(contentData.isFreePremium()){
                        if(StatMethods.isSubscription(((Activity)context))){
                            holder.ivPremRV.setVisibility(View.GONE);
                        }else{
                            holder.ivPremRV.setVisibility(View.VISIBLE);
                        }
                    }

                    holder.llCalenderRV.setOnClickListener(this);
                    // The position is stored as the tag so that onClick, shared by every row, can
                    // find which item was tapped.
                    holder.llCalenderRV.setTag(position);
                    break;
                case listen:
                    holder.ivBannerAnyLV.getLayoutParams().width =  (int) Math.round(width/2.05);
                    // Listen covers are square, with both sides width/2.05, so a width of 1080
                    // gives 527 x 527 px.
                    holder.ivBannerAnyLV.getLayoutParams().height = (int) Math.round(width/2.05);
                    requestOptions.placeholder(R.mipmap.placeholder_listen)
                            .error(R.mipmap.placeholder_listen).transform(new RoundedCorners(10));

                    try {
                        Glide.with(context).load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE,contentData)).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(holder.ivBannerAnyLV);
                        // Shows are labelled with their child count, and other items with the
                        // duration formatted by calculateDuration. A null content type throws
                        // inside the try and leaves the label as it was.
                        if (contentData.getContentType().equalsIgnoreCase("show")) {
                            holder.tvTypeAnyLV.setText(contentData.getChildCount());
                        } else {
                            holder.tvTypeAnyLV.setText(StatMethods.calculateDuration(contentData.getDuration()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Visibility changes only for free-premium items: hidden for subscribers,
                    // shown for everyone else.
                    if(contentData.isFreePremium()){
                        if(StatMethods.isSubscription(((Activity)context))){
                            holder.ivPremLV.setVisibility(View.GONE);
                        }else{
                            holder.ivPremLV.setVisibility(View.VISIBLE);
                        }
                    }

                    holder.llCalenderLV.setOnClickListener(this);
                    holder.llCalenderLV.setTag(position);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Gives the same answer for every position, so the whole list uses one card style.
        // displayType must be non-null, and the match ignores case.
        if(displayType.toLowerCase().equals("read")){
            return read;
        }else{
            return listen;
        }
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    @Override
    public void onClick(View v) {

        // Unboxes the Integer position set as the tag in onBindViewHolder.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.llCalenderRV:
                // ACTION_INSERT with the event item MIME type asks a calendar app to open its
                // new-event editor. The title and description come from the tapped item, and no
                // event time is supplied.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.Events.TITLE, listContent.get(position).getTitle());
                intent.putExtra(CalendarContract.Events.DESCRIPTION, listContent.get(position).getDescription());
                context.startActivity(intent);
                break;
            case R.id.llCalenderLV:
                Intent intentL = new Intent(Intent.ACTION_INSERT);
                intentL.setType("vnd.android.cursor.item/event");
                intentL.putExtra(CalendarContract.Events.TITLE, listContent.get(position).getTitle());
                intentL.putExtra(CalendarContract.Events.DESCRIPTION, listContent.get(position).getDescription());
                context.startActivity(intentL);
                break;
            default:
                break;
        }
    }
}
