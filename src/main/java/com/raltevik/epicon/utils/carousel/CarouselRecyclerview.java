package com.raltevik.epicon.utils.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a carousel: the item nearest the middle is full size and the others
 * shrink (to 80% half a view away), fade when alpha is on (to 50%), and turn away about their
 * vertical axis when 3D is on (up to 30 degrees). With infinite on, trying to scroll past the last
 * item jumps back to the first, and past the first to the last. setOrientation installs the layout
 * manager, so call it after the other settings.
 */
public final class CarouselRecyclerview extends RecyclerView {
    private boolean item3D;
    private boolean alphaItem;
    private boolean infinite;

    public CarouselRecyclerview(Context context) {
        super(context);
    }

    public CarouselRecyclerview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CarouselRecyclerview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void set3DItem(boolean item3D) {
        this.item3D = item3D;
        requestLayout();
    }

    public void setAlpha(boolean alphaItem) {
        this.alphaItem = alphaItem;
        requestLayout();
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /** RecyclerView.HORIZONTAL or RecyclerView.VERTICAL. */
    public void setOrientation(int orientation) {
        setLayoutManager(new CarouselLayoutManager(getContext(), orientation));
    }

    private final class CarouselLayoutManager extends LinearLayoutManager {
        CarouselLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            transformItems();
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            afterScroll(dx, scrolled);
            return scrolled;
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            afterScroll(dy, scrolled);
            return scrolled;
        }

        private void afterScroll(int requested, int scrolled) {
            transformItems();
            int count = getItemCount();
            if (!infinite || requested == 0 || scrolled != 0 || count < 2
                    || getScrollState() != SCROLL_STATE_DRAGGING) return;
            final int target = requested > 0 ? 0 : count - 1;
            post(new Runnable() {
                @Override
                public void run() {
                    CarouselRecyclerview.this.scrollToPosition(target);
                }
            });
        }

        private void transformItems() {
            boolean horizontal = getOrientation() == HORIZONTAL;
            float half = (horizontal ? getWidth() : getHeight()) / 2f;
            if (half <= 0) return;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null) continue;
                float childMid = horizontal
                        ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                        : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
                float offset = (childMid - half) / half;
                float distance = Math.min(1f, Math.abs(offset));
                float scale = 1f - 0.2f * distance;
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setAlpha(alphaItem ? 1f - 0.5f * distance : 1f);
                float angle = item3D ? -30f * Math.max(-1f, Math.min(1f, offset)) : 0f;
                if (horizontal) {
                    child.setRotationY(angle);
                } else {
                    child.setRotationX(-angle);
                }
            }
        }
    }
}
