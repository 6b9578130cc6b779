/*
 * Binds a banner item for a new-and-popular list that has no data variables. Seven views with ids,
 * including a banner image, a popularity text, a title, a play button, a premium icon, a plain
 * view and a guideline, are collected by index and cast into the parent's constructor. The root
 * ConstraintLayout stays private to this class. The dirty flag is the only shared state: the
 * constructor's invalidateAll sets it, executeBindings clears it, and hasPendingBindings checks
 * it, all under the instance lock.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class PopularBannerBinding extends ItemNewAndPopularBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id is given a slot from 1 to 7. Slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The parent constructor does not take the root, so the reference is kept here.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.ivBannerImage, 1);
        viewsWithIds.put(R.id.view, 2);
        viewsWithIds.put(R.id.tv_popularity, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.btnPlay, 5);
        viewsWithIds.put(R.id.ivPremium, 6);
        viewsWithIds.put(R.id.guideline4, 7);
    }

    public PopularBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, this returns false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so clearing the flag ends the pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind request runs without holding the lock.
        requestRebind();
    }

    private PopularBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the parent's order, and that order jumps across the slots. btnPlay
        // (index 5) is cast to AppCompatImageView, guideline4 (7) to Guideline, ivBannerImage (1)
        // to ShapeableImageView, ivPremium (6) to ImageView, tv_popularity (3) to
        // OutfitMediumTextView, tvTitle (4) to OutfitBoldTextView, and view (2) to View. A slot
        // mismatch fails here with ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (Guideline) bindings[7], (ShapeableImageView) bindings[1], (ImageView) bindings[6], (OutfitMediumTextView) bindings[3], (OutfitBoldTextView) bindings[4], (View) bindings[2]);
        // Index 0 holds the inflated root view.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
