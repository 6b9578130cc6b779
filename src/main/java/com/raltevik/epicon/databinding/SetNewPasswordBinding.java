/*
 * Binds a form onto ContactFormBinding, where the layout includes an item_toolbar layout. The
 * static tables tell mapBindings to build the toolbar's own binding at slot 1 and put six
 * id-tagged views at slots 2 to 7. The private constructor passes these to the superclass and
 * registers the toolbar as a contained binding. The lifecycle owner, invalidation, pending checks
 * and execution are each forwarded to the toolbar after this binding's own step, so the two rebind
 * as one unit.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class SetNewPasswordBinding extends ContactFormBinding {

    // views for binding
    // included layout
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Under the root (slot 0), the include tagged "item_toolbar" is inflated from
        // R.layout.item_toolbar and its binding stored at slot 1, which is why the id table starts
        // at 2.
        sIncludes.setIncludes(0, new String[]{"item_toolbar"}, new int[]{1}, new int[]{R.layout.item_toolbar});

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.tv_set_new_password, 2);
        sViewsWithIds.put(R.id.til_enter_new_password, 3);
        sViewsWithIds.put(R.id.et_enter_new_password, 4);
        sViewsWithIds.put(R.id.til_re_enter_new_password, 5);
        sViewsWithIds.put(R.id.et_re_enter_new_password, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);

    }

    // pending-binding flags
    private long mDirtyFlags = -1L;

    public SetNewPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {

        // Eight slots: the root, the toolbar binding and ids 2 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);

        // Gives the toolbar the same owner, so anything it observes follows this screen's
        // lifecycle.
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

            mDirtyFlags = 0;

        }

        // Runs the toolbar's pending bindings after clearing this binding's flag, so executing
        // this binding also brings the toolbar up to date.
        ViewDataBinding.executeBindingsOn(this.toolbar);

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }

        }

        // Checked outside the lock, since the toolbar guards its own flags; pending work in either
        // binding reports true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Any nonzero value marks pending, and the initial -1 also counts as pending.
            mDirtyFlags = 2L;

        }

        // Invalidates the toolbar as well, so a full rebind also rebuilds the included views.
        this.toolbar.invalidateAll();

        requestRebind();

    }

    private SetNewPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the toolbar binding created from the include and must be an
        // ItemLabelBinding or the cast throws; bindings[7], btn_confirm, goes first to match the
        // superclass parameter order.
        super(bindingComponent, root, 1
                , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText) bindings[4]
                , (com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.raltevik.epicon.databinding.ItemLabelBinding) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[2]
        );

        this.rootLayout.setTag(null);

        // Makes this binding the toolbar's container, so a rebind the toolbar requests is routed
        // through this binding's requestRebind.
        setContainedBinding(this.toolbar);

        setRootTag(root);

        invalidateAll();

    }

}
