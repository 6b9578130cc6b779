/*
 * Binds the notifications screen, passing the back icon, clear-all action, list, empty-state
 * group, illustration and texts to ProfileDetailsBinding. The root in slot 0 goes to the
 * superclass as its first view rather than into a field of this class, and its tag is cleared
 * through the inherited rootLayout field. mapBindings fills nine slots. Only the dirty flag tracks
 * pending work, because no variables or observable fields are declared.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class NotificationsBinding extends ProfileDetailsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    /**
     * Set to -1L at creation and to 1 by invalidateAll; only executeBindings brings it back to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The group takes a slot like any ordinary view; it gets slot 1 and is later cast to a
        // constraint Group.
        viewsWithIds.put(R.id.group_no_notification, 1);
        viewsWithIds.put(R.id.view_1, 2);
        viewsWithIds.put(R.id.iv_back, 3);
        viewsWithIds.put(R.id.tv_clear_all, 4);
        viewsWithIds.put(R.id.rv_notifications, 5);
        viewsWithIds.put(R.id.iv_empty_notification_illustration, 6);
        viewsWithIds.put(R.id.tv_you_do_not_have_notifications, 7);
        viewsWithIds.put(R.id.tv_explore_now, 8);
    }

    public NotificationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds)
        );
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
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private NotificationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) comes first, then the other views in alphabetical order of their ids,
        // ending with view_1 from slot 2.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[8]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[7]
                , (View) bindings[2]
        );
        // Clears the root tag once the superclass has stored the views.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
