/*
 * Connects the banner item layout's views to the fields of TrayTrailersNMoreBinding. The public
 * constructor scans the inflated root for three slots, and the private one casts each slot and
 * passes it to the superclass. No variables or observable fields exist here, so the only state is
 * the dirty flag: construction sets it, executeBindings clears it, and it does nothing else.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class BannerItemBinding5 extends TrayTrailersNMoreBinding {
    /**
     * Null because this layout includes no other layouts, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array, and slot 0 is the root layout. For example,
     * R.id.tv_title maps to slot 2, so bindings[2] is cast to OutfitSemiBoldTextView below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    // status
    private long mDirtyFlags = -1L;

    public BannerItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two ids. It must be at least the highest slot plus one,
        // or the casts in the private constructor index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Always false because the layout declares no variables, so every variable id is rejected.
     */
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

    /**
     * The flag starts at -1, so the binding counts as pending until the first executeBindings sets
     * it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 so hasPendingBindings reports true, then calls requestRebind to schedule
     * a pass instead of binding now.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private BannerItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (OutfitSemiBoldTextView) bindings[2]
        );
        // Clears the root's layout tag, then setRootTag stores this binding on the root view so it
        // can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
