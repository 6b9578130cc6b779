/*
 * Shows landscape content cards and starts playback when a card is tapped or when playback has
 * completed. Each bind sizes the card from the screen, loads the banner with Glide, and sets a
 * premium badge and a type-and-order label. A tap either hands the item straight to the
 * MainItemClickKListener or first asks ContentDetailPresenter for the play URL and calls the
 * listener five seconds later. dataSetChange sets the completion and mode flags and rebinds, and
 * the first bind that sees completion starts the item chosen through contentOrder. setClick must
 * come before any tap or completion, since the listener is called without a null check.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

public class ILBA_landscapeAdaptor extends RecyclerView.Adapter<ILBA_landscapeAdaptor.MyViewHolder> {
    private ContentData contentData;
    /**
     * Item started on completion. It is picked again at the start of every bind from contentOrder.
     */
    ContentData contentDataNext;
    private ArrayList<ContentData> listContent;
    /**
     * Chooses the path. True hands the item to the listener at once; false fetches a play URL
     * first and delays the listener.
     */
    private boolean isAutoPlay = false;
    private boolean isComplete = false;
    /**
     * Whether a completion may start an item at all. It is set only in the constructor.
     */
    private boolean swAutoPlay = false;
    private MainItemClickKListener mainItemClickKListener;
    private int contentOrder = 0;
    private ContentDetailPresenter contentDetailPresenter;
    /**
     * Built with no Looper argument, so it runs the delayed listener calls on the thread that
     * created the adapter.
     */
    final Handler handler = new Handler();

    public interface MainItemClickKListener {
        void clickContent(ContentData contentData, boolean isAutoplay);
    }


    private Activity context;


    public ILBA_landscapeAdaptor(Activity context, List<ContentData> listContent, boolean swAutoPlay, int contentOrder, boolean isAutoplay) {
        this.context = context;
        this.listContent = new ArrayList<>(listContent);
        this.isAutoPlay = isAutoplay;
        this.swAutoPlay = swAutoPlay;
        this.contentOrder = contentOrder;
    }


    /**
     * Rebinds every visible row; with isComplete and swAutoPlay both true the first bound row runs
     * the auto-play block once.
     */
    public void dataSetChange(boolean isComplete, boolean isAutoPlay) {
        this.isComplete = isComplete;
        this.isAutoPlay = isAutoPlay;
        notifyDataSetChanged();

    }

    /**
     * Creates the presenter on first use and reuses it afterwards. It returns null while there is
     * no context.
     */
    private ContentDetailPresenter contentDetailPresenter() {
        if (contentDetailPresenter == null && context != null) {
            contentDetailPresenter = new ContentDetailPresenter(context);
        }
        return contentDetailPresenter;
    }

    public void setClick(MainItemClickKListener mainItemClickKListener) {
        this.mainItemClickKListener = mainItemClickKListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_landscape_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A contentOrder below the list size picks index contentOrder - 1, e.g. 3 in a list of 5
        // gives index 2. Equal or larger values take the first item.
        if (contentOrder < listContent.size()) {
            contentDataNext = listContent.get(contentOrder - 1);
        } else if (contentOrder == listContent.size()) {
            contentDataNext = listContent.get(0);
        } else {
            contentDataNext = listContent.get(0);
        }


        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        try {
            // In landscape the height, the shorter side, is used as the base. If reading the
            // orientation fails, the width stays.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = displayMetrics.heightPixels;

            }
        } catch (Exception ex) {
            width = displayMetrics.widthPixels;
            ex.printStackTrace();

        }

        // The card is about half the base wide and a third of it high, e.g. a base of 1080 px
        // gives 529 by 346.
        holder.rlwatchfulllsc.getLayoutParams().width = (int) Math.round(width / 2.04);
        holder.rlwatchfulllsc.getLayoutParams().height = (int) Math.round(width / 3.12);

        contentData = listContent.get(position);
        // Keep the item of this row; the field is overwritten by later binds
        final ContentData itemData = contentData;

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.transform(new RoundedCorners(10));
        requestOptions = requestOptions.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);

        holder.ivPremfulllsc.setVisibility(View.GONE);

        if (contentData.isFreePremium()) {
            holder.ivPremfulllsc.setVisibility(View.VISIBLE);
        }

        // The order text is read as a double and cut to an int, so an order of "3.0" shows as 3
        // after the type.
        holder.tvTypefulllsc.setText(contentData.getContentType() + " " + (int) Double.parseDouble(contentData.getContentOrder().toString()));

        Glide.with(context)
                .load(StatMethods.getImage(StatMethods.ImageType.RECYCLEIMAGE, contentData))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(holder.ivBannerfulllsc);

        holder.rlwatchfulllsc.setOnClickListener(view -> {
            // Taps do nothing when the row's item is null.
            if (itemData != null) {
                if (isAutoPlay) {
                    mainItemClickKListener.clickContent(itemData, true);
                } else {
                    // The play URL is requested first, then the listener gets the item after 5000
                    // ms with isAutoplay false.
                    contentDetailPresenter().getPlayUrl("VIDEO", itemData.getiD(), true);
                    try {
                        handler.postDelayed(() -> {
                            mainItemClickKListener.clickContent(itemData, false);
                        }, 5000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs once per completion; the flag is cleared so later binds do not repeat it.
        if (isComplete && swAutoPlay) {
            isComplete = false;
            if (isAutoPlay) {
                // Takes the same two paths as a tap, but with contentDataNext instead of the row's
                // item.
                mainItemClickKListener.clickContent(contentDataNext, true);
            } else {
                contentDetailPresenter().getPlayUrl("VIDEO", contentDataNext.getiD(), true);
                try {
                    handler.postDelayed(() -> {
                        // Reads the field when the delay ends, so a bind within those five seconds
                        // can change which item is sent.
                        mainItemClickKListener.clickContent(contentDataNext, false);
                    }, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypefulllsc;
        ImageView ivBannerfulllsc, ivPopupfulllsc, ivPremfulllsc;
        RelativeLayout rlwatchfulllsc;

        public MyViewHolder(View v) {
            super(v);
            tvTypefulllsc = (TextView) v.findViewById(R.id.tvTypefulllsc);
            ivBannerfulllsc = (ImageView) v.findViewById(R.id.ivBannerfulllsc);
            ivPopupfulllsc = (ImageView) v.findViewById(R.id.ivPopupfulllsc);
            ivPremfulllsc = (ImageView) v.findViewById(R.id.ivPremfulllsc);
            rlwatchfulllsc = (RelativeLayout) v.findViewById(R.id.rlwatchfulllsc);


        }
    }
}
