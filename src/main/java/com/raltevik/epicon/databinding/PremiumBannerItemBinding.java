/*
 * Binds a banner card to TrayStandardBinding: a ConstraintLayout root with a banner image,
 * iv_premium and iv_top10 images, three plain views and a title. The public constructor maps the
 * views into an eight-slot array, and the private constructor casts them into the superclass
 * fields and clears the root's tag. invalidateAll() then schedules a rebind. Since there are no
 * variables or observed fields, that rebind only zeroes dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class PremiumBannerItemBinding extends TrayStandardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending before its first rebind.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.view_1, 1);
        viewIds.put(R.id.iv_banner_image, 2);
        viewIds.put(R.id.iv_premium, 3);
        viewIds.put(R.id.iv_top10, 4);
        viewIds.put(R.id.view_3, 5);
        viewIds.put(R.id.view_2, 6);
        viewIds.put(R.id.tv_title, 7);
    }

    public PremiumBannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 8 slots: the rootLayout in slot 0 plus the seven ids in slots 1 to 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewIds));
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
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private PremiumBannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The plain views are passed in the order 1, 6, 5, so view_3 (slot 5) comes last. All
        // three are View, so swapping them would bind the wrong views with no cast error.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (OutfitSemiBoldTextView) bindings[7], (View) bindings[1], (View) bindings[6], (View) bindings[5]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, after the rootLayout tag is cleared, so the new binding starts out flagged as
        // changed.
        invalidateAll();
    }
}
