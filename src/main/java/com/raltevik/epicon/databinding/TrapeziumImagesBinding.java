/*
 * Binds three shaped image views, one big and two small trapezium images, under a ConstraintLayout
 * root and passes them to the superclass. With no variables, the flag methods only mark whether
 * the first empty bind is still due.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;

public class TrapeziumImagesBinding extends LegendsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The big image takes slot 1, small 2 takes slot 2 and small 1 takes slot 3. With the
        // root, that makes the 4 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_trapezium_big_3, 1);
        sViewsWithIds.put(R.id.iv_trapezium_small_2, 2);
        sViewsWithIds.put(R.id.iv_trapezium_small_1, 3);
    }

    private long mDirtyFlags = -1L;

    public TrapeziumImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TrapeziumImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, so small image 1 precedes small image 2, matching the
        // superclass parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ShapeImageView) bindings[1]
                , (ShapeImageView) bindings[3]
                , (ShapeImageView) bindings[2]
        );

        // Clears the tag that the mapping step used to find the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
