/*
 * Binds a layout of two shaped banner images under a ConstraintLayout root. The public constructor
 * maps three slots, and the private one hands them to the superclass. A dirty flag, guarded by the
 * instance lock, is set by invalidateAll and cleared by executeBindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

/**
 * Two-banner binding: rootLayout at slot 0 and two ShapeImageView banners at slots 1 and 2. Nothing is
 * bound from data.
 */
@SuppressWarnings("unchecked")
public class DoubleBannerBinding extends ItemShapeImagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner_1, 1);
        sViewsWithIds.put(R.id.iv_banner_2, 2);
    }

    public DoubleBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootLayout) {
        // 3 slots: rootLayout, first banner, second banner.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 3, sIncludes, sViewsWithIds));
    }
    private DoubleBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout, so the root of the inflated layout must be one.
        super(bindingComponent, rootLayout, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[1]
            , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[2]
            );
        // Here this.rootLayout is the inherited field, not the View parameter of the same name;
        // the superclass received it as bindings[0], and its plain tag is cleared.
        this.rootLayout.setTag(null);

        setRootTag(rootLayout);
        // Replaces the all-ones initial flag with 1 and queues a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written, because the binding has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
