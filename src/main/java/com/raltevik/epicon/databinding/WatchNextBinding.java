/*
 * Binds a video player screen with a watch-next panel. It holds a layout containing the video
 * view, a close icon and a skip-intro button. It also holds a next-movie block with an image, a
 * title, a button text and the tvNextMovieCD text. The outer ConstraintLayout root stays in a
 * private field, and the nine mapped views go to the superclass in its parameter order. Nothing is
 * data-bound, so the flag methods only record whether the initial empty pass is still due.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.ui.exoplayer.ui.ExoVideoView;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class WatchNextBinding extends VideoPlayerBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is an inner LinearLayout, not the root. Nine ids plus the root at slot 0 make the
        // 10 that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_main, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.ivCloseWatchNext, 3);
        sViewsWithIds.put(R.id.ib_skip_intro, 4);
        sViewsWithIds.put(R.id.llNextMovie, 5);
        sViewsWithIds.put(R.id.ivNextMovie, 6);
        sViewsWithIds.put(R.id.tv_watch_next_title, 7);
        sViewsWithIds.put(R.id.tv_watch_next_btn, 8);
        sViewsWithIds.put(R.id.tvNextMovieCD, 9);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootLayout;

    public WatchNextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private WatchNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The inner layout from slot 1 comes first and the video view from slot 2 comes last.
        // Slots 9, 8 and 7 are passed in descending order to fit the superclass parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageButton) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (ShapeableImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (OutfitBoldTextView) bindings[9]
                , (OutfitSemiBoldTextView) bindings[8]
                , (OutfitSemiBoldTextView) bindings[7]
                , (ExoVideoView) bindings[2]
        );

        // Casts slot 0 to ConstraintLayout. A layout with a root of another type would throw
        // ClassCastException here.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
