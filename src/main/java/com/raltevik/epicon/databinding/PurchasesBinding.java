/*
 * Concrete binding for a purchases screen: a root ConstraintLayout, the rvPurchases RecyclerView
 * and an included common_toolbar layout bound as CardHeaderBinding. It has no variables of its
 * own, so most of its work is forwarding to the included header. The lifecycle owner,
 * invalidation, pending checks and binding passes all reach headerBinding too.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class PurchasesBinding extends RecyclerListBinding4
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static 
    {
        // Records that slot 1 of the root's bindings is an included common_toolbar layout, whose
        // binding mapBindings creates in that slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {
            "common_toolbar"
        }, new int[] {
            1
        }, new int[] {
            R.layout.common_toolbar
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPurchases, 2);
    }

    public PurchasesBinding(DataBindingComponent e, View view)
    {
        this(e, view, ViewDataBinding.mapBindings(e, view, 3, sIncludes, sViewsWithIds));
    }

    private PurchasesBinding(DataBindingComponent e, View view, Object[] bindings)
    {
        super(e, view, 1, (ConstraintLayout)bindings[0], (RecyclerView)bindings[2], (CardHeaderBinding)bindings[1]);
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        // Makes this binding the header's containing binding, so a rebind the header requests is
        // routed through this one.
        setContainedBinding(headerBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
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
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
        // Runs the header's pending bindings in the same pass, after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        // Pending work in the header also counts, so the result is true if either binding still
        // needs a pass.
        if (headerBinding.hasPendingBindings())
        {
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 2L;
        }
        // Invalidating the header here means one invalidateAll on this binding re-runs both.
        headerBinding.invalidateAll();
        requestRebind();
    }
}
