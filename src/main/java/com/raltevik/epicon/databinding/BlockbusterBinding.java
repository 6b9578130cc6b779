/*
 * Binds a blockbuster tray layout with no data variables: a guideline, a shape image, a title, a
 * show-more image and a list are pulled from the inflated root by id into an indexed array. The
 * private constructor casts those entries into the parent's constructor, clears the root's tag and
 * attaches the binding to the root. After that, the only state is a dirty flag that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads, with each access guarded by the
 * instance lock.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class BlockbusterBinding extends TrayBlockbusterBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here decide which array index each view lands in. Index 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The field is initialised to all bits set, which counts as pending.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.guideline_1, 1);
        viewsWithIds.put(R.id.shape_blockbuster, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.iv_show_more, 4);
        viewsWithIds.put(R.id.rv_blockbuster, 5);
    }

    public BlockbusterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length of 6 covers the root and the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because no expressions exist to apply.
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
        // This runs outside the synchronized block, so the monitor is already released.
        requestRebind();
    }

    private BlockbusterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot order. Index 4
        // (iv_show_more) and index 5 (rv_blockbuster) come before index 2 (shape_blockbuster) and
        // index 3 (tv_title), so renumbering an id means updating both this line and viewsWithIds.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Guideline) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[5], (AppCompatImageView) bindings[2], (OutfitSemiBoldTextView) bindings[3]);
        rootLayout.setTag(null);
        setRootTag(root);
        // This leaves the flag at 1, so hasPendingBindings is true until the first executeBindings
        // pass.
        invalidateAll();
    }

}
