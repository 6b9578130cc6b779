/*
 * Binds the payment options screen: rows for debit card, credit card, net banking, UPI, wallet and
 * one more option, a gift card section with card number and PIN fields, a continue button, and an
 * included common_toolbar layout whose own binding is held as toolbar. Lifecycle owner, rebind,
 * the pending check and invalidation are each passed on to that toolbar binding, so the two stay
 * in step. The constructor registers the toolbar with setContainedBinding before invalidateAll()
 * runs.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public class PaymentOptionsBinding extends InputFormBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        // IncludedLayouts is sized 27 to match the bindings array. The call below records that the
        // view at index 0 includes common_toolbar, whose binding lands in slot 1, which is why
        // viewIds starts at 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.view_debit_card, 2);
        sparseIntArray.put(R.id.iv_debit_card, 3);
        sparseIntArray.put(R.id.view_credit_card, 4);
        sparseIntArray.put(R.id.iv_credit_card, 5);
        sparseIntArray.put(R.id.view_net_banking, 6);
        sparseIntArray.put(R.id.iv_net_banking, 7);
        sparseIntArray.put(R.id.view_upi, 8);
        sparseIntArray.put(R.id.iv_upi, 9);
        sparseIntArray.put(R.id.view_wallet, 10);
        sparseIntArray.put(R.id.iv_wallet, 11);
        sparseIntArray.put(R.id.group_1, 12);
        sparseIntArray.put(R.id.tv_other_options, 13);
        sparseIntArray.put(R.id.view_google_play, 14);
        sparseIntArray.put(R.id.iv_google_play, 15);
        sparseIntArray.put(R.id.iv_arrow_google_play, 16);
        sparseIntArray.put(R.id.tv_gift_card, 17);
        sparseIntArray.put(R.id.cl_QwikCilver, 18);
        sparseIntArray.put(R.id.iv_QwikLogo, 19);
        sparseIntArray.put(R.id.ivArrowD, 20);
        sparseIntArray.put(R.id.llQwikCilver, 21);
        sparseIntArray.put(R.id.til_CardNumber, 22);
        sparseIntArray.put(R.id.etCardNumber, 23);
        sparseIntArray.put(R.id.til_Cardpin, 24);
        sparseIntArray.put(R.id.etPIN, 25);
        sparseIntArray.put(R.id.btn_continue_to_pay, 26);
    }

    public PaymentOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 27 slots: the root at 0, the included toolbar at 1 and the 25 ids at 2 to 26.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 27, includes, viewIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to the included toolbar as well, so both bindings use the same
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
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
            this.dirtyFlags = 0L;
        }
        // The included toolbar runs its own bindings right after this binding clears its flags.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L rather than 1L; hasPendingBindings() only tests for nonzero, so either value reads as changed.
            this.dirtyFlags = 2L;
        }
        // The toolbar is marked changed as well, before requestRebind() runs.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    private PaymentOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument, 1, is the local field count given to ViewDataBinding; bindings in
        // this package with no include pass 0. Slot 1 is cast to CardHeaderBinding, the binding of
        // the included toolbar.
        super(bindingComponent, view, 1, (OutfitSemiBoldButton) bindings[26], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[18], (AppCompatEditText) bindings[23], (AppCompatEditText) bindings[25], (Group) bindings[12], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[11], (LinearLayout) bindings[21], (TextInputLayout) bindings[22], (TextInputLayout) bindings[24], (CardHeaderBinding) bindings[1], (OutfitRegularTextView) bindings[17], (OutfitRegularTextView) bindings[13], (View) bindings[4], (View) bindings[2], (View) bindings[14], (View) bindings[6], (View) bindings[8], (View) bindings[10]);
        this.topContainer.setTag(null);
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding. This must happen before invalidateAll(), which calls toolbar.invalidateAll().
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }
}
