/*
 * Binds a banner layout that declares no data variables. It maps five views with ids, three
 * guidelines and two images, into an array by index and hands them to the parent's constructor.
 * Because nothing is bound, the rebind cycle only tracks a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;

public class BannerGuidelineBinding extends ItemWildlifeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 holds the root, so
     * the ids start at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll call.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.guideline_1, 1);
        viewsWithIds.put(R.id.guideline_2, 2);
        viewsWithIds.put(R.id.guideline_3, 3);
        viewsWithIds.put(R.id.iv_banner_1, 4);
        viewsWithIds.put(R.id.iv_banner_2, 5);
    }

    public BannerGuidelineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: the root in slot 0 plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply. Clearing the flag under the lock makes
            // hasPendingBindings return false until invalidateAll runs again.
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
        // The rebind is requested after the lock is released, so this binding's monitor is not
        // held during the request.
        requestRebind();
    }

    private BannerGuidelineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot number given in viewsWithIds. For example, the R.id.iv_banner_1
        // view is at index 4 and is cast to ShapeImageView; if that view has another type, this
        // line throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Guideline) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (ShapeImageView) bindings[4], (ShapeImageView) bindings[5]);
        // The root layout's tag is cleared before setRootTag attaches this binding to the root
        // view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
