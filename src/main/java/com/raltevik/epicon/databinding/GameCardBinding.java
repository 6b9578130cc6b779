/*
 * Connects the game card layout to TrayCommonBannerBinding: a guideline, a banner image, premium
 * and wishlist icons, a play row with its label, title and description texts, and two plain views.
 * The root ConstraintLayout stays in this class's own field and is not passed to the superclass.
 * The public constructor scans eleven slots and the private one casts them. The binding then tags
 * the root and marks itself dirty. There are no variables, so the dirty flag is the only state.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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

public class GameCardBinding extends TrayCommonBannerBinding {
    /**
     * Null because the card has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 10 in put order. For example, R.id.llPlay maps to slot 8, cast to LinearLayout,
     * and R.id.tv_play maps to slot 9, cast to OutfitSemiBoldTextView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.iv_banner_image, 2);
        sViewsWithIds.put(R.id.iv_premium, 3);
        sViewsWithIds.put(R.id.view_1, 4);
        sViewsWithIds.put(R.id.view_2, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_description, 7);
        sViewsWithIds.put(R.id.llPlay, 8);
        sViewsWithIds.put(R.id.tv_play, 9);
        sViewsWithIds.put(R.id.iv_add_to_wishlist, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // status
    private long mDirtyFlags = -1L;

    public GameCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids, so the highest index used below is 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Always false: the card takes no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false: no observable objects are registered, so none can mark the card dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pass only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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

    /**
     * Sets bit value 1 and schedules a pass. hasPendingBindings stays true until that pass clears
     * the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private GameCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Arguments follow the superclass parameter order, so the wishlist icon in slot 10 is
        // passed second, before the banner in slot 2.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[10]
                , (ShapeableImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (OutfitRegularTextView) bindings[7]
                , (OutfitSemiBoldTextView) bindings[9]
                , (OutfitBoldTextView) bindings[6]
                , (View) bindings[4]
                , (View) bindings[5]
        );
        // The root comes from slot 0 and is kept here rather than in the superclass. The final
        // field must be assigned before setTag(null) clears the layout tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
