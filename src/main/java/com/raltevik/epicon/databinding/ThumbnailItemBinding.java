/*
 * Connects a single-image thumbnail item to the field inherited from DistroTvItemBinding. The
 * public constructor collects the root and one ShapeableImageView. The private constructor passes
 * the image to the superclass and keeps the root ConstraintLayout here. A binding pass only clears
 * the dirty flag, because the layout has no variables or observed fields.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ThumbnailItemBinding extends DistroTvItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the thumbnail image is mapped, to slot 1; slot 0 is the root.
        viewIds.put(R.id.iv_thumbnail, 1);
    }

    private long dirtyFlags = -1L;

    /**
     * Keeps the root from slot 0, which the superclass constructor does not take.
     */
    private final ConstraintLayout root;

    public ThumbnailItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots cover the root and the thumbnail; the count has to be above the highest index,
        // 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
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
        // Resetting the flag under the lock is all a pass does here, which makes
        // hasPendingBindings report false afterward.
        synchronized (this) {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then links this binding to the root view and
        // schedules the first pass.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
