/*
 * Binds a layout with a ConstraintLayout root around a single RecyclerView and passes the list to
 * RecyclerListBinding3. mapBindings fills two slots: the root at 0 and the list at 1. The
 * constructor ends by marking the binding dirty and requesting a rebind. With no variables, that
 * rebind just clears dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class CountryListBinding extends RecyclerListBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The single id maps to slot 1, the slot the private constructor casts to RecyclerView.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewIds.put(R.id.rv_countries, 1);
    }

    public CountryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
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

    private CountryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // The tag is cleared before setRootTag(view) links this binding to the view and before
        // invalidateAll() requests the first rebind.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
