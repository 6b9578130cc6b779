/*
 * Binds the live banner item layout to nine views mapped by ID plus its root, with no includes,
 * variables or observable fields. The constructor maps ten slots once, passes nine to the parent
 * class in its parameter order and keeps the root privately. After that the class only tracks a
 * dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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

public class ItemLiveBannerBindingImpl extends MaterialCardBinding {

    /**
     * Null as the layout has no included layouts, so mapBindings resolves views by ID only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, the root; it is held here only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 so the item counts as pending before its first pass; guarded by this object's lock.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Slots 1 to 9 by view ID; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_banner, 1);
        sViewsWithIds.put(R.id.guideline_1, 2);
        sViewsWithIds.put(R.id.tv_live, 3);
        sViewsWithIds.put(R.id.tv_live_count, 4);
        sViewsWithIds.put(R.id.barrier_1, 5);
        sViewsWithIds.put(R.id.tv_show_title, 6);
        sViewsWithIds.put(R.id.tv_show_time, 7);
        sViewsWithIds.put(R.id.iv_banner, 8);
        sViewsWithIds.put(R.id.view_1, 9);
    }


    public ItemLiveBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a ten-element array: the root plus nine views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLiveBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent: slot 5 first, then 1, 2, 8, 3, 4, 7, 6, 9. Slots 3, 4 and 7
        // share one text view type, so swapping them still compiles.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[4]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[7]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so the view can lead back to it.
        setRootTag(root);
        // Sets the flag and requests a rebind so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no expressions to run.
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 stays set until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
