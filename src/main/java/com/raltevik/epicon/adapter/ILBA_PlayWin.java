/*
 * Builds a vertical feed of sections, each either an auto-advancing banner pager or a grid of row
 * content. The item's display type picks the layout: "banner" in any letter case gets the pager
 * and anything else the grid. Banner rows get an InfiniteAdapter and a runnable that moves the
 * pager forward every five seconds on a shared Handler, and destroyHandler stops those posts. Grid
 * rows get an ILBA_RowAny adapter and draw their item views from one pool shared by all grids.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.utils.InfiniteAdapter;
import com.raltevik.epicon.utils.StatMethods;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ILBA_PlayWin extends RecyclerView.Adapter<ILBA_PlayWin.ViewHolder> {
    /**
     * One pool shared by every nested grid so item views can be reused across sections.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private Context context;
    private List<GetSetHomeList> contentList;

    private final int banner = 0;
    private final int others = 1;
    private Handler refreshHandler = new Handler();
    private Runnable runnable;
    private Field mScroller = null;
    private GetSetHomeList getSetAnyList;
    /**
     * The same instance is passed to every ILBA_RowAny adapter.
     */
    private GetSetHomeList getSetHomeList = new GetSetHomeList();

    public ILBA_PlayWin(Context context, List<GetSetHomeList> contentList) {
        // Copied, so later changes to the caller's list are not seen by this adapter.
        this.contentList = new ArrayList<>(contentList);
        this.context = context;
        viewPool = new RecyclerView.RecycledViewPool();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == banner) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playwin, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        getSetAnyList = contentList.get(position);
        switch (holder.getItemViewType()) {
            case banner:

                // A new pager adapter is made on every bind; a tapped page position is handed to
                // PlayWinHandler.
                InfiniteAdapter adapter = new InfiniteAdapter((Activity) context, getSetAnyList.getContents(), false);

                adapter.setOnClick(pos -> {
                    new PlayWinHandler((Activity) context, pos);
                });
                holder.vpBannerMainPage.setVisibility(View.VISIBLE);
                holder.vpBannerMainPage.setAdapter(adapter);

                holder.vpBannerMainPage.getLayoutParams().height = StatMethods.getWidth((Activity) context, 2.15);

                // Clip-to-padding off with 30 px side padding lets the neighbouring pages show at
                // the edges, 20 px apart.
                holder.vpBannerMainPage.setClipToPadding(false);
                holder.vpBannerMainPage.setPadding(30, 0, 30, 0);
                holder.vpBannerMainPage.setPageMargin(20);
                try {
                    // Swaps ViewPager's private mScroller field for a SpeedSlowScroller by
                    // reflection; if lookup or assignment fails the error is only printed and the
                    // pager keeps its own scroller.
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                    mScroller.setAccessible(true);
                    SpeedSlowScroller scroller = new SpeedSlowScroller(context);
                    mScroller.set(holder.vpBannerMainPage, scroller);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                holder.vpBannerMainPage.setTag(getSetAnyList.getDisplayTitle());
                // The runnable reschedules itself before advancing, so it repeats every five
                // seconds until the handler's callbacks are removed; each banner bind starts
                // another chain while the runnable field keeps only the latest.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        refreshHandler.postDelayed(this, 5 * 1000);
                        holder.vpBannerMainPage.setCurrentItem(holder.vpBannerMainPage.getCurrentItem() + 1);
                    }
                };
                refreshHandler.postDelayed(runnable, 5 * 1000);
                break;

            case others:
                ILBA_RowAny rowAdapter = new ILBA_RowAny(context, getSetAnyList.getDisplayType(), getSetAnyList.getContents(), getSetAnyList.getDisplayTitle(), getSetAnyList.isVertical(),getSetHomeList);
                holder.rvRowAny.setRecycledViewPool(viewPool);
                holder.rvRowAny.setAdapter(rowAdapter);
                rowAdapter.setFrom(ScreenNames.Play.toString(), false);
                int spanCount = 2;
                String displaytype = getSetAnyList.getDisplayType();
                // Ad rows use one column and every other display type uses two; getDisplayType
                // must not be null here.
                if (displaytype.equalsIgnoreCase("ad_small"))
                    spanCount = 1;
                else if (displaytype.equalsIgnoreCase("ad_big"))
                    spanCount = 1;
                GridLayoutManager manager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
                holder.rvRowAny.setLayoutManager(manager);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Lower-casing makes the banner match case-insensitive; a null display type would throw
        // here.
        String displayType = contentList.get(position).getDisplayType().toLowerCase();
        if ("banner".equals(displayType)) {
            return banner;
        } else {
            return others;
        }
    }

    public void destroyHandler(){
        if (refreshHandler != null){
            if (runnable != null){
                // Clears every callback and message on the handler, so all banner chains stop, but
                // only once some banner has been bound.
                refreshHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvRowAny;
        private ViewPager vpBannerMainPage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rvRowAny = itemView.findViewById(R.id.rvRowAny);
            vpBannerMainPage = itemView.findViewById(R.id.vpBannerMainPage);
        }

    }

}
