/*
 * Binds an episode list screen with order and season spinners, an episode count and a
 * RecyclerView, below an included row_item_feedback header. mapBindings fills an eight-slot array:
 * the root at 0, the include's ImageTextItemBinding at 1, and views by id at 2 to 7. Everything
 * goes to SpinnerFilterBinding, and the include is registered as filterHeader. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on filterHeader after
 * this binding.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public class SeasonEpisodesBinding extends SpinnerFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same eight slots as the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (slot 0) holds one row_item_feedback include, whose binding fills slot 1.
        sIncludes.setIncludes(
                0
                , new String[]{"row_item_feedback"}
                , new int[]{1}
                , new int[]{R.layout.row_item_feedback});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_order, 2);
        sViewsWithIds.put(R.id.sp_order, 3);
        sViewsWithIds.put(R.id.sp_season, 4);
        sViewsWithIds.put(R.id.tv_episodes_count, 5);
        sViewsWithIds.put(R.id.barrier_1, 6);
        sViewsWithIds.put(R.id.rv_episodes, 7);
    }

    private long mDirtyFlags = -1L;

    public SeasonEpisodesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the include, and six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SeasonEpisodesBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The local field count of 1 matches the one include. Slot 6 (barrier_1) is passed before
        // slot 2 (barrier_order), following the superclass parameters.
        super(bindingComponent, root, 1
                , (Barrier) bindings[6]
                , (Barrier) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageTextItemBinding) bindings[1]
                , (RecyclerView) bindings[7]
                , (Spinner) bindings[3]
                , (Spinner) bindings[4]
                , (OutfitMediumTextView) bindings[5]
        );
        // container is a superclass field. Its tag is cleared before the child is linked and the
        // root tag set.
        this.container.setTag(null);
        // Makes filterHeader route its rebind requests through this binding.
        setContainedBinding(this.filterHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh. Any nonzero value reads as pending.
            mDirtyFlags = 0x2L;
        }
        // Cascades the full refresh into the header, so it redraws on the next pass.
        filterHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work keeps this binding pending as well.
        if (filterHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as the screen.
        filterHeader.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // Flushes the header's bindings within this pass. Without this call, invalidating the
        // header would never execute it.
        executeBindingsOn(filterHeader);
    }
}
