/*
 * Fills a ViewPager2 of featured banners, each showing an image, an optional asset type label and
 * a go-premium badge. Binding the last page posts a task that appends the list to itself and
 * refreshes, so the pager always has further pages ahead. Long-pressing a banner toasts its title,
 * tapping the badge opens the subscription screen, and tapping the image forwards the item to the
 * OnItemClicked set through setOnClick.
 */
package com.raltevik.epicon.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.subscription.Subscription;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

public class ILBA_BannerAdapter extends RecyclerView.Adapter<ILBA_BannerAdapter.ViewHolder> {

    private Activity activity;
    /**
     * A private copy of the caller's list, so the doubling done by runnable never changes the list
     * that was passed in.
     */
    private ArrayList<ContentData> listData;
    private OnItemClicked onClick;
    /**
     * When true the asset type label is shown on each banner.
     */
    private boolean isHome;

    /**
     * Used only to post runnable so the list grows after the current bind pass, not while
     * RecyclerView is still binding.
     */
    private ViewPager2 viewPager2;
    private boolean isVertical;

    public interface OnItemClicked {

        void onItemClick(ContentData contentData);
    }

    public ILBA_BannerAdapter(Activity activity, List<ContentData> listData, boolean isHome, ViewPager2 viewPager2, boolean isVertical) {
        this.activity = activity;
        this.listData = new ArrayList<>();
        this.listData.addAll(listData);
        this.isHome = isHome;

        this.viewPager2 = viewPager2;
        this.isVertical = isVertical;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.frag_featured_banner, parent, false)
        );
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ILBA_BannerAdapter.ViewHolder holder, int position) {
        if (listData != null && listData.size() > 0) {
            ContentData contentData = listData.get(position);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(10))
                    .placeholder(R.mipmap.placeholder_watch)
                    .error(R.mipmap.placeholder_watch);

            try {
                // The image height is set before loading so Glide draws into a view that already
                // has its final size.
                holder.ivBannerAny.getLayoutParams().height = StatMethods.getWidth(activity, 2.15);
                Glide.with(activity)
                        .load(StatMethods.getImage(StatMethods.ImageType.BANNER, contentData))
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .apply(requestOptions)
                        .into(holder.ivBannerAny);

                // For free-premium items the badge is hidden only when there is a session and an
                // active subscription; for any other item both premium markers are hidden.
                if (contentData.isFreePremium()) {
                    if (StatMethods.isSession() && StatMethods.isSubscription(activity)) {
                        holder.ivGoPremium.setVisibility(View.GONE);
                    } else {
                        holder.ivGoPremium.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ivGoPremium.setVisibility(View.GONE);
                    holder.ivPremium.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // When isHome is false the label's visibility is left untouched, so a recycled
                // holder keeps whatever state it had before.
                if (isHome) {
                    holder.tvTypeB.setText(StatMethods.toTitleCase(contentData.getAssetType()));
                    holder.tvTypeB.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                holder.tvTypeB.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Puts the banner layout above its sibling views, likely so the image and badge taps
            // reach it.
            holder.llFeaturedBanner.bringToFront();
            holder.ivBannerAny.setOnLongClickListener(v -> {
                StatMethods.showToastShort(activity, contentData.getTitle());
                return true;
            });
            holder.ivGoPremium.setOnClickListener(v -> {
                CleverTapManager.getInstance().recordClickEvent(EventName.GoPremium, "Banner");
                Intent intent = new Intent(activity, Subscription.class);
                activity.startActivity(intent);
            });

            // The lambda captures this position; setOnClick must have been called first, because
            // onClick is used without a check.
            holder.ivBannerAny.setOnClickListener(v -> onClick.onItemClick(listData.get(position)));

            // Reaching the last position starts the growth step; e.g. 3 banners become 6, then 12
            // the next time the last page is bound.
            if (position == listData.size() - 1) {
                viewPager2.post(runnable);
            }
        }
    }

    // Doubles the list once the last page is bound so the banner keeps scrolling
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // ArrayList.addAll copies its argument into an array before appending, so passing the
            // list itself doubles it once and does not loop.
            listData.addAll(listData);
            // A full refresh is needed because every new item is added at the end and getItemCount
            // grows with it.
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The listener is read only when a banner image is tapped, so it must be set before the pager
     * can be touched.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivBannerAny;
        private ImageView ivGoPremium;
        private ImageView ivPremium;
        private TextView tvTypeB;
        private RelativeLayout llFeaturedBanner;

        public ViewHolder(View view) {
            super(view);

            ivBannerAny = view.findViewById(R.id.ivBannerAny);
            ivGoPremium = view.findViewById(R.id.ivGoPremium);
            ivPremium = view.findViewById(R.id.ivPremium);
            tvTypeB = view.findViewById(R.id.tvTypeB);
            llFeaturedBanner = view.findViewById(R.id.llFeaturedBanner);
        }
    }
}
