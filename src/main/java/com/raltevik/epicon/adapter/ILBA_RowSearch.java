/*
 * Shows search results as a RecyclerView list. It picks one of four row layouts from the display
 * type given at construction, and a tap on a row opens a detail screen. All rows in one adapter
 * share a view type, because getItemViewType reads only displayType, so creation and binding
 * always use the same group of holder views. Binding sizes tiles from the screen width, loads
 * cover art with Glide and tags clickable views with their position. onClick reads that tag, sends
 * tracking calls, saves the search text and replaces the main container with a detail fragment.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.database.DBHelper;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.others.PopupMenuDailog;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.search.FragSearch;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.StatMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is the click listener for every clickable view in every row, and the position tag
 * set in onBindViewHolder tells the rows apart.
 */
public class ILBA_RowSearch extends RecyclerView.Adapter<ILBA_RowSearch.ViewHolder> implements View.OnClickListener {
    /**
     * Cast to Activity during binding and to FragmentActivity on click, so it must be a
     * FragmentActivity.
     */
    private Context context;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding. Play
     * and win share one layout, and watch also catches any other value.
     */
    private final int watch = 0;
    private final int read = 1;
    private final int listen = 2;
    private final int play = 5;
    private final int win = 6;
    /**
     * The adapter's own copy of the results: the constructor copies the caller's list, so later
     * changes to that list do not reach this adapter.
     */
    private ArrayList<ContentData> listContent = new ArrayList<>();
    /**
     * Compared case-insensitively to pick the row type, and exactly against "Movies" and the empty
     * string to pick the watch tile shape and label.
     */
    private String displayType;
    /**
     * Set only in onClick, from the search screen's query with its spaces removed.
     */
    private String searchText;

    public ILBA_RowSearch(Context context, String displayType, List<ContentData> listContent) {
        this.displayType = displayType;
        this.listContent = new ArrayList<>(listContent);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case read:
                return new ViewHolder(inflater.inflate(R.layout.item_search_read, parent, false));
            case listen:
                return new ViewHolder(inflater.inflate(R.layout.item_search_listen, parent, false));
            case play:
            case win:
                return new ViewHolder(inflater.inflate(R.layout.item_search_play, parent, false));
            case watch:
            default:
                return new ViewHolder(inflater.inflate(R.layout.item_search_watch, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Comes from getItemViewType, so it matches the layout inflated for this holder in
        // onCreateViewHolder.
        int viewType = holder.getItemViewType();
        ContentData contentData = listContent.get(position);
        // Rounded corners of 10 pixels for every tile; each branch then adds its own placeholder
        // and error image to this options object.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(10));
        // The full display width in pixels drives every tile size below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        switch (viewType) {
            case read:
                ViewGroup.LayoutParams param_read = (ViewGroup.LayoutParams) holder.rlCatalogueSR.getLayoutParams();
                // The tile is about a third of the screen wide and the image about half of it
                // tall. On a 1080-pixel screen, 1080/3.15 rounds to 343 and 1080/1.94 rounds to
                // 557. Math.round returns a long, hence the int casts.
                param_read.width = (int) (Math.round(width / 3.15));
                int height = (int) (Math.round(width / 1.94));
                holder.ivCatalogueSR.getLayoutParams().height = height;
                options.placeholder(R.mipmap.placeholder_read).error(R.mipmap.placeholder_read);

                // Shows are labelled with their content type. Other items are labelled with their
                // child count, which is hidden when it is the empty string.
                if (contentData.getContentType() != null && contentData.getContentType().equalsIgnoreCase("show")) {
                    holder.tvTypeSR.setText(contentData.getContentType());
                    holder.tvTypeSR.setVisibility(View.VISIBLE);
                } else if (contentData.getChildCount()!=null && contentData.getChildCount().equalsIgnoreCase("")) {
                    holder.tvTypeSR.setText(contentData.getChildCount());
                    holder.tvTypeSR.setVisibility(View.GONE);
                } else {
                    holder.tvTypeSR.setText(contentData.getChildCount());
                    holder.tvTypeSR.setVisibility(View.VISIBLE);
                }

                holder.tvTitleSR.setText(contentData.getTitle());
                // Hidden first because a recycled holder may still show the badge from an earlier
                // row.
                holder.ivPremSR.setVisibility(View.GONE);

                // The premium badge appears only for items flagged free-premium when the user has
                // no subscription.
                if (contentData.isFreePremium()) {
                    if (StatMethods.isSubscription((Activity) context)) {
                        holder.ivPremSR.setVisibility(View.GONE);
                    } else {
                        holder.ivPremSR.setVisibility(View.VISIBLE);
                    }
                }
                Glide.with(context)
                        .load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE, contentData))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivCatalogueSR);

                // The position tag is how onClick finds the item; both the tile and its menu
                // button carry it.
                holder.rlCatalogueSR.setOnClickListener(this);
                holder.rlCatalogueSR.setTag(position);
                holder.ivPopupSR.setOnClickListener(this);
                holder.ivPopupSR.setTag(position);
                break;

            case listen:
                ViewGroup.LayoutParams layoutParams = holder.rlCatalogueSL.getLayoutParams();
                // Square tiles: on a 1080-pixel screen, 1080/3.1 rounds to 348 for both width and
                // height.
                layoutParams.width = (int) (Math.round(width / 3.1));
                holder.ivCatalogueSL.getLayoutParams().height = (int) (Math.round(width / 3.1));

                options.placeholder(R.mipmap.placeholder_listen)
                        .error(R.mipmap.placeholder_listen)
                        .transform(new RoundedCorners(10));
                options.placeholder(R.mipmap.placeholder_listen).error(R.mipmap.placeholder_listen);

                Glide.with(context)
                        .load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE, contentData))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivCatalogueSL);

                holder.ivPremSL.setVisibility(View.GONE);

                if (contentData.isFreePremium()) {
                    if (StatMethods.isSubscription((Activity) context)) {
                        holder.ivPremSL.setVisibility(View.GONE);
                    } else {
                        holder.ivPremSL.setVisibility(View.VISIBLE);
                    }
                }

                // Shows display their child count; everything else displays its duration as
                // formatted by calculateDuration. The content type is dereferenced directly, so it
                // must be non-null for listen rows.
                if (contentData.getContentType().equalsIgnoreCase("show")) {
                 holder.tvTypeSL.setText(contentData.getChildCount());
                } else {
                    holder.tvTypeSL.setText(StatMethods.calculateDuration(contentData.getDuration()));
                }
                holder.tvTitleSL.setText(contentData.getTitle());

                holder.rlCatalogueSL.setOnClickListener(this);
                holder.rlCatalogueSL.setTag(position);
                holder.ivPopupSL.setOnClickListener(this);
                holder.ivPopupSL.setTag(position);

                break;

            case play:
            case win:
                ViewGroup.LayoutParams layoutParamsSPW = holder.rlCatalogueSPW.getLayoutParams();
                // Same square sizing as listen rows: 348 pixels per side on a 1080-pixel screen.
                layoutParamsSPW.width = (int) (Math.round(width / 3.1));
                holder.ivCatalogueSPW.getLayoutParams().height = (int) (Math.round(width / 3.1));

                options.placeholder(R.mipmap.placeholder_listen).error(R.mipmap.placeholder_listen);

                Glide.with(context)
                        .load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE, contentData))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivCatalogueSPW);

                holder.ivPremSPW.setVisibility(View.GONE);

                if (contentData.isFreePremium()) {
                    if (StatMethods.isSubscription((Activity) context)) {
                        holder.ivPremSPW.setVisibility(View.GONE);
                    } else {
                        holder.ivPremSPW.setVisibility(View.VISIBLE);
                    }
                }

                // The holder has no menu button for these rows, so the tile is the only clickable
                // view.
                holder.rlCatalogueSPW.setOnClickListener(this);
                holder.rlCatalogueSPW.setTag(position);
                break;

            case watch:
            default:
                options.placeholder(R.mipmap.placeholder_watch)
                        .error(R.mipmap.placeholder_watch);

                // The "Movies" display type gets portrait posters from the vertical image, 343
                // wide by 470 tall on a 1080-pixel screen.
                if (displayType.equals("Movies")) {
                    holder.rlCatalogueSW.getLayoutParams().width = (int) (Math.round(width / 3.15));
                    holder.ivCatalogueSW.getLayoutParams().height = (int) (Math.round(width / 2.3));

                    Glide.with(context)
                            .load(StatMethods.getImage(StatMethods.ImageType.VERTICALIMAGE, contentData))
                            .apply(options)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.ivCatalogueSW);
                } else {
                    // Other watch rows get landscape cover images, 519 wide by 342 tall on a
                    // 1080-pixel screen.
                    holder.rlCatalogueSW.getLayoutParams().width = (int) (Math.round(width / 2.08));
                    holder.ivCatalogueSW.getLayoutParams().height = (int) (Math.round(width / 3.16));

                    Glide.with(context)
                            .load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE, contentData))
                            .apply(options)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.ivCatalogueSW);
                }
                // Used only for episodes and videos when displayType is empty.
                Object contentOrder = contentData.getContentOrder();
                // Shows and seasons display their child count. Episodes and videos display either
                // their order or their duration. Any other type displays the content type text
                // itself.
                if (contentData.getContentType().equalsIgnoreCase("show") || contentData.getContentType().equalsIgnoreCase("season")) {
                    holder.tvTypeSW.setText(contentData.getChildCount());
                } else if (contentData.getContentType().equalsIgnoreCase("episode") || contentData.getContentType().equalsIgnoreCase("video")) {
                    if (displayType.equals("")) {
                        // The order is parsed as a double and truncated, so an order of 3.0 with
                        // content type "Episode" prints "Episode 3". Here the order must be
                        // non-null and numeric.
                        holder.tvTypeSW.setText(contentData.getContentType() + " " + (int)Double.parseDouble(contentOrder.toString()));
                    } else {
                        holder.tvTypeSW.setText(StatMethods.calculateDuration(contentData.getDuration()));
                    }
                } else {
                    holder.tvTypeSW.setText(contentData.getContentType());
                }
                holder.tvTitleSW.setText(contentData.getTitle());
                holder.ivPremSW.setVisibility(View.GONE);

                if (contentData.isFreePremium()) {
                    if (StatMethods.isSubscription((Activity) context)) {
                        holder.ivPremSW.setVisibility(View.GONE);
                    } else {
                        holder.ivPremSW.setVisibility(View.VISIBLE);
                    }
                }
                holder.rlCatalogueSW.setOnClickListener(this);
                holder.rlCatalogueSW.setTag(position);
                holder.ivPopupSW.setOnClickListener(this);
                holder.ivPopupSW.setTag(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on displayType, not on position. For example, "Read" and "READ" both give
        // read, while "watch" or any unknown text gives watch.
        switch (displayType.toLowerCase()) {
            case "read":
                return read;
            case "listen":
                return listen;
            case "play":
                return play;
            case "win":
                return win;
            default:
                return watch;
        }
    }

    /**
     * Holds view references for all four row layouts. findViewById returns null for ids missing
     * from the inflated layout, so only the group that matches the view type can be used.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCatalogueSW, ivPremSW, ivPopupSW, ivCatalogueSR, ivCatalogueSL, ivPremSR, ivPopupSR, ivPremSL, ivPopupSL, ivCatalogueSPW, ivPremSPW;
        private ConstraintLayout rlCatalogueSW, rlCatalogueSR, rlCatalogueSL, rlCatalogueSPW;
        private TextView tvTypeSW, tvTitleSW, tvTypeSR, tvTitleSR, tvTypeSL, tvTitleSL, tvTypeSPW, tvTitleSPW;

        ViewHolder(View itemView) {
            super(itemView);

            tvTypeSW = (TextView) itemView.findViewById(R.id.tvTypeSW);
            tvTitleSW = (TextView) itemView.findViewById(R.id.tvTitleSW);
            ivCatalogueSW = (ImageView) itemView.findViewById(R.id.ivCatalogueSW);
            rlCatalogueSW = (ConstraintLayout) itemView.findViewById(R.id.rlCatalogueSW);
            ivPremSW = (ImageView) itemView.findViewById(R.id.ivPremSW);
            ivPopupSW = (ImageView) itemView.findViewById(R.id.ivPopupSW);

            tvTypeSR = (TextView) itemView.findViewById(R.id.tvTypeSR);
            tvTitleSR = (TextView) itemView.findViewById(R.id.tvTitleSR);
            ivCatalogueSR = (ImageView) itemView.findViewById(R.id.ivCatalogueSR);
            rlCatalogueSR = (ConstraintLayout) itemView.findViewById(R.id.rlCatalogueSR);
            ivPremSR = (ImageView) itemView.findViewById(R.id.ivPremSR);
            ivPopupSR = (ImageView) itemView.findViewById(R.id.ivPopupSR);

            ivCatalogueSL = (ImageView) itemView.findViewById(R.id.ivCatalogueSL);
            tvTypeSL = (TextView) itemView.findViewById(R.id.tvTypeSL);
            tvTitleSL = (TextView) itemView.findViewById(R.id.tvTitleSL);
            rlCatalogueSL = (ConstraintLayout) itemView.findViewById(R.id.rlCatalogueSL);
            ivPremSL = (ImageView) itemView.findViewById(R.id.ivPremSL);
            ivPopupSL = (ImageView) itemView.findViewById(R.id.ivPopupSL);

            ivCatalogueSPW = (ImageView) itemView.findViewById(R.id.ivCatalogueSPW);
            tvTypeSPW = (TextView) itemView.findViewById(R.id.tvTypeSPW);
            tvTitleSPW = (TextView) itemView.findViewById(R.id.tvTitleSPW);
            rlCatalogueSPW = (ConstraintLayout) itemView.findViewById(R.id.rlCatalogueSPW);
            ivPremSPW = (ImageView) itemView.findViewById(R.id.ivPremSPW);
        }
    }

    @Override
    public void onClick(View view) {
        // Filled only when a search term is saved to the database.
        ContentValues searchData = new ContentValues();
        // The keyboard is hidden before any navigation, for every clicked view including the menu
        // buttons.
        StatMethods.hideSoftKeyboard((Activity) context);

        // The tag is the adapter position stored during binding, unboxed to an int.
        int position = (int) view.getTag();
        ContentData contentData = listContent.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("url", listContent.get(position).getUrl());

        // These three tracking calls run for every click, including menu button clicks, before the
        // switch picks a destination.
        new BranchEventTracking().trackSearch(""+listContent.get(position).getTitle(), context);
         new RecosensePresenter(context).getUserActionRecosense(ActionType.search_clicked,String.valueOf(listContent.get(position).getiD()));

        CleverTapManager.getInstance().recordSearchText(EventName.SearchResultClicked, listContent.get(position).getTitle(),"",listContent.get(position));

        // The clicked view's id picks the action. Watch, read and listen tiles open their detail
        // fragments, play and win tiles go to PlayWinHandler, and menu buttons open the popup.
        switch (view.getId()) {

            case R.id.rlCatalogueSW:
                // The search screen's query is saved with its spaces removed, so "star wars"
                // becomes "starwars". Nothing is saved if the result is empty.
                if (FragSearch.searchText != null) {
                    searchText = FragSearch.searchText.replace(" ", "");

                    if (!searchText.equals("")) {
                        searchData.put("search", searchText);
                        DBHelper.getInstance().addNewTask(searchData, context);
                    }
                }
                bundle.putString("displayTitle", context.getString(R.string.watch));
                MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.Watch.toString(), contentData.getTitle());
                // Replaces whatever is in flMain and adds the change to the back stack, so Back
                // returns to the search results.
                FragContentDetail fragContentDetail = new FragContentDetail();
                fragContentDetail.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragContentDetail).addToBackStack("FragContentDetail").commit();
                break;

            case R.id.rlCatalogueSR:
                if (FragSearch.searchText != null) {
                    searchText = FragSearch.searchText.replace(" ", "");
                    if (!searchText.equals("")) {
                        searchData.put("search", searchText);
                        DBHelper.getInstance().addNewTask(searchData, context);
                    }
                }
                bundle.putString("displayTitle", context.getString(R.string.read));
                // Read detail receives the item's fields directly in the bundle, in addition to
                // the url that every destination receives.
                bundle.putInt("rd_iD", contentData.getiD());
                bundle.putString("rd_img", StatMethods.getImage(StatMethods.ImageType.COVERIMAGE,contentData));
                bundle.putString("rd_title", contentData.getTitle());
                bundle.putString("rd_description", contentData.getDescription());
                bundle.putString("rd_file", contentData.getFile_url());
                bundle.putBoolean("rd_premium", contentData.isFreePremium());
                MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.Read.toString(), contentData.getTitle());
                FragReadDetail fragReadDetail = new FragReadDetail();
                fragReadDetail.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragReadDetail).addToBackStack("FragReadDetail").commit();
                break;

            case R.id.rlCatalogueSL:
                if (FragSearch.searchText != null) {
                    searchText = FragSearch.searchText.replace(" ", "");
                    if (!searchText.equals("")) {
                        searchData.put("search", searchText);
                        DBHelper.getInstance().addNewTask(searchData, context);
                    }
                }
                bundle.putString("displayTitle", context.getString(R.string.listen));
                MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.Listen.toString(), contentData.getTitle());
                FragListenDetail fragListenDetail = new FragListenDetail();
                fragListenDetail.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragListenDetail).addToBackStack("FragListenDetail").commit();
                break;

            case R.id.rlCatalogueSPW:
                // Constructing the handler with the activity and the item is the whole action: no
                // search text is saved and no category event is tracked for these rows.
                PlayWinHandler playWinHandler = new PlayWinHandler((Activity) context, contentData);
                break;

            case R.id.ivPopupSR:
            case R.id.ivPopupSL:
            case R.id.ivPopupSW:
                // The popup receives the display type and the item; the last three arguments are
                // fixed at 0, false and null.
                new PopupMenuDailog(context, view, displayType, contentData, 0, false, null);
                break;
        }
    }
}
