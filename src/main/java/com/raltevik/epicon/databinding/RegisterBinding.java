/*
 * Connects the registration form to AddressFormBinding. The root is a ScrollView (slot 0) wrapping
 * a ConstraintLayout (slot 1) that contains an included item_toolbar. Below that are name,
 * password, confirm-password and date-of-birth inputs, a gender spinner, a terms text and a
 * register button. The private constructor casts 15 slots, keeps the ScrollView in its own field
 * and registers the toolbar as a child binding. Lifecycle owner, invalidation, pending checks and
 * execution all reach that child.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterBinding extends AddressFormBinding {
    /**
     * Not null here: the static block always assigns it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 15 slots. setIncludes(1, ...) says the item_toolbar include sits inside
        // slot 1, the ConstraintLayout, not the root, and its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"item_toolbar"}, new int[]{2}, new int[]{R.layout.item_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 14 follow put order. For example, R.id.sp_gender maps to slot 12, cast to
        // Spinner, and R.id.btn_register maps to slot 14.
        sViewsWithIds.put(R.id.tv_register, 3);
        sViewsWithIds.put(R.id.til_full_name, 4);
        sViewsWithIds.put(R.id.et_full_name, 5);
        sViewsWithIds.put(R.id.til_create_password, 6);
        sViewsWithIds.put(R.id.et_create_password, 7);
        sViewsWithIds.put(R.id.til_confirm_password, 8);
        sViewsWithIds.put(R.id.et_confirm_password, 9);
        sViewsWithIds.put(R.id.til_dob, 10);
        sViewsWithIds.put(R.id.et_dob, 11);
        sViewsWithIds.put(R.id.sp_gender, 12);
        sViewsWithIds.put(R.id.tv_terms_n_privacy, 13);
        sViewsWithIds.put(R.id.btn_register, 14);
    }

    // status
    private long mDirtyFlags = -1L;

    public RegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: ScrollView root, inner layout, include and twelve ids, so bindings[14] is the
        // highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Declared after the constructors but final. It is assigned in the private constructor, which
     * the public one always delegates to.
     */
    private final ScrollView scrollView;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included toolbar's observers follow the form's lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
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
        // Executes the toolbar's pending bindings after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only checked when this binding is clean, so a dirty toolbar alone makes the form
        // pending.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2. The child is invalidated as well before one rebind is scheduled.
            mDirtyFlags = 2L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    private RegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The 1 declares one observed local field. The superclass receives the inner
        // ConstraintLayout from slot 1 as its layout field, not the ScrollView root.
        super(bindingComponent, root, 1
                , (OutfitSemiBoldButton) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (OutfitRegularEditText) bindings[9]
                , (OutfitRegularEditText) bindings[7]
                , (OutfitRegularEditText) bindings[11]
                , (OutfitRegularEditText) bindings[5]
                , (Spinner) bindings[12]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[4]
                , (ItemLabelBinding) bindings[2]
                , (OutfitMediumTextView) bindings[3]
                , (OutfitRegularTextView) bindings[13]
        );
        // Both the inner layout and the ScrollView have their layout tags cleared. The inner one
        // was assigned by super; the ScrollView is assigned just below.
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Registered after super has set includedBinding, linking the toolbar to this binding as a
        // contained child.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
