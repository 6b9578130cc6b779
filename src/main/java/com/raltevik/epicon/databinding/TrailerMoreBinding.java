/*
 * Binds a trailer list screen: a NestedScrollView root, a ConstraintLayout containing one included
 * layout, and a RecyclerView. mapBindings fills four slots. The scroll view in slot 0 and the
 * inner layout in slot 1 are found by tag, the included binding goes in slot 2, and the
 * RecyclerView in slot 3 is found by id. Each rebind, pending check, invalidation and lifecycle
 * owner change is forwarded to the included binding, which holds the only work to execute.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class TrailerMoreBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    /**
     * Root from slot 0, kept here since the superclass constructor takes no parameter for it.
     */
    private final NestedScrollView scrollView;

    static {
        // The include is inside slot 1 and its binding fills slot 2.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"row_item_feedback"}, new int[]{2},
                new int[]{R.layout.row_item_feedback});
    }

    static {
        viewsWithIds = new SparseIntArray();
        // Only one view is found by id.
        viewsWithIds.put(R.id.rv_trailer_more, 3);
    }

    public TrailerMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4,
                        includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = 0;
        }
        // Runs the nested binding's expressions; this binding has none of its own.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending.
            dirtyFlags = 2;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    private TrailerMoreBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // The local field count is 1. bindings[2] must be an ImageTextItemBinding, or the cast
        // throws.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[1],
                (ImageTextItemBinding) bindings[2],
                (RecyclerView) bindings[3]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedHeader);
        // Assigned after super because the field belongs to this class; its tag is cleared just
        // like the inner layout's.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
