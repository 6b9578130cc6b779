/*
 * Binds the genre screen layout, which includes the common_toolbar layout, to its views and to the
 * toolbar's nested binding. The constructor maps the view tree into a ten-slot array once and
 * hands the slots to the parent class. The remaining methods keep a dirty flag and pass each
 * lifecycle change, rebind, pending check and invalidation on to the included toolbar, so both
 * rebind together. No layout variables or observable fields are handled.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class ActivityGenreBindingImpl extends AppBarScreenBinding {

    /**
     * Records that slot 2 holds the common_toolbar include, placed inside the view at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so the binding counts as pending before its first pass; read and written under
     * this object's lock.
     */
    private long mDirtyFlags = -1;

    static {
        // Ten slots: 0 is the root, 1 the content layout, 2 the toolbar include, and 3 to 9 the
        // views mapped by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1
            , new String[] {"common_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.common_toolbar});

        // Maps each view ID to its slot in the array that mapBindings fills; the constructor reads
        // slots by these numbers, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.iv_genre_banner, 4);
        sViewsWithIds.put(R.id.rv_mid_page, 5);
        sViewsWithIds.put(R.id.group_2, 6);
        sViewsWithIds.put(R.id.iv_empty_illustration, 7);
        sViewsWithIds.put(R.id.tv_reason, 8);
        sViewsWithIds.put(R.id.tv_explore_now, 9);
    }


    public ActivityGenreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGenreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the base class. Arguments follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.raltevik.epicon.databinding.CardHeaderBinding) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[9]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar on the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
        // Runs outside the lock, so the toolbar rebinds under its own locking.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar before the rebind is requested, so the scheduled pass covers it
        // as well.
        toolbar.invalidateAll();
        requestRebind();
    }
}
