package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class DisplayContentBinding extends RecyclerContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll() call replaces it with
     * 2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Three bound slots: the root at 0, the included toolbar at 1 and the RecyclerView at 2.
        // The private constructor reads them back by these indices.
        includes = new ViewDataBinding.IncludedLayouts(3);
        // Only the view in slot 0 includes common_toolbar, and the include's binding goes into
        // slot 1.
        includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        viewIds = new SparseIntArray();
        // The RecyclerView is found by its id and stored in slot 2.
        viewIds.put(R.id.rv_display_content, 2);
    }

    public DisplayContentBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewIds));
    }

    /**
     * Passes the same owner on so the included toolbar observes under the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbar.setLifecycleOwner(owner);
    }

    // Clears the dirty flags and runs the included toolbar's bindings.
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
        // dirtyFlags is only touched under this lock. The toolbar's bindings run after the lock is
        // released.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    // True while this binding or the included toolbar still has changes to apply.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Even with no local changes, this binding still counts as pending while the included
        // toolbar has changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag value this binding sets. executeBindings() resets it to 0.
            dirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    private DisplayContentBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                (RecyclerView) bindings[2],
                (CardHeaderBinding) bindings[1]
        );

        // Cleared after mapping. setRootTag below then stores this binding on root.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // The toolbar is registered as a contained binding before the first invalidateAll() call, so that call
        // also reaches it.
        setContainedBinding(toolbar);
        setRootTag(root);

        // Marks everything dirty as soon as construction ends.
        invalidateAll();
    }
}
