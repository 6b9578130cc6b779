/*
 * Connects a list screen layout to ListScreenBinding2: a root ConstraintLayout, an included
 * common_toolbar binding and two RecyclerViews. Unlike plain item bindings, it owns a child
 * binding. Lifecycle owner, invalidation, pending checks and execution are all forwarded to the
 * toolbar, so the pair rebinds together. Its own dirty flag is the only other state.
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

public class ContentListBinding2 extends ListScreenBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four-slot size matches the mapBindings count. setIncludes(0, ...) says the root in
        // slot 0 holds one common_toolbar include whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Only slots 2 and 3 come from ids; slot 1 is filled by the include above.
        sViewsWithIds.put(R.id.rv_title, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
    }

    public ContentListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Starts at -1 so the first check reports pending work.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so any LiveData used by the toolbar binding follows the same
        // lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings after this binding's own flag is cleared.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is 0, so a dirty toolbar alone still makes the
        // whole binding pending.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit value 2 rather than 1. Any nonzero value makes this binding pending, and
            // the toolbar is invalidated as well.
            mDirtyFlags = 2L;
        }
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    private ContentListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field. Arguments follow the superclass parameter
        // order, so rv_content in slot 3 comes before rv_title in slot 2.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CardHeaderBinding) bindings[1]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding. This must come after super assigns
        // includedToolbar, or a null child would be registered.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }
}
