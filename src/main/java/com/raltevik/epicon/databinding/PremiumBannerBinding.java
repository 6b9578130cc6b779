/*
 * Gives typed access to a banner layout with two images and two plain views under a constraint
 * layout root, with no bound expressions. The constructor maps five slots and passes all of them,
 * root included, to the superclass in slot order 0 to 4, then uses the inherited rootLayout. Its
 * only state is a dirty flag set by invalidateAll and cleared by executeBindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public class PremiumBannerBinding extends SportsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    // Views with ids but no binding expressions, keyed to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_banner_image, 1);
        viewsWithIds.put(R.id.iv_premium, 2);
        viewsWithIds.put(R.id.view_1, 3);
        viewsWithIds.put(R.id.view_2, 4);
    }

    public PremiumBannerBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: root at 0, then iv_banner_image, iv_premium, view_1 and view_2 at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private PremiumBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view later.
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after construction because invalidateAll sets 1, until a rebind runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
