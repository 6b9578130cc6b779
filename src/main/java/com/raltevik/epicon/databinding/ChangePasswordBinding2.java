/*
 * Binds a password-change form: three text input layouts with their edit texts, an update button,
 * and an included toolbar layout whose own binding is held as a child. The lifecycle owner,
 * executeBindings, hasPendingBindings and invalidateAll are each forwarded to the toolbar binding,
 * which keeps the two in step. The parent has no variables of its own, so its flag only records
 * whether a bind is due.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordBinding2 extends SignUpFormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // the common toolbar layout is included into the root at binding index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The array size 9 matches the slot count given to mapBindings. The include is declared on
        // slot 0, the root, and its binding lands in slot 1, which is why the view ids start at
        // slot 2.
        sIncludes.setIncludes(0, new String[]{"common_toolbar"},
                new int[]{1},
                new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_current_password, 2);
        sViewsWithIds.put(R.id.et_current_password, 3);
        sViewsWithIds.put(R.id.til_new_password, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.til_confirm_password, 6);
        sViewsWithIds.put(R.id.et_confirm_password, 7);
        sViewsWithIds.put(R.id.btn_update, 8);
    }

    private long mDirtyFlags = -1L;

    public ChangePasswordBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar binding the same lifecycle owner as the form.
        toolbar.setLifecycleOwner(lifecycleOwner);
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
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings within this binding's own pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included toolbar has any.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L sets only bit 1. Bit 0 is left for the one local field declared by passing 1 to
            // the superclass.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 1 holds the
        // included toolbar binding rather than a view.
        super(bindingComponent, root, 1
                , (OutfitSemiBoldButton) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (OutfitRegularEditText) bindings[3]
                , (OutfitRegularEditText) bindings[5]
                , (OutfitRegularEditText) bindings[7]
                , (TextInputLayout) bindings[2]
                , (TextInputLayout) bindings[4]
                , (TextInputLayout) bindings[6]
                , (CardHeaderBinding) bindings[1]
        );

        this.rootLayout.setTag(null);

        // Registers the toolbar as a child binding before invalidateAll, which also invalidates
        // it.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }
}
