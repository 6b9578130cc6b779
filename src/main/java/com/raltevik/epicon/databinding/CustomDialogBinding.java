/*
 * Binds the custom dialog layout. A six-slot array holds the root ConstraintLayout at slot 0, and
 * the message text, two divider views and two buttons at slots 1 to 5, all looked up through
 * sViewsWithIds. The constructor passes the five child views to SimpleRowBinding in the order that
 * constructor expects, which is not slot order, and keeps the root. With no bindable variables,
 * the dirty flag only records that a rebind was requested and has not run yet.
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
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class CustomDialogBinding extends SimpleRowBinding {

    /**
     * There are no included layouts, so mapBindings resolves child views only through the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_custom_message, 1);
        sViewsWithIds.put(R.id.view_custom_1, 2);
        sViewsWithIds.put(R.id.btn_custom_positive, 3);
        sViewsWithIds.put(R.id.view_custom_2, 4);
        sViewsWithIds.put(R.id.btn_custom_negative, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CustomDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomDialogBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The argument order must match the superclass constructor. Slot 5 (btn_custom_negative)
        // goes first and slot 3 (btn_custom_positive) second. Swapping indices would hand over the
        // wrong view, or fail the cast where the types differ.
        super(bindingComponent, root, 0
                , (OutfitRegularTextView) bindings[5]
                , (OutfitSemiBoldTextView) bindings[3]
                , (OutfitRegularTextView) bindings[1]
                , (View) bindings[2]
                , (View) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any invalidateAll, until the next
        // executeBindings resets the flag to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false: this layout declares no variables, so every id passed in is
        // rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
