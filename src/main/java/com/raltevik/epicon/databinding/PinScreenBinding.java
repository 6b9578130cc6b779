/*
 * Binds the PIN entry screen, which includes a toolbar layout as a nested binding alongside the
 * message, OTP input and next button. The include table and the id table together fill five slots;
 * slot 1 holds the included toolbar's binding rather than a view. The lifecycle owner,
 * invalidation, execution and the pending check are all forwarded to that toolbar, so the screen
 * counts as bound only when both levels are clean.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class PinScreenBinding extends OtpFormBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // Size 5 matches the slot count passed to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // common_toolbar is included into the root (index 0) as binding 1
        includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2 here because slot 1 is taken by the included toolbar.
        viewsWithIds.put(R.id.tv_pin_message, 2);
        viewsWithIds.put(R.id.otp_pin, 3);
        viewsWithIds.put(R.id.btn_next_done, 4);
    }

    public PinScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets bindings in the included toolbar observe with the same lifecycle owner as this
        // screen.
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
        // Runs the toolbar's pending bindings after this binding's own flag is cleared.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the toolbar too, so a clean parent with a dirty toolbar still reports pending
        // work.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1; any non-zero value is enough for hasPendingBindings to report
            // true.
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    private PinScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here rather than 0, and slot 1 is passed as a binding object, not a
        // view.
        super(bindingComponent, root, 1
                , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.raltevik.epicon.utils.customview.otptextview.OtpTextView) bindings[3]
                , (CardHeaderBinding) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child of this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.toolbar);

        setRootTag(root);
        invalidateAll();
    }

}
