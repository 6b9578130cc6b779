/*
 * Binds a layout of a root ConstraintLayout, a Barrier and five text views to the view fields
 * declared by UpgradePlansBinding2. mapBindings fills a 7-slot array from the id table, the root
 * in slot 0 and the six ids in slots 1 to 6, and the private constructor passes those slots to the
 * superclass. Without variables or observable fields, a binding pass only resets one dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class PlanPricingBinding extends UpgradePlansBinding2  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        // The layout has no include tags, so no included-layout table is passed.
        includedLayouts = null;
        viewsWithIds =
                new SparseIntArray();
        viewsWithIds.put(R.id.tv_best_value, 1);
        viewsWithIds.put(R.id.tv_plan_name, 2);
        viewsWithIds.put(R.id.barrier_middle, 3);
        viewsWithIds.put(R.id.tv_discount_percentage, 4);
        viewsWithIds.put(R.id.tv_discount_price, 5);
        viewsWithIds.put(R.id.tv_actual_price, 6);
    }

    public PlanPricingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 7 is the root plus the six ids; an id added to the table at a higher index needs this
        // count raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single flag bit; requestRebind schedules executeBindings to clear it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PlanPricingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are cast by position in the superclass parameter list, not in id order: 3 the
        // Barrier, 0 the root, then 6, 1, 4, 5 and 2 the text views.
        super(bindingComponent, root, 0, (Barrier) bindings[3], (ConstraintLayout) bindings[0], (OutfitMediumTextView) bindings[6], (OutfitMediumTextView) bindings[1], (OutfitRegularTextView) bindings[4],
                (OutfitMediumTextView) bindings[5], (OutfitSemiBoldTextView) bindings[2]);
        this.dirtyFlags = -1;
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 1 and schedules the first binding pass.
        invalidateAll();
    }
}
