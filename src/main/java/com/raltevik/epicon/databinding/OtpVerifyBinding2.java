/*
 * Builds a concrete OtpVerificationBinding2 for a layout that includes item_toolbar as a nested
 * binding. mapBindings fills an eight-slot array from the include table and the id map, and the
 * private constructor casts the slots, registers the included binding and tags the root. The
 * lifecycle owner, invalidation, pending checks and execution are all forwarded to the included
 * toolbar, so the outer and inner bindings refresh together.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class OtpVerifyBinding2 extends OtpVerificationBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under the view at slot 0, the root, and its binding is stored at slot 1
        // using R.layout.item_toolbar.
        sIncludes.setIncludes(0, new String[]{"item_toolbar"}, new int[]{1}, new int[]{R.layout.item_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_otp_text, 2);
        sViewsWithIds.put(R.id.otp_view, 3);
        sViewsWithIds.put(R.id.tv_resend_otp, 4);
        sViewsWithIds.put(R.id.tv_otp_msg, 5);
        sViewsWithIds.put(R.id.btn_verify, 6);
        sViewsWithIds.put(R.id.frame_layout, 7);
    }

    /**
     * All bits start set, so hasPendingBindings() returns true before the first executeBindings() call.
     */
    private long mDirtyFlags = -1L;

    public OtpVerifyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 8 matches slots 0 through 7: the root, the included binding and the six mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding gets the same owner as this one.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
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
        // Only the included binding has work to execute; this one just clears its own flags.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the bit with value 2, not 1; any nonzero value makes hasPendingBindings true,
            // so the exact bit does not change behaviour here.
            mDirtyFlags = 2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    private OtpVerifyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object _bindings[]) {
        super(bindingComponent, root, 1
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) _bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            , (android.widget.FrameLayout) _bindings[7]
            , (com.raltevik.epicon.utils.customview.otptextview.OtpTextView) _bindings[3]
            , (com.raltevik.epicon.databinding.ItemLabelBinding) _bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) _bindings[5]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) _bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) _bindings[4]
            );
        this.parentLayout.setTag(null);
        // Registers the included binding as a child of this one; it runs after the casts because
        // includedToolbar is only assigned by the superclass constructor.
        setContainedBinding(includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

}
