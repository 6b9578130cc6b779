/*
 * Each Builder wraps one decorator built for a single onChildDraw call. The constructor captures
 * the canvas, the list, the row's holder, the horizontal offset and the action state. The add and
 * set methods fill in the colour and icon, create hands the same instance back, and decorate
 * paints onto the canvas. dX and actionState are final, so every frame of a swipe needs a fresh
 * Builder with that frame's values.
 */
package com.raltevik.epicon.utils.customview.recyclerView;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws what shows behind a row while it is swiped to the left (ItemTouchHelper.Callback's
 * onChildDraw): the uncovered strip is filled with the background colour and the action icon sits
 * centred vertically in it, a fixed margin from the right edge, once the strip is wide enough.
 * Nothing is drawn for other swipe directions or when no swipe is in progress.
 */
public final class RecyclerViewSwipeDecorator {
    private final Canvas canvas;
    private final RecyclerView recyclerView;
    private final RecyclerView.ViewHolder viewHolder;
    private final float dX;
    private final int actionState;
    private int swipeLeftBackgroundColor;
    private int swipeLeftActionIconId;
    private int swipeLeftLabelColor;

    private RecyclerViewSwipeDecorator(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       float dX, int actionState) {
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
    }

    public void decorate() {
        // dX is negative only while the row moves left. A right swipe, a drag or an idle state
        // therefore draws nothing at all.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || dX >= 0) return;
        View item = viewHolder.itemView;
        // The left edge of the uncovered strip. For example, a row whose right edge is 1080 with
        // dX -200 gets a strip from 880 to 1080.
        int left = item.getRight() + (int) dX;
        ColorDrawable background = new ColorDrawable(swipeLeftBackgroundColor);
        background.setBounds(left, item.getTop(), item.getRight(), item.getBottom());
        background.draw(canvas);

        // A zero id is the int field's default when addSwipeLeftActionIcon was never called, so
        // only the background is drawn.
        if (swipeLeftActionIconId == 0) return;
        Drawable icon = ContextCompat.getDrawable(recyclerView.getContext(), swipeLeftActionIconId);
        if (icon == null) return;
        // A 16 dp margin converted to pixels. At density 2.75 this gives 44.
        int margin = Math.round(16 * recyclerView.getResources().getDisplayMetrics().density);
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        // The icon appears only once the strip fits the icon plus a margin on each side. With a 72
        // px icon and 44 px margins, dX must reach -160 before it is drawn.
        if (-dX < width + 2 * margin) return;
        // Centres the icon vertically. Integer division rounds down, so an odd leftover pixel ends
        // up below the icon.
        int top = item.getTop() + (item.getHeight() - height) / 2;
        int iconRight = item.getRight() - margin;
        icon.setBounds(iconRight - width, top, iconRight, top + height);
        icon.draw(canvas);
    }

    public static final class Builder {
        private final RecyclerViewSwipeDecorator decorator;

        public Builder(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
            decorator = new RecyclerViewSwipeDecorator(canvas, recyclerView, viewHolder, dX, actionState);
        }

        public Builder addSwipeLeftBackgroundColor(int color) {
            decorator.swipeLeftBackgroundColor = color;
            return this;
        }

        public Builder addSwipeLeftActionIcon(int drawableId) {
            decorator.swipeLeftActionIconId = drawableId;
            return this;
        }

        /** Colour of a label beside the icon; this decorator draws no label text. */
        public Builder setSwipeLeftLabelColor(int color) {
            decorator.swipeLeftLabelColor = color;
            return this;
        }

        public RecyclerViewSwipeDecorator create() {
            // Returns the very instance the add methods changed. Calling an add method after
            // create therefore still changes the decorator that create returned.
            return decorator;
        }
    }
}
