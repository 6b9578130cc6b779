/*
 * Binds a video quality list layout: three rows, each a LinearLayout holding two text views and a
 * check image, plus a title, a close icon, two dividers, a checkbox and a button. The public
 * constructor maps nineteen slots and the private constructor casts them into the parent class's
 * fields, keeping the root ConstraintLayout in its own private field. The layout has no variables
 * or observed fields, so the binding lifecycle only sets and clears dirtyFlags and no view content
 * is set here.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class VideoQualityBindingImpl extends OptionsListBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 15 form three groups of four: row layout, title text, quality text and check
        // image, so ll_quality2 is slot 8 and its check image iv_hd_quality_check is slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.view_1, 3);
        sViewsWithIds.put(R.id.ll_quality1, 4);
        sViewsWithIds.put(R.id.tv_full_hd, 5);
        sViewsWithIds.put(R.id.tv_quality, 6);
        sViewsWithIds.put(R.id.iv_fhd_quality_check, 7);
        sViewsWithIds.put(R.id.ll_quality2, 8);
        sViewsWithIds.put(R.id.tv_hd, 9);
        sViewsWithIds.put(R.id.tv_quality2, 10);
        sViewsWithIds.put(R.id.iv_hd_quality_check, 11);
        sViewsWithIds.put(R.id.ll_quality3, 12);
        sViewsWithIds.put(R.id.tv_sd, 13);
        sViewsWithIds.put(R.id.tv_quality3, 14);
        sViewsWithIds.put(R.id.iv_sd_quality_check, 15);
        sViewsWithIds.put(R.id.view_2, 16);
        sViewsWithIds.put(R.id.cb_remember_me, 17);
        sViewsWithIds.put(R.id.btn_start_download, 18);
    }
    /**
     * Slot 0 is not passed to the parent constructor, so the root is kept here.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so a binding pass is reported pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    public VideoQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root at 0 and ids 1 to 18 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag reset happens; no view content is written by this binding.
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Non-zero marks work pending, and requestRebind schedules the pass that resets it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    private VideoQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's declared order, not slot order: the button from slot 18
        // comes first, then the checkbox from slot 17, then the close icon from slot 2.
        super(bindingComponent, root, 0
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[18]
            , (com.raltevik.epicon.utils.customview.checkBox.OutfitRegularCheckBox) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[9]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[10]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[14]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[13]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[16]
            );
        // The cast assumes the layout's root is a ConstraintLayout; a different root type would
        // throw ClassCastException here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done and links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }
}
