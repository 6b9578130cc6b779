/*
 * Binds an OTP verification screen under a ConstraintLayout root. Its views are a prompt text, the
 * selected mobile or email text, an OTP entry view, a message text and a verify button. They are
 * looked up once in the constructor and exposed through superclass fields. No expressions are
 * bound, so a rebind only resets the dirty flag.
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
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class OtpVerifyBinding3 extends OtpVerificationBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five ids fill slots 1 to 5, so mapBindings gets a count of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_enter_otp_sent_to, 1);
        sViewsWithIds.put(R.id.tv_selected_mobile_email, 2);
        sViewsWithIds.put(R.id.otp_view, 3);
        sViewsWithIds.put(R.id.tv_otp_msg, 4);
        sViewsWithIds.put(R.id.btn_verify, 5);
    }

    /**
     * Non-zero from the start, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public OtpVerifyBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass gets a local field count of 0.
        // There is nothing to react to, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private OtpVerifyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 5 comes first and the root from slot 0 second, matching the
        // superclass parameter list. If the view at any slot has another type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (OutfitSemiBoldButton) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (OtpTextView) bindings[3]
                , (OutfitMediumTextView) bindings[1]
                , (OutfitRegularTextView) bindings[4]
                , (OutfitRegularTextView) bindings[2]
        );

        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field and tag is set.
        invalidateAll();
    }
}
