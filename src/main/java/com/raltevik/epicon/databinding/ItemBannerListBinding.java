/*
 * Binds a horizontal banner list item: a banner image, an overlay view, a premium badge, a title,
 * a description, and play and add-to-list icons. mapBindings builds a nine-slot array with the
 * root at slot 0 and the eight ids at slots 1 to 8. The constructor gives the children to
 * ItemStandardHorizontalBinding and keeps the root in mRootLayout. A single dirty flag connects
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemBannerListBinding extends ItemStandardHorizontalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is always the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.ivBanner, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.iv_premium, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.iv_add_to_list, 8);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ItemBannerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBannerListBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The order follows the superclass parameters, not the slots. Slot 8 (iv_add_to_list) is
        // second and slot 3 (view) is last, so any edit must keep each index paired with the right
        // parameter.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[8]
                , (ShapeableImageView) bindings[2]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[4]
                , (OutfitRegularTextView) bindings[6]
                , (OutfitBoldTextView) bindings[5]
                , (View) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock because requestRebind may lead to executeBindings clearing the
            // same field.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id: the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
