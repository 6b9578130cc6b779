/*
 * Binds a banner item with an image, a premium badge, a title, a description, a play label and a
 * wishlist icon. mapBindings fills a ten-slot array from the nine ids in sViewsWithIds plus the
 * root at slot 0. The constructor forwards the nine children to BannerItemBinding3 and keeps the
 * root as mboundView0. invalidateAll sets one dirty bit and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether that bit is still set.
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
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemBannerBinding extends BannerItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index order here sets each view's slot; the constructor below reads the slots back by
        // these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.iv_banner_image, 2);
        sViewsWithIds.put(R.id.iv_premium, 3);
        sViewsWithIds.put(R.id.view_1, 4);
        sViewsWithIds.put(R.id.view_2, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_description, 7);
        sViewsWithIds.put(R.id.tv_play, 8);
        sViewsWithIds.put(R.id.iv_add_to_wishlist, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the slot count: one more than the highest index, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBannerBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The superclass argument order differs from slot order. Slot 9 (iv_add_to_wishlist) comes
        // second, and slot 5 (view_2) comes last as a ShapeableImageView, so construction fails on
        // the cast if that view is of another type.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (ShapeableImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (OutfitRegularTextView) bindings[7]
                , (OutfitSemiBoldTextView) bindings[8]
                , (OutfitBoldTextView) bindings[6]
                , (View) bindings[4]
                , (ShapeableImageView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a full refresh, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flag, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
