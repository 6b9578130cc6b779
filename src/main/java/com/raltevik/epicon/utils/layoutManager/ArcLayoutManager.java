/*
 * This layout manager keeps LinearLayoutManager's horizontal placement and scrolling unchanged.
 * After the superclass places or scrolls the children, bendItems only sets each child's pivot and
 * rotation. It runs from both hooks, so the angles follow the cards during a drag as well as after
 * a data change. Card size and arc strength come from the constructor, and a screenWidth of 0
 * falls back to the list's own width.
 */
package com.raltevik.epicon.utils.layoutManager;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of cards fanned along an arc: each card turns about its bottom centre by an
 * angle that grows with its distance from the middle of the screen, up to 10 degrees times arcFactor
 * half a screen away, so the centred card stands upright and its neighbours lean outwards. The
 * angles are recomputed after every layout and scroll.
 */
public final class ArcLayoutManager extends LinearLayoutManager {
    private static final float MAX_ANGLE = 10f;

    private final int screenWidth;
    private final int viewWidth;
    private final int viewHeight;
    private final float arcFactor;

    public ArcLayoutManager(Resources resources, int screenWidth, int viewWidth, int viewHeight, float arcFactor) {
        super(null, RecyclerView.HORIZONTAL, false);
        this.screenWidth = screenWidth;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.arcFactor = arcFactor;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        bendItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Rotation is reapplied after the superclass has moved, attached and recycled children, so
        // newly attached views get the current angles too.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        bendItems();
        return scrolled;
    }

    private void bendItems() {
        // Falls back to the list width when screenWidth is 0 or negative. Before the first measure
        // both can be 0, and the early return keeps the division below from dividing by zero.
        float half = (screenWidth > 0 ? screenWidth : getWidth()) / 2f;
        if (half <= 0) return;
        float mid = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // -1 half a screen to the left, 0 in the middle, 1 half a screen to the right
            float offset = Math.max(-1.5f, Math.min(1.5f, (childMid - mid) / half));
            // The pivot uses the configured card size, not the child's measured size: the bottom
            // centre of a viewWidth by viewHeight card.
            child.setPivotX(viewWidth / 2f);
            child.setPivotY(viewHeight);
            // Example: half 540, mid 540, and a card centred at 810 give an offset of 0.5. With
            // arcFactor 2 that is 0.5 × 10 × 2 = 10 degrees clockwise. The clamp limits the offset
            // to 1.5, so the angle never exceeds 15 degrees per unit of arcFactor.
            child.setRotation(offset * MAX_ANGLE * arcFactor);
        }
    }
}
