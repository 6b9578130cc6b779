/*
 * Binds views found by the ids title, media_container, thumbnail, volume_control and progressBar
 * onto LoadingBinding. By type these are a TextView, a FrameLayout, two ImageViews and a
 * ProgressBar, alongside a ConstraintLayout at slot 0. mapBindings fills a six-slot array, and the
 * private constructor passes it to the superclass by position. With no variables or observed
 * fields, binding state is a single dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class VideoPlayerBinding extends LoadingBinding {

    // views for binding
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.media_container, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.volume_control, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    // pending-binding flags
    private long mDirtyFlags = -1L;

    public VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {

        // Six slots: slot 0 plus the five ids mapped to 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            // Clears the pending flag under the same lock invalidateAll uses.
            mDirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // The initial -1 also counts as pending, so the binding reports work before its first
            // execute.
            return mDirtyFlags != 0;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Marks pending; requestRebind schedules the executeBindings that resets it.
            mDirtyFlags = 1L;

        }
        requestRebind();

    }

    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: media_container (slot 2) first, then slot
        // 0, progressBar (5), thumbnail (3), title (1) and volume_control (4).
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );

        // contentLayout is a superclass field; its tag is cleared, and setRootTag then attaches
        // this binding to root for lookup.
        this.contentLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

}
