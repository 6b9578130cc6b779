/*
 * Shows a horizontal, page-snapping banner list that moves to the next page by itself every three
 * seconds on the main thread. bind builds a new layout manager and ContentBannerAdapter2 for
 * non-empty content, connects the page indicator and starts scrollRunnable. The runnable reads the
 * current page from the stored layout manager and adapter, moves on, and reposts itself. An
 * attach-state listener restarts the loop when the row comes back to the window after an adapter
 * has been set, and stops it on detach.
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
import com.raltevik.epicon.ui.home.adapter.ContentBannerAdapter2;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;

import java.util.ArrayList;

import com.raltevik.epicon.utils.extensions.ViewUtils;

/**
 * Handles Auto Scroll Banner.
 *
 */
public final class AutoScrollViewHolder extends RecyclerView.ViewHolder {
    private final TrayBannerBinding binding;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView recyclerView;
    public ContentBannerAdapter2 adapter;
    /**
     * Pause between automatic page moves, 3000 ms, used for the first post and for every repost.
     */
    private final long delayMillis = 3000L;
    /**
     * Bound to the main looper so scrollRunnable runs on the UI thread, where RecyclerView calls
     * must happen; every post and removal for this holder goes through this one handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AutoScrollViewHolder(@NonNull TrayBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Registered once per holder in the constructor, not on every bind, so a recycled holder
        // keeps a single listener.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Before the first bind with non-empty content the adapter is null and the
                // runnable would call getItemCount on it, so nothing is posted then.
                if (getAdapter() != null) {
                    // Removing first keeps at most one pending copy, so pages never advance twice
                    // per period.
                    handler.removeCallbacks(scrollRunnable);
                    handler.postDelayed(scrollRunnable, delayMillis);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(scrollRunnable);
            }
        });
    }

    /**
     * Auto Scroll Banner Instance
     */
    public final void bind(final HomeListData data, final HomeItemClickListener adapterInteraction) {
        final TrayBannerBinding binding = this.binding;
        // The list is stored before the content checks, so the runnable and the attach listener
        // refer to this holder's list.
        setRecyclerView(binding.bannerList);
        ArrayList<Content> content = data.getContent();
        if (content != null) {
            if(!content.isEmpty()) {
                setLinearLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
                getRecyclerView().setLayoutManager(getLinearLayoutManager());
                setAdapter(new ContentBannerAdapter2(adapterInteraction, content));
                getRecyclerView().setAdapter(getAdapter());
                SnapHelper snapHelper= new PagerSnapHelper();
                // PagerSnapHelper.attachToRecyclerView throws when the list already has a
                // different fling listener, which a rebound holder keeps from an earlier bind, so
                // the helper is attached only when none is set.
                if (getRecyclerView().getOnFlingListener() == null) {
                    snapHelper.attachToRecyclerView(getRecyclerView());
                }
                binding.pageIndicator.attachToRecyclerView(getRecyclerView(), snapHelper);
                androidx.core.view.ViewCompat.setNestedScrollingEnabled(getRecyclerView(), false);
                // A single banner hides the page dots; two or more show them.
                if (content.size() < 2) {
                    ViewUtils.makeGone(binding.pageIndicator);
                } else {
                    ViewUtils.makeVisible(binding.pageIndicator);
                }
                try {
                    // Clearing the pending run restarts the three-second wait from this bind
                    // instead of adding a second loop.
                    handler.removeCallbacks(scrollRunnable);
                    handler.postDelayed(scrollRunnable, delayMillis);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        binding.executePendingBindings();
    }

    /**
     * Scroll Runnable
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // For a LinearLayoutManager this is -1 when no item is fully visible, e.g. mid-scroll;
            // position + 1 is then 0 and the list moves to the first page.
            int position = getLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
            // With 4 items, position 3 jumps back to 0 without animation; from position 1 the list
            // animates to 2.
            if(position == getAdapter().getItemCount()-1) {
                getRecyclerView().scrollToPosition(0);
            } else {
                int moveToPosition = (position + 1);
                getRecyclerView().smoothScrollToPosition(moveToPosition);
            }
            // Reposts itself every delayMillis until bind or detaching the view removes it.
            getHandler().postDelayed(this, getDelayMillis());
        }
    };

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

    public final ContentBannerAdapter2 getAdapter() {
        return adapter;
    }

    public final void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setAdapter(ContentBannerAdapter2 adapter) {
        this.adapter = adapter;
    }
}
