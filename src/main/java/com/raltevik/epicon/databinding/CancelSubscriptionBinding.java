/*
 * Connects the cancel subscription layout's root and four views to ActionFooterBinding: one title
 * text, one content text, a finish button and a go-back text. The public constructor maps five
 * slots, the private one casts and forwards them, then tags the root and marks the binding dirty.
 * With no variables or observed fields, the only state is the dirty flag, which executeBindings
 * clears.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class CancelSubscriptionBinding extends ActionFooterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 4 in the order shown. For example, R.id.tvFinishCancellation maps to
     * slot 3 and is cast to OutfitSemiBoldButton, while tvGoBack in slot 4 is a text view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCancelSubs, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.tvFinishCancellation, 3);
        sViewsWithIds.put(R.id.tvGoBack, 4);
    }

    // status
    private long mDirtyFlags = -1L;

    public CancelSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 for the root and four for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Returns false for every id because this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever marks the binding dirty.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting the flag before requestRebind means a check made before the pass runs already sees
     * pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private CancelSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the superclass there are no observed local fields.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (OutfitSemiBoldTextView) bindings[1]
                , (OutfitRegularTextView) bindings[2]
                , (OutfitSemiBoldButton) bindings[3]
                , (OutfitRegularTextView) bindings[4]
        );
        // rootLayout is set by the superclass from bindings[0]. Its tag is cleared here, and then
        // the binding is attached to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
