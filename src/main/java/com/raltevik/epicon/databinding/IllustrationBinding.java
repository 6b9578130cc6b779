/*
 * Binds a layout holding a guideline and an illustration image and hands both to
 * GuidelineImageBinding. mapBindings fills three slots: 0 for the root, and 1 and 2 for the ids in
 * the table. No variables or observable fields exist, so executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class IllustrationBinding extends GuidelineImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    /**
     * Begins at -1L, so hasPendingBindings is true from construction. Access is synchronized on
     * this binding.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.guideline_1, 1);
        viewsWithIds.put(R.id.iv_illustration, 2);
    }

    public IllustrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds)
        );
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
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private IllustrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // guideline_1 (slot 1) comes before iv_illustration (slot 2), matching the superclass
        // parameter order.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        // The root is kept in this class's own field, and its tag is cleared after mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
