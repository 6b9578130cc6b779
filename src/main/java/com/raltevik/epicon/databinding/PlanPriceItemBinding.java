/*
 * Binds five text views found by id, plus the root ConstraintLayout, onto ItemPlansBinding.
 * mapBindings fills a six-slot array, with the root at slot 0 and the ids at the slots given by
 * sViewsWithIds. The private constructor passes the entries to the superclass by position. With no
 * variables or observed fields, invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class PlanPriceItemBinding extends ItemPlansBinding {

    // views for binding
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_best_value, 1);
        sViewsWithIds.put(R.id.tv_plan_name, 2);
        sViewsWithIds.put(R.id.tv_discount_percentage, 3);
        sViewsWithIds.put(R.id.tv_discount_price, 4);
        sViewsWithIds.put(R.id.tv_actual_price, 5);
    }

    // pending-binding flags
    private long mDirtyFlags = -1L;

    public PlanPriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {

        // The size 6 is one more than the highest slot in the id table (5).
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
            // Clears the pending flag under the lock shared with invalidateAll; nothing else needs
            // evaluating.
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // The initial -1 is also nonzero, so a binding reads as pending before its first
            // execute.
            return mDirtyFlags != 0;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Any nonzero value means pending; requestRebind schedules the later executeBindings
            // call.
            mDirtyFlags = 1L;

        }
        requestRebind();

    }

    private PlanPriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order differs from the table order: bindings[5] (tv_actual_price) follows the
        // root and bindings[1] (tv_best_value) comes next, so a changed table slot needs the
        // matching index changed here too.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[5]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[4]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[2]
        );

        // Clears the layout's tag on the root so setRootTag can attach this binding to root.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Schedules the first executeBindings once construction is complete.
        invalidateAll();

    }

}
