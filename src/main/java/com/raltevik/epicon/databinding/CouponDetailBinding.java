/*
 * Gives typed access to the eight views of a coupon detail layout, binding no expressions. The
 * constructor maps the tree into nine slots keyed by viewsWithIds. It passes slots 1 to 8 to the
 * superclass in that class's parameter order and keeps slot 0 as the root. invalidateAll sets the
 * dirty flag and schedules a rebind, which only clears the flag again.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class CouponDetailBinding extends CouponItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    // Views with ids but no binding expressions, keyed to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline_1, 1);
        viewsWithIds.put(R.id.view_1, 2);
        viewsWithIds.put(R.id.iv_coupon_image, 3);
        viewsWithIds.put(R.id.tv_exclusive_offers, 4);
        viewsWithIds.put(R.id.view_2, 5);
        viewsWithIds.put(R.id.tv_coupon_title, 6);
        viewsWithIds.put(R.id.tv_coupon_vendor, 7);
        viewsWithIds.put(R.id.tv_coupon_validity, 8);
    }

    public CouponDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    private CouponDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order and argument order differ, so this mapping is the one that counts: guideline
        // 1, image 3, title 6, validity 8, vendor 7, offers text 4, then view_1 at 2 and view_2 at
        // 5. Slots 8 and 7 are cast to the same type, so swapping them would still compile.
        super(bindingComponent, view, 0
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (OutfitSemiBoldTextView) bindings[6]
                , (OutfitMediumTextView) bindings[8]
                , (OutfitMediumTextView) bindings[7]
                , (OutfitRegularTextView) bindings[4]
                , (View) bindings[2]
                , (View) bindings[5]
                );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, since 1 is the only bit this binding uses.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
