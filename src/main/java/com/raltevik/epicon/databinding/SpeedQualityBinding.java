/*
 * Binds an OutfitMediumTextView, an ImageView, a plain View, a Spinner and a RecyclerView found by
 * id onto SpinnerListBinding. mapBindings fills a six-slot array with the root at slot 0, and the
 * private constructor passes slots 1 to 5 to the superclass by position. The root ConstraintLayout
 * is not a superclass parameter, so this class keeps it in its own private field. Binding work is
 * limited to a dirty flag, since there are no variables or observed fields.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class SpeedQualityBinding extends SpinnerListBinding {

    // views for binding
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.exo_speed, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.view_custom_1, 3);
        sViewsWithIds.put(R.id.sp_season, 4);
        sViewsWithIds.put(R.id.rvSpeedQuality, 5);
    }

    // pending-binding flags
    private long mDirtyFlags = -1L;

    /**
     * Kept here because the superclass constructor takes no root; in this class it is only read to
     * clear the root's tag.
     */
    private final ConstraintLayout rootLayout;

    public SpeedQualityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {

        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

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

            mDirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // The initial -1 is also nonzero, so the binding reports pending until its first
            // execute.
            return mDirtyFlags != 0;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Marks pending; requestRebind then schedules executeBindings, which resets the flag
            // to 0.
            mDirtyFlags = 1L;

        }
        requestRebind();

    }

    private SpeedQualityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not table order: exo_speed (slot 1),
        // ivClose (2), rvSpeedQuality (5), sp_season (4), then view_custom_1 (3).
        super(bindingComponent, root, 0
                , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.Spinner) bindings[4]
                , (android.view.View) bindings[3]
        );

        // Assigned from slot 0 here because it is read on the next line, and as a final field it
        // can be set only in the constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to root so it can be looked up from that view.
        setRootTag(root);

        invalidateAll();

    }

}
