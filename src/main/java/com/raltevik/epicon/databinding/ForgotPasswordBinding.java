/*
 * Binds a form layout that includes one toolbar layout to the view fields of FormScreenBinding.
 * mapBindings fills an eleven-slot array: slot 0 holds the root ConstraintLayout, slot 1 the
 * included binding and slots 2 to 10 the ids listed below. The included binding is registered as a
 * child, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each deal
 * with this binding's own state first and then pass through to it.
 */
package com.raltevik.epicon.databinding;

public class ForgotPasswordBinding extends FormScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 0, inflates item_toolbar and puts its binding
        // in slot 1.
        sIncludes.setIncludes(0, new java.lang.String[] { "item_toolbar" }, new int[] { 1 }, new int[] { com.raltevik.epicon.R.layout.item_toolbar });
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 2 because slots 0 and 1 are already taken by the root and the
        // include.
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_forgot_password, 2);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tvHelpher, 3);
        sViewsWithIds.put(com.raltevik.epicon.R.id.til_mobile_email_no, 4);
        sViewsWithIds.put(com.raltevik.epicon.R.id.ll_email_no, 5);
        sViewsWithIds.put(com.raltevik.epicon.R.id.cl_country_code, 6);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_country_code, 7);
        sViewsWithIds.put(com.raltevik.epicon.R.id.appCompatImageView2, 8);
        sViewsWithIds.put(com.raltevik.epicon.R.id.et_mobile_email_no, 9);
        sViewsWithIds.put(com.raltevik.epicon.R.id.btn_next, 10);
    }

    public ForgotPasswordBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field is declared, the same count as the included bindings here; the view
        // arguments follow FormScreenBinding's parameter order, so each cast must stay paired with
        // its slot.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.raltevik.epicon.databinding.ItemLabelBinding) bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[7]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[3]
            );
        // Clears the tag left on the root layout for view mapping.
        this.rootLayout.setTag(null);
        setContainedBinding(this.inputBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One local field takes bit 0, so the full-rebind flag is bit 1, 1L << 1 = 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it is invalidated separately to refresh its
        // views on a full rebind.
        inputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here even when this binding's own
        // flag is clear.
        if (inputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the same owner down, so the included binding observes under the same lifecycle.
        inputBinding.setLifecycleOwner(lifecycleOwner);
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
            // Own flags are cleared first, and then the child runs whatever it has pending; this
            // binding has nothing of its own to apply.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
