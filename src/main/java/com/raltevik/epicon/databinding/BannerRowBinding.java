/*
 * Binds a row layout containing a background image, a title, a "view more" text, a RecyclerView
 * and a plain View, on top of TrayCultureBinding. The public constructor runs mapBindings over the
 * inflated root to collect these views into an array indexed by the sViewsWithIds table. The
 * private constructor then hands them to the superclass by position. There are no layout variables
 * or observed fields, so binding work is only a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class BannerRowBinding extends TrayCultureBinding {

    // views for binding
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so ids start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        sViewsWithIds.put(R.id.view_1, 1);
        sViewsWithIds.put(R.id.iv_banner_bg, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_view_more, 4);
        sViewsWithIds.put(R.id.rv_row_any, 5);

    }

    // pending-binding flags
    private long mDirtyFlags = -1L;

    public BannerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {

        // The count 6 is the highest slot (5) plus one; adding an id at slot 6 needs this raised
        // to 7 so the array has that slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            // Clearing under the same lock that invalidateAll and hasPendingBindings use marks the
            // rebind done; there are no expressions to evaluate.
            mDirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            return mDirtyFlags != 0;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Any nonzero value reads as pending; requestRebind then asks the library to run
            // executeBindings later.
            mDirtyFlags = 1L;

        }
        requestRebind();

    }

    private BannerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: bindings[2] is iv_banner_bg, bindings[5] rv_row_any and
        // bindings[3] tv_title, and each must sit in the superclass constructor slot of the same
        // type.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
                , (android.view.View) bindings[1]
        );

        // Clears the tag the inflated layout left on the root, so setRootTag below can store this
        // binding on root for lookup.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Marks work pending from the start, replacing the initial -1 flag value with 1 and
        // scheduling the first executeBindings.
        invalidateAll();

    }

}
