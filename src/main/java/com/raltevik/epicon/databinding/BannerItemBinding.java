/*
 * Maps a banner layout with a ConstraintLayout root and one ShapeableImageView into the two-slot
 * array that TraySpecialBannerBinding's constructor takes. It declares no variables, so
 * setVariable and onFieldChange report nothing handled, and a rebind only clears mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class BannerItemBinding extends TraySpecialBannerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    static {
        // The image goes to slot 1; slot 0 holds the root, which the private constructor casts to
        // ConstraintLayout.
        sViewsWithIds.put(R.id.iv_banner, 1);
    }

    public BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings, so 1 is enough to force
            // the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object _bindings[]) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) _bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after the superclass fields and the root
        // tag are set.
        invalidateAll();
    }

}
