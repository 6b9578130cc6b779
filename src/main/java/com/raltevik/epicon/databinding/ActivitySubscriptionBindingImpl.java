/*
 * Binds the subscription screen layout, whose root holds an included common_toolbar, to twelve
 * mapped slots and keeps the toolbar's nested binding in step. The constructor maps the tree once,
 * passes the views to the parent class, keeps the root privately and schedules a first pass.
 * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner each act on this
 * binding and then on the toolbar. Layout variables and observable fields are not used.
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

public class ActivitySubscriptionBindingImpl extends ContentListBinding {

    /**
     * Slot 1 holds the common_toolbar include, which sits directly in the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the root view, kept here rather than in the parent class; the constructor only
     * clears its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 means pending until the first executeBindings; guarded by this object's lock.
     */
    private long mDirtyFlags = -1;

    static {
        // Twelve slots: the root, the toolbar include and the ten views mapped by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
            , new String[] {"common_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.common_toolbar});

        // These slot numbers are the indices the constructor reads back, so changing one needs the
        // matching cast changed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_1, 2);
        sViewsWithIds.put(R.id.guideline_1, 3);
        sViewsWithIds.put(R.id.guideline_2, 4);
        sViewsWithIds.put(R.id.iv_subscription_summary, 5);
        sViewsWithIds.put(R.id.tv_expire, 6);
        sViewsWithIds.put(R.id.tv_subscription, 7);
        sViewsWithIds.put(R.id.tv_subscription_type, 8);
        sViewsWithIds.put(R.id.tv_active, 9);
        sViewsWithIds.put(R.id.rv_conditions, 10);
        sViewsWithIds.put(R.id.btn_continue, 11);
    }


    public ActivitySubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs and is indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 11 comes first and slot 2 last;
        // slots 6 and 9 share a type and would compile if swapped.
        super(bindingComponent, root, 1
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.raltevik.epicon.databinding.CardHeaderBinding) bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[9]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[7]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[8]
            , (android.view.View) bindings[2]
            );
        // Slot 0 holds the root view that was mapped.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(toolbar);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pass runs without any caller
        // asking.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar follows the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Propagates the pass to the toolbar after the flag is cleared and the lock released.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nonzero until the next executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
