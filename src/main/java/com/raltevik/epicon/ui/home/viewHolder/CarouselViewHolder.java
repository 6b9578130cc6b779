/*
 * Shows an auto-advancing, page-snapping horizontal tray in one of two setups chosen by the tray
 * slug. The distro-tv-banner slug gets a DistroTvAdapter on a plain LinearLayoutManager, driven by
 * linearScrollRunnable; every other slug gets a ContentCarouselAdapter on a
 * ScaleCenterItemLayoutManager, driven by scrollRunnable. Each runnable moves one page every three
 * seconds on the main thread and reposts itself. bind cancels both runnables before starting the
 * one for its setup, the attach listener restarts the one matching the list's current adapter, and
 * detaching stops both.
 */
package com.raltevik.epicon.ui.home.viewHolder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.raltevik.epicon.databinding.TrayBannerBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapter.ContentCarouselAdapter;
import com.raltevik.epicon.ui.home.adapter.DistroTvAdapter;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;
import com.raltevik.epicon.utils.customview.layoutManager.ScaleCenterItemLayoutManager;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import com.raltevik.epicon.utils.extensions.ViewUtils;

/**
* Represents a custom view holder used for carousel view containing content.
*
* Extends the RecyclerView.ViewHolder class to provide a specialized view holder for carousel elements.
*/
public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    private final TrayBannerBinding binding;
    /**
     * Used only in the distro-tv-banner setup; linearScrollRunnable reads positions from it.
     */
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView recyclerView;
    /**
     * Used only in the carousel setup; scrollRunnable reads positions from it.
     */
    public ScaleCenterItemLayoutManager scaleCenterLayoutManager;
    /**
     * Compared by identity with the list's adapter in the attach listener to tell which setup is
     * live.
     */
    public ContentCarouselAdapter adapter;
    public DistroTvAdapter bannerAdapter;
    private final long delayMillis = 3000L;
    /**
     * Main-looper handler, so both runnables run on the UI thread; all posts and removals go
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CarouselViewHolder(@NonNull TrayBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Registered once per holder, so rebinding never stacks listeners.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Before any bind has put an adapter on the list there is nothing to scroll, so
                // nothing is posted.
                if (getRecyclerView() != null && getRecyclerView().getAdapter() != null) {
                    // Both adapter fields can still hold values from an earlier bind after the
                    // holder switches setups, so the choice is made by identity with the adapter
                    // actually on the list: the carousel adapter selects scrollRunnable, any other
                    // adapter selects linearScrollRunnable.
                    Runnable scroll = getRecyclerView().getAdapter() == getAdapter() ? scrollRunnable : linearScrollRunnable;
                    handler.removeCallbacks(scroll);
                    handler.postDelayed(scroll, delayMillis);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Both are removed because the listener does not record which loop was running.
                handler.removeCallbacks(scrollRunnable);
                handler.removeCallbacks(linearScrollRunnable);
            }
        });
    }

    /**
     * Sets up the RecyclerView with the content from the provided `HomeListData` object.
     * Depending on the `slug` in `HomeListData`, it either sets up a `DistroTvAdapter` with a
     * linear layout or a `ContentCarouselAdapter` with a scaling layout, shows the page indicator
     * only for two or more items and starts the auto scrolling.
     *
     * @param data The data containing the `slug` and the list of content to be displayed.
     */
    public final void bind(final HomeListData data, final int sectionId, final HomeItemClickListener adapterInteraction, final int itemWidth, final boolean enableWishList, final String source) {
        final TrayBannerBinding binding = this.binding;
        // Stored before the checks so the listener and runnables use this holder's list.
        setRecyclerView(binding.bannerList);
        ArrayList<Content> content = data.getContent();
        if (content != null) {
            // Case-sensitive comparison; a null slug does not match and takes the carousel branch.
            if (StringsKt.equals(data.getSlug(), "distro-tv-banner", false)) {
                if (!content.isEmpty()) {
                    // A new adapter per bind, so the runnable always counts the items of the
                    // current content.
                    setBannerAdapter(new DistroTvAdapter(adapterInteraction,
                            content, itemWidth, sectionId));
                    // Stored in linearLayoutManager because linearScrollRunnable reads positions
                    // from that field.
                    setLinearLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
                    getRecyclerView().setLayoutManager(getLinearLayoutManager());
                    getRecyclerView().setAdapter(getBannerAdapter());
                    androidx.core.view.ViewCompat.setNestedScrollingEnabled(getRecyclerView(), false);
                    SnapHelper snapHelper= new PagerSnapHelper();
                    // attachToRecyclerView is only called while the list has no fling listener. The new helper is
                    // still handed to the page indicator either way.
                    if (getRecyclerView().getOnFlingListener() == null) {
                        snapHelper.attachToRecyclerView(getRecyclerView());
                    }
                    binding.pageIndicator.attachToRecyclerView(getRecyclerView(), snapHelper);
                    // One item hides the page dots; two or more show them.
                    if (content.size() < 2) {
                        ViewUtils.makeGone(binding.pageIndicator);
                    } else {
                        ViewUtils.makeVisible(binding.pageIndicator);
                    }
                    try {
                        // Both loops are cleared because the holder may last have been bound in
                        // the other setup; only linearScrollRunnable is then posted.
                        handler.removeCallbacks(scrollRunnable);
                        handler.removeCallbacks(linearScrollRunnable);
                        handler.postDelayed(linearScrollRunnable, this.delayMillis);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                if (!content.isEmpty()) {
                    setAdapter(new ContentCarouselAdapter(adapterInteraction,
                            content, itemWidth, sectionId, enableWishList, source));
                    // Stored in scaleCenterLayoutManager, not linearLayoutManager, because
                    // scrollRunnable reads positions from this field.
                    setScaleCenterLayoutManager(new ScaleCenterItemLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
                    getRecyclerView().setLayoutManager(getScaleCenterLayoutManager());
                    getRecyclerView().setAdapter(getAdapter());
                    androidx.core.view.ViewCompat.setNestedScrollingEnabled(getRecyclerView(), false);
                    SnapHelper snapHelper= new PagerSnapHelper();
                    // The same rule as the other branch: attaching is skipped when a fling
                    // listener is already set, since PagerSnapHelper would throw on a second one.
                    if (getRecyclerView().getOnFlingListener() == null) {
                        snapHelper.attachToRecyclerView(getRecyclerView());
                    }
                    binding.pageIndicator.attachToRecyclerView(getRecyclerView(), snapHelper);
                    if (content.size() < 2) {
                        ViewUtils.makeGone(binding.pageIndicator);
                    } else {
                        ViewUtils.makeVisible(binding.pageIndicator);
                    }
                    try {
                        // Clears the loop of either setup before starting scrollRunnable alone.
                        handler.removeCallbacks(linearScrollRunnable);
                        handler.removeCallbacks(scrollRunnable);
                        handler.postDelayed(scrollRunnable, this.delayMillis);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        // Flushes pending data-binding changes now rather than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * Scroll Runnable
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int position = getScaleCenterLayoutManager().findFirstCompletelyVisibleItemPosition();
            // With 5 items, position 4 jumps to 0 without animation; from position 2 the list
            // animates to 3.
            if(position == getAdapter().getItemCount()-1) {
                getRecyclerView().scrollToPosition(0);
            } else {
                int moveToPosition = position + 1;
                getRecyclerView().smoothScrollToPosition(moveToPosition);
            }
            // Reposts itself, so the loop keeps running every delayMillis. Only the
            // removeCallbacks in bind or detaching the view cancels it.
            getHandler().postDelayed(this, getDelayMillis());
        }
    };

    /**
     * Scroll Runnable
     */
    private final Runnable linearScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns -1 when no item is fully visible, e.g. mid-scroll; -1 + 1 sends the list to
            // position 0.
            int position = getLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
            // Counts the DistroTvAdapter items, so the wrap-around point follows the banner
            // content, not the carousel adapter.
            if(position == getBannerAdapter().getItemCount()-1) {
                getRecyclerView().scrollToPosition(0);
            } else {
                int moveToPosition = (position + 1);
                getRecyclerView().smoothScrollToPosition(moveToPosition);
            }
            // Reposts itself every delayMillis until bind or detaching removes it.
            getHandler().postDelayed(this, getDelayMillis());
        }
    };

    public final ContentCarouselAdapter getAdapter() {
        return adapter;
    }

    public final DistroTvAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    public final long getDelayMillis() {
        return delayMillis;
    }

    public final LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final ScaleCenterItemLayoutManager getScaleCenterLayoutManager() {
        return scaleCenterLayoutManager;
    }

    public final void setAdapter(ContentCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setBannerAdapter(DistroTvAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    public final void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setScaleCenterLayoutManager(ScaleCenterItemLayoutManager scaleCenterLayoutManager) {
        this.scaleCenterLayoutManager = scaleCenterLayoutManager;
    }
}
