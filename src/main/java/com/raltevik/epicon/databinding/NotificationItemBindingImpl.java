/*
 * Binds the notification row layout to ItemNotificationBinding. The public constructor gathers
 * seven views into an array by slot. The private constructor casts each slot and passes the views
 * up in the superclass's order, then clears the root tag, stores the binding on root and requests
 * a first pass. No variables are accepted and no fields are observed, so executeBindings only
 * clears the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class NotificationItemBindingImpl extends ItemNotificationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 6 and the root takes 0, which is why mapBindings is told 7. The casts
     * below read them out of order: for example, tv_dot (slot 2) is passed fourth and
     * iv_notification_banner (slot 3) third.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.tv_dot, 2);
        sViewsWithIds.put(R.id.iv_notification_banner, 3);
        sViewsWithIds.put(R.id.tv_notification_status, 4);
        sViewsWithIds.put(R.id.tv_notification_title, 5);
        sViewsWithIds.put(R.id.tv_notification_date, 6);
    }

    public NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding observes no fields, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[4]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial value with all bits
            // set or the 1 written by invalidateAll.
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
