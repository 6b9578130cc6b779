/*
 * Binds an expired-plan panel with no data variables: two text views and a renew button are looked
 * up by id and passed to the parent, while the root ConstraintLayout is held privately. The
 * constructor clears the root's tag, attaches this binding to the root and marks everything dirty.
 * From then on, invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class ExpiredPlanBinding extends ButtonWithTextsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 go to the duration text, the content text and the renew button, in that order.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The parent constructor does not receive the root, so it is stored here.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tv_expired_duration, 1);
        viewsWithIds.put(R.id.tv_expired_content, 2);
        viewsWithIds.put(R.id.btn_renew, 3);
    }

    public ExpiredPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length of 4 is the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so the result is false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work is to reset the pending flag under the lock.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // This is called once the lock is dropped.
        requestRebind();
    }

    private ExpiredPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views are passed in reverse slot order: content (index 2) before duration
        // (index 1). Both are OutfitRegularTextView, so swapping them would compile and put each
        // text in the wrong field.
        super(bindingComponent, root, 0, (OutfitSemiBoldButton) bindings[3], (OutfitRegularTextView) bindings[2], (OutfitRegularTextView) bindings[1]);
        // Index 0 is the root view returned in the mapped array.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
