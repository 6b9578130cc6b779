/*
 * Binds the offer fragment layout, which includes the redeem_card layout at its root, to five
 * mapped slots and keeps that included binding, stored by the parent as planCard, in step with
 * this one. The constructor maps the tree, passes the views to the parent, registers planCard as a
 * child and schedules a first pass. Lifecycle owner, rebinding, pending checks and invalidation
 * each go to this binding and then to planCard.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class FragmentOfferBindingImpl extends ActionPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        // Five slots: root 0, the redeem_card include 1, and three views mapped by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"redeem_card"}
            , new int[] {1}
            , new int[] {R.layout.redeem_card});

        // Slots 2 to 4 by view ID; the constructor reads them back by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_how_to_avail, 2);
        sViewsWithIds.put(R.id.tv_offer_rules, 3);
        sViewsWithIds.put(R.id.btn_redeem_now, 4);
    }


    public FragmentOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include's binding from slot 1 becomes the parent's planCard field; slots 2 and 3
        // share a type, so their order must be kept by hand.
        super(bindingComponent, root, 1
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.raltevik.epicon.databinding.PodcastDetailBinding) bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[3]
            );
        // rootLayout is the parent's field, set from slot 0 by the call above.
        this.rootLayout.setTag(null);
        // Registers planCard as a child of this binding.
        setContainedBinding(planCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // planCard follows the same lifecycle owner.
        planCard.setLifecycleOwner(lifecycleOwner);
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
            this.mDirtyFlags = 0;
        }
        // Runs planCard's pass after this binding's flag is cleared and the lock released.
        ViewDataBinding.executeBindingsOn(planCard);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in planCard makes this binding pending too.
        if (planCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nonzero keeps hasPendingBindings true until executeBindings sets it to 0.
            mDirtyFlags = 0x2L;
        }
        // Invalidates planCard before requesting the rebind, so one pass covers both.
        planCard.invalidateAll();
        requestRebind();
    }
}
