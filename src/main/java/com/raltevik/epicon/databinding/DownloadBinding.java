/*
 * Binds a download screen that has no data variables. It finds a percentage text, a progress bar,
 * a download button and a list by id, hands them to the parent, and keeps the root
 * ConstraintLayout in a field of its own. A single dirty flag under the instance lock records
 * whether a rebind is pending: invalidateAll sets it and asks for a rebind, executeBindings clears
 * it, and hasPendingBindings tests it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class DownloadBinding extends ActivityDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids to slots 1 to 4, because slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The parent constructor takes no root argument, so this class keeps its own reference to the
     * root layout.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tvProgressPercentage, 1);
        viewsWithIds.put(R.id.progressBar, 2);
        viewsWithIds.put(R.id.btnDownloadVideo, 3);
        viewsWithIds.put(R.id.rvDownloads, 4);
    }

    public DownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length of 5 is the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This only clears the flag, because no expressions are bound.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    private DownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in the parent's parameter order: button (index 3), progress bar (2), list
        // (4), then the percentage text (1). A wrong index here compiles but fails with
        // ClassCastException at run time.
        super(bindingComponent, root, 0, (Button) bindings[3], (LinearProgressIndicator) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[1]);
        // Slot 0 always holds the inflated root, which is why it is cast to the layout's root
        // type.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
