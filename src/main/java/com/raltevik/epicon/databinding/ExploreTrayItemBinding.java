/*
 * Binds an explore tray row: a ConstraintLayout root containing an explore-more ConstraintLayout,
 * a tray name text, an explore text and a RecyclerView, all handed to TrayGamingBinding. The class
 * holds no view field of its own; the constructor clears a tag through the superclass field
 * topLayout. Its only state is dirtyFlags, which invalidateAll() sets and executeBindings()
 * clears.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class ExploreTrayItemBinding extends TrayGamingBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending changes until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.cl_explore_more, 1);
        viewIds.put(R.id.tv_tray_name, 2);
        viewIds.put(R.id.tv_explore, 3);
        viewIds.put(R.id.rv_row_any, 4);
    }

    public ExploreTrayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIds));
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
            // Cleared under the same lock that hasPendingBindings() and invalidateAll() use.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ExploreTrayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed out of numeric order to fit TrayGamingBinding's parameters: 4 (the
        // list) before 3 (the explore text) before 2 (the tray name).
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (RecyclerView) bindings[4], (OutfitSemiBoldTextView) bindings[3], (OutfitMediumTextView) bindings[2]);
        this.topLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
