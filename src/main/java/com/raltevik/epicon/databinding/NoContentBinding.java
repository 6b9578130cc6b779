/*
 * Connects the empty-content layout to ProfileHeaderBinding2: an illustration, a description text
 * and an explore-now text. The root ConstraintLayout is held in this class's own field.
 * Construction maps four slots, casts them, tags the root and marks the binding dirty. With no
 * variables or observed fields, executeBindings only resets that flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class NoContentBinding extends ProfileHeaderBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 3 follow put order. For example, R.id.tv_no_content_explore_now maps to slot 3,
     * cast to OutfitSemiBoldTextView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_content_illustration, 1);
        sViewsWithIds.put(R.id.tv_no_content_description, 2);
        sViewsWithIds.put(R.id.tv_no_content_explore_now, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    // status
    private long mDirtyFlags = -1L;

    public NoContentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Always false: the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to bind, so a pass only marks the binding clean.
     */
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
     * Sets the flag to 1 and schedules a pass. Until that pass runs, hasPendingBindings returns
     * true.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private NoContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the superclass there are no observed local fields. Only slots 1 to 3 go
        // to the superclass.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (OutfitMediumTextView) bindings[2]
                , (OutfitSemiBoldTextView) bindings[3]
        );
        // The root in slot 0 is kept here, not in the superclass. It is assigned before its layout
        // tag is cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
