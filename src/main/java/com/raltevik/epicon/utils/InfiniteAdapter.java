/*
 * Pages featured-content banners in a ViewPager, one page per item in a private copy of the list
 * given at construction. Each page inflates a banner layout and loads the item's banner image with
 * rounded corners. It shows a premium badge for free-premium items unless the signed-in user
 * already subscribes, and on the home screen it labels the asset type. Taps on the image go to the
 * callback set through setOnClick, taps on the badge open Subscription, and a long press shows the
 * title.
 */
package com.raltevik.epicon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.subscription.Subscription;

import java.util.ArrayList;
import java.util.List;

public class InfiniteAdapter extends PagerAdapter {
    private final String TAG = "InfiniteAdapter";
    private Activity activity;
    private ArrayList<ContentData> listData;
    private boolean isHome = false;
    private OnItemClicked onClick;

    public InfiniteAdapter(Activity activity, List<ContentData> list, boolean isCheck) {
        isHome = isCheck;
        this.activity = activity;
        listData = new ArrayList<>();
        // The list is copied, so later changes to the caller's list do not alter the page count
        // the ViewPager has already read.
        listData.addAll(list);
    }

    @Override
    public int getCount() {
        // Exactly one page per item; nothing here repeats items or offsets positions.
        return listData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewItem = layoutInflater.inflate(R.layout.frag_featured_banner, container, false);

        RequestOptions options = new RequestOptions().transform(new RoundedCorners(10))
                .placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);
        ImageView imageView = (ImageView) viewItem.findViewById(R.id.ivBannerAny);
        ImageView goPremiumImage = (ImageView) viewItem.findViewById(R.id.ivGoPremium);
        TextView tvType = viewItem.findViewById(R.id.tvTypeB);
        RelativeLayout featuredLayout = (RelativeLayout) viewItem.findViewById(R.id.llFeaturedBanner);

        viewItem.setTag(position);

        // The container must be a ViewPager. The page is added before data binding, so it is still
        // in the pager and returned even when binding fails below.
        ViewPager vp = (ViewPager) container;
        vp.addView(viewItem);

        try {
            ContentData data = listData.get(position);
            try {
                double parseHeight = 2.15;
                imageView.getLayoutParams().height = StatMethods.getWidth(activity, parseHeight);
                Glide.with(activity).load(StatMethods.getImage(StatMethods.ImageType.BANNER, data)).transition(DrawableTransitionOptions.withCrossFade(100))
                        .apply(options).into(imageView);

                // For free-premium items the badge starts visible and is hidden again only when
                // there is both a session and a subscription. For other items it keeps whatever
                // visibility the layout gives it.
                if (data.isFreePremium()) {
                    goPremiumImage.setVisibility(View.VISIBLE);
                    if (StatMethods.isSession()) {
                        if (StatMethods.isSubscription(activity)) {
                            goPremiumImage.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception m) {
                m.printStackTrace();
            }

            try {
                // The type label is set only on the home screen; any failure while setting it
                // hides the label.
                if (isHome) {
                    tvType.setText(StatMethods.toTitleCase(data.getAssetType()));
                    tvType.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                tvType.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Brings the banner layout above its sibling views.
            featuredLayout.bringToFront();
            imageView.setOnLongClickListener(v -> {
                StatMethods.showToastShort(activity, data.getTitle());
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        goPremiumImage.setOnClickListener(v -> {
            Intent intent = new Intent(activity, Subscription.class);
            activity.startActivity(intent);
        });

        imageView.setOnClickListener(v -> {
            // setOnClick must be called before a banner is tapped, because onClick is used without
            // a null check. The item is looked up again by position at tap time.
            onClick.onItemClick(listData.get(position));
        });
        return viewItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager vp = (ViewPager) container;
        // Removes the view that instantiateItem returned for this position.
        vp.removeView((View) object);
    }

    public interface OnItemClicked {
        void onItemClick(ContentData data);
    }

    public void setOnClick(OnItemClicked onItemClicked) {
        this.onClick = onItemClicked;
    }
}
