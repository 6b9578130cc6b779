package com.raltevik.epicon.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last visible row is within visibleThreshold of the end. It does not
 * fire again until the item count has grown.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 1;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 1;
    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLinearLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = mLinearLayoutManager.getItemCount();

        // A shrinking count means the list was reset. The next call passes startingPageIndex again, and
        // an emptied list waits for its first items before loading more.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex - 1;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With threshold 1, 20 items and last visible position 19, 20 <= 20 fires. The first call
        // passes page 1; the first call after a reset passes 1 as well.
        if (!loading && (totalItemCount <= (lastVisibleItemPosition + visibleThreshold))) {
            onLoadMore(++currentPage, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
