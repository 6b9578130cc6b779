/*
 * Binds a verification screen with an image, an OTP input view and a verify button under one
 * included toolbar layout. A 5-slot array from mapBindings holds the root in slot 0, the included
 * binding in slot 1 and the three id-mapped views in slots 2 to 4. The root is kept in a private
 * field of this class. The include is reached through the superclass field includedProgress, and
 * execution, pending checks, invalidation and the lifecycle owner are each forwarded to it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;

public class OtpVerifyBinding extends OtpVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    /**
     * Root view from slot 0, held here because the superclass constructor takes no parameter for
     * it.
     */
    private final ConstraintLayout rootLayout;

    static {
        // Five slots: the include sits inside slot 0 and its binding goes to slot 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1},
                new int[]{R.layout.common_toolbar});
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_devices, 2);
        viewsWithIds.put(R.id.otp_view, 3);
        viewsWithIds.put(R.id.btn_verify, 4);
    }

    public OtpVerifyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5,
                        includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner as this one.
        this.includedProgress.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = 0;
        }
        // Only the nested binding has expressions to run.
        ViewDataBinding.executeBindingsOn(this.includedProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too.
        if (includedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending until executeBindings resets it.
            dirtyFlags = 2;
        }
        includedProgress.invalidateAll();
        requestRebind();
    }

    private OtpVerifyBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // The local field count is 1. bindings[1] must be a CardHeaderBinding, or the cast throws.
        super(bindingComponent, root, 1,
                (OutfitSemiBoldButton) bindings[4],
                (CardHeaderBinding) bindings[1],
                (AppCompatImageView) bindings[2],
                (OtpTextView) bindings[3]);
        setContainedBinding(this.includedProgress);
        // The field is final, so it must be assigned in this constructor; its binding tag is
        // cleared right after.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
