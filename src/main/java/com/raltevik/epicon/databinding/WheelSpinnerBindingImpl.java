/*
 * Binds a spinner tray layout: a guideline, a title, three AppCompatImageViews and a
 * ShapeableImageView found by id, inside a ConstraintLayout root. The public constructor maps
 * seven slots and the private constructor casts slots 1 to 6 into the parent class's fields,
 * keeping slot 0 as a private root field. No variables or observed fields exist, so invalidation
 * and execution only set and clear dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class WheelSpinnerBindingImpl extends TraySpinnerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot used in the constructor casts; for example iv_pin is slot 5, the
        // first image argument after the guideline.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.wheelImageView, 3);
        sViewsWithIds.put(R.id.iv_spin, 4);
        sViewsWithIds.put(R.id.iv_pin, 5);
        sViewsWithIds.put(R.id.iv_spinner, 6);
    }
    /**
     * Set to all ones so the binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Holds slot 0, which the parent constructor does not receive.
     */
    private final ConstraintLayout rootLayout;
    public WheelSpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    private WheelSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three arguments share the AppCompatImageView type (slots 5, 4 and 3), so only their
        // position decides which parent field each one fills.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Assumes the layout's root is a ConstraintLayout; its tag is then cleared because mapping
        // no longer needs it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which only resets dirtyFlags since nothing is bound.
        invalidateAll();
    }
}
