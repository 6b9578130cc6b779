/*
 * Binds a tray layout with a background shape, an image and a RecyclerView. mapBindings builds a
 * five-slot array: the root at slot 0, and a guideline, shape, image and list at slots 1 to 4. All
 * five, the root included, go to TrayBannerKidsBinding, so this class holds only the dirty flag.
 * invalidateAll sets the flag, executeBindings clears it, and no variables exist to change it in
 * between.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class KidsBinding extends TrayBannerKidsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No includes; the four children are found through this id table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.shape_kids, 2);
        sViewsWithIds.put(R.id.iv_kids, 3);
        sViewsWithIds.put(R.id.rv_kids, 4);
    }

    private long mDirtyFlags = -1L;

    public KidsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private KidsBinding(DataBindingComponent bindingComponent, View root,
                        Object[] bindings) {
        // Slot 3 (iv_kids) comes before slot 4 (rv_kids) and slot 2 (shape_kids) comes last,
        // following the superclass parameters rather than slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (RecyclerView) bindings[4]
                , (AppCompatImageView) bindings[2]
        );
        // rootLayout lives in the superclass. Its tag is cleared before setRootTag stores this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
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
        // There are no expressions, so a pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
