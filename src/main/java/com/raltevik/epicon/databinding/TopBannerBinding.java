/*
 * Binds a layout of a root ConstraintLayout, a RecyclerView and a CircleIndicator2 page indicator
 * to the fields of TrayBannerBinding. mapBindings fills a 3-slot array with the root in slot 0 and
 * the two ids in slots 1 and 2. With no variables or observable fields, a binding pass only clears
 * a dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

import me.relex.circleindicator.CircleIndicator2;

public class TopBannerBinding extends TrayBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds =
                new SparseIntArray();
        viewsWithIds.put(R.id.rv_top_banner, 1);
        viewsWithIds.put(R.id.dots_indicator, 2);
    }

    public TopBannerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 3 slots: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TopBannerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The indicator comes before the list in the superclass parameters, so slot 2 is passed
        // ahead of slot 1.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CircleIndicator2) bindings[2], (RecyclerView) bindings[1]);
        this.dirtyFlags = -1;
        rootLayout.setTag(null);
        setRootTag(root);
        // Resets the -1 above to 1 and schedules the first binding pass.
        invalidateAll();
    }
}
