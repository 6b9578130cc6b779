/*
 * Binds a layout with ten id-tagged views onto ItemSensationBinding: guideline_1, four image ids
 * (iv_banner, iv_subscribed, iv_bookmark, iv_add_to_list), four text views and a plain View.
 * mapBindings fills an eleven-slot array, with the root at slot 0 and the ids at slots 1 to 10.
 * The private constructor passes the entries to the superclass by position. Without variables or
 * observed fields, invalidateAll, hasPendingBindings and executeBindings only set, read and clear
 * mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class VideoItemBinding extends ItemSensationBinding {

    // views for binding
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.iv_subscribed, 3);
        sViewsWithIds.put(R.id.iv_bookmark, 4);
        sViewsWithIds.put(R.id.tv_content_count, 5);
        sViewsWithIds.put(R.id.view_1, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
        sViewsWithIds.put(R.id.tv_play, 9);
        sViewsWithIds.put(R.id.iv_add_to_list, 10);
    }

    // pending-binding flags
    private long mDirtyFlags = -1L;

    public VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {

        // 11 is the highest table slot (10) plus one; a new id would need both a table entry and a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            // Resets the flag under the shared lock; no expressions need evaluating.
            mDirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Before the constructor's invalidateAll, the flag is -1, which also counts as
            // pending.
            return mDirtyFlags != 0;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Sets the flag to 1 before requestRebind, so a concurrent hasPendingBindings already
            // sees the work.
            mDirtyFlags = 1L;

        }
        requestRebind();

    }

    private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the superclass parameters: for example iv_add_to_list (slot 10) comes
        // third, right after guideline_1 (slot 1), and tv_play (slot 9) precedes tv_title (slot
        // 7).
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[5]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[8]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[9]
                , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[7]
                , (android.view.View) bindings[6]
        );

        // Clears the layout tag on the root before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Queues the first executeBindings once all fields are assigned.
        invalidateAll();

    }

}
