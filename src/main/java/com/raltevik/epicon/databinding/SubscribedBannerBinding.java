/*
 * Binds a banner item with an image and a subscribed badge under a ConstraintLayout root, with no
 * variables or observed fields. The public constructor maps three slots, and the private one casts
 * them in slot order into the superclass. A dirty flag, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

/**
 * Banner item binding with no variables. The rootLayout ConstraintLayout is at slot 0, and the banner
 * and subscribed badge are at slots 1 and 2.
 */
@SuppressWarnings("unchecked")
public class SubscribedBannerBinding extends ItemBlockbusterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.iv_subscribed, 2);
    }

    public SubscribedBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootLayout) {
        // Three slots: the root and the two mapped ids 1 and 2.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 3, sIncludes, sViewsWithIds));
    }
    private SubscribedBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // Arguments follow slot order 0, 1, 2; the banner must be a ShapeableImageView and the
        // badge an AppCompatImageView, or the casts throw.
        super(bindingComponent, rootLayout, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // this.rootLayout is the inherited field, not the View parameter of the same name; its
        // plain tag is cleared before setRootTag runs.
        this.rootLayout.setTag(null);

        setRootTag(rootLayout);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
