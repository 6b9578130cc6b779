/*
 * Binds a small card layout with no data variables, which holds one title text inside a CardView
 * root. The title is found by id, and the root comes from slot 0 of the mapped array. The private
 * constructor passes both to the parent, clears the card's tag, attaches this binding to the root
 * and marks it dirty. After that, the only state is a flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads under the instance lock.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class TitleCardBinding extends ItemQualitySpeedBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The flag starts with every bit set, so the binding reads as pending from construction.
     */
    private long dirtyFlags = -1L;

    static {
        // The title view takes slot 1. Slot 0 is the CardView root.
        viewsWithIds.put(R.id.tvTitle, 1);
    }

    public TitleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length of 2 holds the root and the single title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because nothing is bound.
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
        // The rebind is requested once the lock is released.
        requestRebind();
    }

    private TitleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast to CardView, so if the layout's root is another type this throws
        // ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[0], (OutfitRegularTextView) bindings[1]);
        // cardContainer is the root received by the parent. Its tag is cleared before setRootTag
        // attaches this binding to the root.
        cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
