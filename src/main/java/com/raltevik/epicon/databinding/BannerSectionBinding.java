/*
 * Connects the banner section layout to TrayNationhoodBinding. The superclass receives three
 * guidelines, the banner shape and two text views, while the root ConstraintLayout is kept in this
 * class's own rootLayout field. Construction scans the root once into seven slots, casts them,
 * tags the root with this binding and marks it dirty. executeBindings only clears that mark,
 * because no variables or observed fields exist.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class BannerSectionBinding extends TrayNationhoodBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 6 follow these puts, and slot 0 is the root. For example, R.id.shape_banner maps
     * to slot 4, which is cast to ShapeImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.guideline_2, 2);
        sViewsWithIds.put(R.id.guideline_3, 3);
        sViewsWithIds.put(R.id.shape_banner, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_view_more, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    // status
    private long mDirtyFlags = -1L;

    public BannerSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids. If this count were lower, bindings[6] would be out
        // of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Always false: no variable id is accepted.
     */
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
            mDirtyFlags = 0L;
        }
    }

    /**
     * A nonzero flag means a pass is pending. The flag starts at -1 and only executeBindings
     * resets it to 0.
     */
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
     * Uses bit value 1, not -1. Either way the flag is nonzero, which is all hasPendingBindings
     * checks.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private BannerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (ShapeImageView) bindings[4]
                , (OutfitSemiBoldTextView) bindings[5]
                , (OutfitSemiBoldTextView) bindings[6]
        );
        // Assigned after super because the superclass does not take the root. The final field must
        // be set before setTag(null) clears the root's layout tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
