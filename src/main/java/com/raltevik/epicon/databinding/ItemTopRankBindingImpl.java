/*
 * Binds the top-rank item layout to seven views found by ID plus its root, with no includes,
 * variables or observable fields. The constructor fills eight slots, hands all of them to the
 * parent class, clears the root's tag and schedules a first pass. After that the class only sets,
 * reads and clears a dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class ItemTopRankBindingImpl extends Top10TrayBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        // Null because no other layout is included.
        sIncludes = null;

        // Slots 1 to 7 by view ID; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.iv_premium, 2);
        sViewsWithIds.put(R.id.view_gradient, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.barrier_1, 5);
        sViewsWithIds.put(R.id.tv_rank_border, 6);
        sViewsWithIds.put(R.id.tv_rank, 7);
    }


    public ItemTopRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTopRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 reaches the parent as its container field, second after slot 5;
        // slot order differs from argument order throughout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.PublicSansBoldItalicTextView) bindings[7]
            , (com.raltevik.epicon.utils.customview.textview.BorderTextView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the layout's binding tag from the root; setRootTag then stores this binding on
        // it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Only clears the flag, as nothing is bound by expression.
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 keeps hasPendingBindings true until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that clears the flag.
        requestRebind();
    }
}
