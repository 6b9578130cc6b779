/*
 * Binds a layout holding a Spinner, two buttons, a Barrier, a text view and an included
 * common_toolbar layout, handing them to the superclass from a 7-slot array. The static tables
 * tell mapBindings where each view and the include belong, and the constructor then links the
 * toolbar binding to this one as a contained child. Invalidation, pending-binding checks, binding
 * execution and the lifecycle owner are each forwarded to the toolbar binding alongside this
 * binding's own dirtyFlags. No layout variables or observable fields exist, so a binding pass only
 * clears flags and flushes the toolbar.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class DeleteAccountBinding2 extends SortFilterBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit flags of pending work: -1 marks everything dirty during construction, 2 is the bit
     * invalidateAll sets, and 0 means nothing is pending.
     */
    private long dirtyFlags;

    static {
        // Sized to the 7-slot bindings array. The include on rootLayout slot 0 puts the common_toolbar
        // binding in slot 1, which is why the view ids start at 2.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        viewsWithIds =
                new SparseIntArray();
        viewsWithIds.put(R.id.tv_tell_us_why, 2);
        viewsWithIds.put(R.id.sp_delete_reason, 3);
        viewsWithIds.put(R.id.barrier_1, 4);
        viewsWithIds.put(R.id.btn_sign_out, 5);
        viewsWithIds.put(R.id.btn_delete_account, 6);
    }

    public DeleteAccountBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View rootLayout) {
        // mapBindings walks rootLayout's view tree and fills a 7-element array: slot 0 the root,
        // slot 1 the included toolbar binding, slots 2 to 6 the views found by id.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding keeps its own lifecycle owner, so it is given the same one
        // right after the super call.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change is never treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared under the lock before the toolbar's pending bindings run, so an
        // invalidateAll arriving meanwhile sets them again rather than being lost.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too; it is
        // checked outside the lock.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is this binding's only flag bit; the toolbar is invalidated as well so both rebind
            // on the next scheduled pass.
            dirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    private DeleteAccountBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View rootLayout, final Object[] bindings) {
        // Casts follow the slot numbers from the static block and the superclass parameter order:
        // 4 the Barrier, 6 and 5 the buttons, 0 the root, 3 the Spinner, 1 the included
        // CardHeaderBinding, 2 the text view. This class passes 1 as localFieldCount, where the
        // other concrete bindings here pass 0.
        super(bindingComponent, rootLayout, 1, (Barrier) bindings[4], (OutfitSemiBoldButton) bindings[6], (OutfitSemiBoldButton) bindings[5], (ConstraintLayout) bindings[0], (Spinner) bindings[3], (CardHeaderBinding) bindings[1],
                (OutfitRegularTextView) bindings[2]);
        this.dirtyFlags = -1;
        // Clears the layout tag mapBindings used to find the root, before setRootTag stores this
        // binding on the root view for DataBindingUtil.getBinding.
        rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this one.
        setContainedBinding(toolbar);
        setRootTag(rootLayout);
        // Overwrites the -1 set above with 2, invalidates the toolbar and schedules the first
        // binding pass.
        invalidateAll();
    }
}
