/*
 * Maps a layout with a ConstraintLayout root, a title text view and a RecyclerView into the
 * three-slot array that ListWithTitleBinding's constructor takes. No variables or observable
 * fields exist, so setVariable and onFieldChange return false and a rebind only clears
 * mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class UpgradePlansBinding extends ListWithTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 and 2; slot 0 is the root, read as ConstraintLayout in the private constructor.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_upgrade_plans, 2);
    }

    public UpgradePlansBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slots 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private UpgradePlansBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object _bindings[]) {
        // The superclass takes the RecyclerView before the title, so slot 2 comes ahead of slot 1
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) _bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested after the root is tagged.
        invalidateAll();
    }

}
