/*
 * Binds the upcoming-content item to SpotlightContentBinding. The item has a date block with month
 * and day, a rank with a bordered copy, and a container holding the banner, title, details,
 * description, a notification icon and a spacer view. mapBindings fills thirteen slots from the id
 * table, and the private constructor hands slots 1 to 12 to the superclass, keeping slot 0 as
 * rootLayout3. No variables or observable fields are declared, so rebinding only clears the dirty
 * flag set by invalidateAll.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class UpcomingBinding extends SpotlightContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    /**
     * Holds slot 0, the root captured by mapBindings, so its tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The ids mix camel case and underscores; each is used exactly as written in R.id.
        viewsWithIds.put(R.id.llDate, 1);
        viewsWithIds.put(R.id.tvMonth, 2);
        viewsWithIds.put(R.id.tvDate, 3);
        viewsWithIds.put(R.id.tv_rank_border, 4);
        viewsWithIds.put(R.id.tv_rank, 5);
        viewsWithIds.put(R.id.clContainer, 6);
        viewsWithIds.put(R.id.iv_upcoming_banner, 7);
        viewsWithIds.put(R.id.view, 8);
        viewsWithIds.put(R.id.tv_upcoming_title, 9);
        viewsWithIds.put(R.id.tv_upcoming_details, 10);
        viewsWithIds.put(R.id.iv_notification_list, 11);
        viewsWithIds.put(R.id.tv_upcoming_desc, 12);
    }

    public UpcomingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id because the layout declares no variables.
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

    private UpcomingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the ids, with capitals sorting before
        // underscores. So tvDate (3) and tvMonth (2) come before tv_rank (5) and tv_rank_border
        // (4), and view (8) comes last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[2]
                , (com.raltevik.epicon.utils.customview.textview.PublicSansBoldItalicTextView) bindings[5]
                , (com.raltevik.epicon.utils.customview.textview.BorderTextView) bindings[4]
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[12]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[10]
                , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[9]
                , (View) bindings[8]
        );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

}
