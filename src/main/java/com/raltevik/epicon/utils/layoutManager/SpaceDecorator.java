/*
 * Adds a fixed gap in pixels on the right side of every RecyclerView item, including the last one.
 */
package com.raltevik.epicon.utils.layoutManager;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceDecorator extends RecyclerView.ItemDecoration {
    private final int verticalSpaceHeight;

    public SpaceDecorator(int verticalSpaceHeight) {
        this.verticalSpaceHeight =  verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The base call zeroes all four offsets first, so only the right offset ends up non-zero.
        super.getItemOffsets(outRect, itemPosition, parent);
        // The stored value goes to the right edge, so it spaces items horizontally.
        outRect.right = verticalSpaceHeight;

    }

}
