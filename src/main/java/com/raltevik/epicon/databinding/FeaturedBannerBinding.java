/*
 * Binds a layout with a banner image, a guideline, two icon image views, a title and two plain
 * Views to the view fields of SquareVideoItemBinding. The static id table lets mapBindings place
 * seven views in slots 1 to 7 of an 8-slot array, with the root in slot 0, and the private
 * constructor hands those slots to the superclass. With no variables or observable fields, a
 * binding pass only clears a single dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class FeaturedBannerBinding extends SquareVideoItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        // The layout has no include tags, so mapBindings receives no included-layout table.
        includedLayouts = null;
        viewsWithIds =
                new SparseIntArray();
        viewsWithIds.put(R.id.view_1, 1);
        viewsWithIds.put(R.id.iv_banner_image, 2);
        viewsWithIds.put(R.id.guideline2, 3);
        viewsWithIds.put(R.id.vGradient, 4);
        viewsWithIds.put(R.id.iv_add_to_wishlist, 5);
        viewsWithIds.put(R.id.iv_play, 6);
        viewsWithIds.put(R.id.tv_title, 7);
    }

    public FeaturedBannerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 8 slots: the root in slot 0 plus the seven ids above; an id mapped to a higher index
        // would need this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single flag bit; requestRebind then schedules executeBindings to clear it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private FeaturedBannerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are cast in the superclass parameter order, not id order: 0 root layout, 3
        // guideline, 5 icon, 2 banner image, 6 icon, 7 title, 4 and 1 plain Views.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Guideline) bindings[3], (AppCompatImageView) bindings[5], (ShapeableImageView) bindings[2], (AppCompatImageView) bindings[6], (OutfitSemiBoldTextView) bindings[7],
                (View) bindings[4], (View) bindings[1]);
        this.dirtyFlags = -1;
        // rootLayout is the inherited field just set from bindings[0]; its layout tag is cleared
        // before setRootTag stores this binding on the same view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1 and schedules the first binding pass.
        invalidateAll();
    }
}
