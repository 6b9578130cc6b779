/*
 * Binds a channel item layout whose root is a ConstraintLayout holding an image container, a
 * channel image and an indicator image, and hands those three views to ItemBestPickChannelBinding.
 * The public constructor runs mapBindings over the inflated view. The private constructor then
 * picks views out of the resulting array by index, and invalidateAll() schedules a rebind. The
 * layout has no variables or observed fields, so a rebind only resets dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ChannelItemBinding extends ItemBestPickChannelBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the ids run 1 to 3.
     */
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout4;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.clImage, 1);
        sparseIntArray.put(R.id.iv_channel, 2);
        sparseIntArray.put(R.id.ivIndicator, 3);
    }

    public ChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The length 4 covers the root in slot 0 and the three mapped slots.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call reports the variable as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indexes must match viewIds: slot 1 is the image container, 2 the channel image and 3 the
        // indicator. A slot holding another view type would throw ClassCastException here.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ShapeableImageView) bindings[2], (ImageView) bindings[3]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // The root is kept only here, and its tag is cleared before setRootTag(view) and invalidateAll() run.
        this.rootLayout4 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
