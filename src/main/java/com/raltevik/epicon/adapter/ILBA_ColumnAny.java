/*
 * Builds the vertical list of home trays from a list of GetSetHomeList entries, where each entry
 * becomes either an auto-advancing banner pager or a titled horizontal row backed by ILBA_RowAny.
 * getItemViewType decides the layout, onBindViewHolder wires the nested adapter, and clicks come
 * back either through the banner adapter's callback into handleRedirection or through onClick for
 * "view all" and spotlight headers. A single Handler drives every banner's auto-scroll, which
 * destroyHandler clears. The click callback and display type from setOnClick and the flag from
 * setIsHome are read at bind time, so they must be set before rows are bound to take effect.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.home.FragViewAll;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

public class ILBA_ColumnAny extends RecyclerView.Adapter<ILBA_ColumnAny.ViewHolder> implements View.OnClickListener {
    private List<GetSetHomeList> contentList;
    private GetSetHomeList getSetAnyList;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int banner = 0, others = 1;
    private Context context;
    /**
     * Empty until setOnClick runs; onBindViewHolder treats the empty value as "no row gets the
     * click callback".
     */
    private String displayType = "";
    private ILBA_RowAny.OnItemClickI onItemClickI;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * adapter; all banner auto-advance runnables run through it.
     */
    private Handler refreshHandler = new Handler();
    private Runnable runnable;
    /**
     * Collects the contents of every banner bound so far; its size is what sets the banner pager's
     * offscreen page limit.
     */
    private ArrayList<ContentData> listData = new ArrayList<>();
    private boolean isHome = false;
    /**
     * One pool shared by every nested horizontal row, so their item views can be reused across
     * rows instead of each row inflating its own.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public ILBA_ColumnAny(Context context, List<GetSetHomeList> contentList) {
        // Copies the caller's list, so items the caller later adds or removes do not change this
        // adapter's rows or positions.
        this.contentList = new ArrayList<>(contentList);
        this.context = context;
        viewPool = new RecyclerView.RecycledViewPool();
    }


    /**
     * Passed to each new ILBA_BannerAdapter during bind, so it affects only banners bound after
     * the call.
     */
    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    /**
     * Stores the callback together with the display type it belongs to; only rows whose display
     * type matches this one, ignoring case, receive the callback.
     */
    public void setOnClick(ILBA_RowAny.OnItemClickI onItemClickI, String displayType) {
        this.displayType = displayType;
        this.onItemClickI = onItemClickI;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == banner) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_banner, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_column_any, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept in a field rather than a local and overwritten on every bind; the click handlers
        // read data through the holder or the tagged position instead of this field.
        getSetAnyList = contentList.get(position);
        switch (holder.getItemViewType()) {
            case banner:
                // Appends on every banner bind, so the count used for the offscreen limit grows
                // with each rebind, e.g. two binds of a 5-item banner give a limit of 10.
                listData.addAll(getSetAnyList.getContents());
                final ILBA_BannerAdapter bannerAdapter = new ILBA_BannerAdapter(((Activity) context), getSetAnyList.getContents(), isHome, holder.vpBannerMainPage,getSetAnyList.isVertical());
                holder.vpBannerMainPage.setAdapter(bannerAdapter);
                // Only banners below the first row get a visible caption with their display title.
                if (position != 0) {
                    holder.tvTypeBannerAny.setVisibility(View.VISIBLE);
                    holder.tvTypeBannerAny.setText(getSetAnyList.getDisplayTitle());
                }
                holder.vpBannerMainPage.setVisibility(View.VISIBLE);
                holder.vpBannerMainPage.setOffscreenPageLimit(listData.size());
                // Height comes from StatMethods.getWidth with factor 2.15, recalculated on each
                // bind.
                holder.vpBannerMainPage.getLayoutParams().height = StatMethods.getWidth((Activity) context, 2.15);

                // With clipping off and 30-pixel side padding, parts of the neighbouring pages
                // stay visible at the pager's edges.
                holder.vpBannerMainPage.setClipToPadding(false);
                holder.vpBannerMainPage.setPadding(30, 0, 30, 0);
                // The tag carries the display title to the banner's click callback, which passes
                // it on to handleRedirection.
                holder.vpBannerMainPage.setTag(getSetAnyList.getDisplayTitle());

                // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll
                // removes the edge glow when swiping past the first or last page.
                holder.vpBannerMainPage.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
                // Restart the auto-scroll timer whenever a page is selected
                holder.vpBannerMainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Removing before posting keeps at most one pending advance per pager, so
                        // the next page turns 5000 ms after the latest selection, whether a swipe
                        // or an automatic advance.
                        refreshHandler.removeCallbacks(holder.advance);
                        refreshHandler.postDelayed(holder.advance, 5000);
                    }
                });

                // The callback uses the runnable of its own banner row. This field keeps the last
                // one assigned, so destroyHandler knows a banner has been bound.
                runnable = holder.advance;

                bannerAdapter.setOnClick(data -> {
                    handleRedirection(data, holder.vpBannerMainPage.getTag());
                });
                break;

            case others:
                // Two raw titles are replaced with localized strings chosen by display type: with
                // a watch type, "recommendation" becomes related_watch and "personalization"
                // becomes recommended_watch; listen works the same way, and any other type falls
                // back to the read strings. The outer match is case-sensitive while the inner ones
                // ignore case.
                String displayTitle = getSetAnyList.getDisplayTitle();
                if (displayTitle.equals("personalization") || displayTitle.equals("recommendation")) {
                    if (getSetAnyList.getDisplayType().equalsIgnoreCase(context.getString(R.string.watch_type))) {
                        displayTitle = displayTitle.equalsIgnoreCase("recommendation") ? context.getString(R.string.related_watch) : context.getString(R.string.recommended_watch);
                    } else if (getSetAnyList.getDisplayType().equalsIgnoreCase(context.getString(R.string.listen_type))) {
                        displayTitle = displayTitle.equalsIgnoreCase("recommendation") ? context.getString(R.string.related_listen) : context.getString(R.string.recommended_listen);
                    } else {
                        displayTitle = displayTitle.equalsIgnoreCase("recommendation") ? context.getString(R.string.related_read) : context.getString(R.string.recommended_read);
                    }
                }
                holder.tvTypeAny.setText(displayTitle);

                if (StatMethods.isKid((Activity) context)) {
                    // Kid mode loads the custom font from assets on every bind of a row.
                    Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/megamind.ttf");
                    holder.tvTypeAny.setTypeface(font);
                }

                // The entry's own display type wins; the adapter-wide type from setOnClick is used
                // only when the entry has none.
                ILBA_RowAny rowAny = new ILBA_RowAny(context, getSetAnyList.getDisplayType() != null ? getSetAnyList.getDisplayType() : displayType, getSetAnyList.getContents(), displayTitle, getSetAnyList.isVertical(), getSetAnyList);

                rowAny.setFrom("home", false);
                // The raw title, not the localized one from above, decides whether the row is
                // marked for recommendation handling.
                if(getSetAnyList.getDisplayTitle().equalsIgnoreCase("personalization") || getSetAnyList.getDisplayTitle().equalsIgnoreCase("recommendation")){
                    rowAny.isRecosense(getSetAnyList.getDisplayTitle());
                }

                // Each bind builds a fresh row adapter and layout manager, while the view pool
                // stays shared across all rows.
                holder.rvRowAny.setHasFixedSize(true);
                holder.rvRowAny.setAdapter(rowAny);
                holder.rvRowAny.setRecycledViewPool(viewPool);
                holder.rvRowAny.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                holder.rlHeaderAny.setVisibility(View.VISIBLE);
                // The header is hidden for ad rows and for rows with no contents, but only when
                // the entry has a display type; a row with a null type keeps its header even if
                // empty.
                if (getSetAnyList != null && getSetAnyList.getDisplayType() != null &&
                        (getSetAnyList.getDisplayType().equalsIgnoreCase("ad_small") ||
                                getSetAnyList.getDisplayType().equalsIgnoreCase("ad_big") ||
                                getSetAnyList.getContents().size() == 0)) {
                    holder.rlHeaderAny.setVisibility(View.GONE);
                }

                if (!(displayType.equals("")) && displayType.equalsIgnoreCase(getSetAnyList.getDisplayType())) {
                    rowAny.setClick(onItemClickI);
                }

                try {
                    // showMore is parsed from its string form, so only a value whose text is
                    // "true" in any case shows "view all"; anything else hides it. The tag stores
                    // the adapter position that onClick reads back.
                    if (getSetAnyList.getShowMore() != null && Boolean.parseBoolean(getSetAnyList.getShowMore().toString())) {
                        holder.tvViewAllCD.setVisibility(View.VISIBLE);
                        holder.tvViewAllCD.setOnClickListener(this);
                        holder.tvViewAllCD.setTag(position);
                    } else {
                        holder.tvViewAllCD.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Spotlight rows swap the text title and "view all" link for a background and a
                // header image loaded with a cross-fade.
                if (getSetAnyList.isSpotlightType()) {
                    RequestOptions option = new RequestOptions();
                    holder.ivSpotlightBg.setVisibility(View.VISIBLE);
                    holder.ivSpotlightHeader.setVisibility(View.VISIBLE);
                    holder.tvTypeAny.setVisibility(View.GONE);
                    holder.tvViewAllCD.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(contentList.get(position).getSpotlightBgImgApp())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(option)
                            .into(holder.ivSpotlightBg);

                    Glide.with(context)
                            .load(contentList.get(position).getSpotlightHeaderImgApp())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(option)
                            .into(holder.ivSpotlightHeader);

                    try {
                        if (getSetAnyList.getShowMore() != null && Boolean.parseBoolean(getSetAnyList.getShowMore().toString())) {
                            // The spotlight header opens the same full list as "view all", and
                            // only when showMore is true.
                            holder.rlSpotlightHeaderView.setOnClickListener(this);
                            holder.rlSpotlightHeaderView.setTag(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The raw display title picks the placeholder and the background height
                    // factor: PLAY 1.3, LISTEN 1.25, READ 1.1, WATCH 1.71; other titles use 1.25
                    // when vertical and 1.71 otherwise.
                    switch (getSetAnyList.getDisplayTitle()) {
                        case "PLAY":
                            ((RequestOptions) option.placeholder(R.mipmap.placeholder_listen).error(R.mipmap.placeholder_listen)).transform(new RoundedCorners(10));
                            holder.ivSpotlightBg.getLayoutParams().height = StatMethods.getWidth((Activity) context, 1.3);
                            break;

                        case "LISTEN":
                            ((RequestOptions) option.placeholder(R.mipmap.placeholder_listen).error(R.mipmap.placeholder_listen)).transform(new RoundedCorners(10));
                            holder.ivSpotlightBg.getLayoutParams().height = StatMethods.getWidth((Activity) context, 1.25);
                            break;

                        case "READ":
                            ((RequestOptions) option.placeholder(R.mipmap.placeholder_read).error(R.mipmap.placeholder_read)).transform(new RoundedCorners(10));
                            holder.ivSpotlightBg.getLayoutParams().height = StatMethods.getWidth((Activity) context, 1.1);
                            break;

                        case "WATCH":
                            ((RequestOptions) option.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch)).transform(new RoundedCorners(10));
                            holder.ivSpotlightBg.getLayoutParams().height = StatMethods.getWidth((Activity) context, 1.71);
                            break;

                        default:
                            if (getSetAnyList.isVertical()) {
                                holder.ivSpotlightBg.getLayoutParams().height = StatMethods.getWidth((Activity) context, 1.25);
                            } else {
                                holder.ivSpotlightBg.getLayoutParams().height = StatMethods.getWidth((Activity) context, 1.71);
                            }
                            break;
                    }

                    holder.rvRowAny.setElevation(8);
                    ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams((ViewGroup.LayoutParams) holder.ivSpotlightBg.getLayoutParams());
                    layoutParam.setMargins((int) context.getResources().getDimension(R.dimen.dp10), 0, (int) context.getResources().getDimension(R.dimen.dp10), 0);
                    // The row list also gets this listener and a position tag, but onClick acts
                    // only on the "view all" and spotlight header ids.
                    holder.rvRowAny.setOnClickListener(this);
                    holder.rvRowAny.setTag(position);
                } else {
                    // Non-spotlight rows reset these views because a holder may come back from an
                    // earlier spotlight bind.
                    holder.ivSpotlightBg.setVisibility(View.GONE);
                    holder.ivSpotlightHeader.setVisibility(View.GONE);
                    holder.tvTypeAny.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Clears every pending message on the shared handler, which stops auto-scroll for all banners
     * at once; nothing is cleared until at least one banner has been bound.
     */
    public void destroyHandler() {
        try {
            if (refreshHandler != null && runnable != null)
                refreshHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens content from a banner by its asset type, compared in lower case; a null item, a null
     * type or an unlisted type does nothing.
     */
    private void handleRedirection(ContentData data, Object displayTitle) {
        if (data != null && data.getAssetType() != null) {
            switch (data.getAssetType().toLowerCase()) {
                case "win":
                case "play":
                    // Play and win items are handed to PlayWinHandler instead of a fragment.
                    new PlayWinHandler((Activity) context, data);
                    break;

                case "listen":
                    // Detail screens replace the main container and are added to the back stack,
                    // so Back returns to this list.
                    Bundle bnd2 = new Bundle();
                    bnd2.putString("url", data.getUrl());
                    bnd2.putString("displayTitle", displayTitle.toString());
                    FragListenDetail fragList = new FragListenDetail();
                    fragList.setArguments(bnd2);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragList).addToBackStack("FragListenDetail").commit();
                    break;

                case "read":
                    Bundle bnd3 = new Bundle();
                    bnd3.putString("url", data.getUrl());
                    bnd3.putString("displayTitle", displayTitle.toString());
                    bnd3.putInt("rd_iD", data.getiD());
                    // The read screen also gets the cover image, title, description, file URL and
                    // premium flag for the item.
                    bnd3.putString("rd_img", StatMethods.getImage(StatMethods.ImageType.COVERIMAGE, data));
                    bnd3.putString("rd_title", data.getTitle());
                    bnd3.putString("rd_description", data.getDescription());
                    bnd3.putString("rd_file", data.getFile_url());
                    bnd3.putBoolean("rd_premium", data.isFreePremium());
                    FragReadDetail fragRead = new FragReadDetail();
                    fragRead.setArguments(bnd3);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragRead).addToBackStack("FragReadDetail").commit();
                    break;

                case "watch":
                    Bundle bnd1 = new Bundle();
                    bnd1.putString("url", data.getUrl());
                    bnd1.putString("displayTitle", displayTitle.toString());
                    FragContentDetail fragContentDetail = new FragContentDetail();
                    fragContentDetail.setArguments(bnd1);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragContentDetail).addToBackStack("FragContentDetail").commit();
                    // Only the watch path records an analytics event for the tray click.
                    CleverTapManager.getInstance().recordHomeEvent(EventName.DynamicTray, displayTitle.toString(), data, null);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag holds the adapter position set during bind; a view without an integer tag
            // throws, and the catch block swallows it.
            int position = (int) view.getTag();
            if (view.getId() == R.id.tvViewAllCD || view.getId() == R.id.rlSpotlightHeaderView) {
                // A missing catalog, or one whose text is "null", leaves the click with no effect.
                if (contentList.get(position).getListCatalog() != null && !contentList.get(position).getListCatalog().toString().equalsIgnoreCase("null")) {
                    FragViewAll fragViewAll = new FragViewAll();
                    Bundle bundle = new Bundle();
                    // The catalog id is parsed as a double and then truncated, so a value such as
                    // "12.0" becomes 12.
                    bundle.putInt("ID", (int) Double.parseDouble(contentList.get(position).getListCatalog().toString()));
                    bundle.putString("displayTitle", contentList.get(position).getDisplayTitle());
                    // Curated language, genre, multi-genre and episodic id are added only when
                    // present; a zero episodic id is left out.
                    if (contentList.get(position).getCuratedLanguage() != null) {
                        bundle.putString("curatedLanguage", contentList.get(position).getCuratedLanguage());
                    }
                    if (contentList.get(position).getListGenre() != null && !contentList.get(position).getListGenre().toString().equalsIgnoreCase("null")) {
                        bundle.putInt("listGenre", (int) Double.parseDouble(contentList.get(position).getListGenre().toString()));
                    }
                    if (contentList.get(position).getMulti_genre_list() != null) {
                        bundle.putStringArrayList("multiGenre", new ArrayList<>(contentList.get(position).getMulti_genre_list()));
                    }
                    if (contentList.get(position).is_episodic_content_id() != 0) {
                        bundle.putInt("isEpisodicContentId", contentList.get(position).is_episodic_content_id());
                    }
                    bundle.putBoolean("isEpisodeAll", contentList.get(position).isEpisodic());
                    bundle.putBoolean("isVertical", contentList.get(position).isVertical());

                    fragViewAll.setArguments(bundle);
                    // Navigation and the analytics event go together, and only when a context is
                    // present.
                    if (context != null) {
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragViewAll).addToBackStack(fragViewAll.getClass().getName()).commit();
                        MyApplication.getInstance().trackEvent(EventCategory.RelatedContent_List.toString(), EventAction.Click.toString(), "" + contentList.get(position).getDisplayTitle());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A display type of "banner" in any case selects the banner layout; any other type,
        // including null, gives a normal row.
        if (contentList != null && contentList.get(position).getDisplayType() != null && contentList.get(position).getDisplayType().toLowerCase().equals("banner")) {
            return banner;
        } else {
            return others;
        }
    }


    @Override
    public int getItemCount() {
        return contentList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeAny;
        private RecyclerView rvRowAny;
        private TextView tvViewAllCD;
        private RelativeLayout rlHeaderAny;
        private ViewPager2 vpBannerMainPage;
        private TextView tvTypeBannerAny;
        private ConstraintLayout clParent;
        private ImageView ivSpotlightHeader, ivSpotlightBg;
        private RelativeLayout rlSpotlightHeaderView;
        // Shared by every page callback a rebind registers on this pager, so it advances once.
        private final Runnable advance = () -> vpBannerMainPage.setCurrentItem(vpBannerMainPage.getCurrentItem() + 1);

        public ViewHolder(View itemView) {
            super(itemView);
            tvTypeAny = itemView.findViewById(R.id.tvTypeAny);
            rvRowAny = itemView.findViewById(R.id.rvRowAny);
            tvViewAllCD = itemView.findViewById(R.id.tvViewAllCD);
            rlHeaderAny = itemView.findViewById(R.id.rlHeaderAny);
            vpBannerMainPage = itemView.findViewById(R.id.vpBannerMainPage);
            tvTypeBannerAny = itemView.findViewById(R.id.tvTypeBannerAny);
            ivSpotlightBg = itemView.findViewById(R.id.ivSpotlightBg);
            rlSpotlightHeaderView = itemView.findViewById(R.id.rlSpotlightHeaderView);
            ivSpotlightHeader = itemView.findViewById(R.id.ivSpotlightHeader);
        }
    }
}
