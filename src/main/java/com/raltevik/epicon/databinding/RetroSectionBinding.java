/*
 * Binds a retro section tray made of an illustration, a RecyclerView and a view-more text inside a
 * root ConstraintLayout. mapBindings fills four slots: the root in slot 0 and the three id-mapped
 * views in slots 1 to 3. The private constructor casts these slots and hands them to the
 * superclass. There are no variables, observed fields or includes, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and read the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class RetroSectionBinding extends RetroRewindTrayBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // No layouts are included.
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_retro_illustration, 1);
        sparseIntArray.put(R.id.rv_retro, 2);
        sparseIntArray.put(R.id.tv_view_more_retro, 3);
    }

    public RetroSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the highest index, 3.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This locked read matches the locked writes in executeBindings and invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks pending until executeBindings resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private RetroSectionBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The local field count is 0; each slot must match its cast or construction throws.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (RecyclerView) bindings[2],
                (OutfitSemiBoldTextView) bindings[3]);
        // Releases the root's binding tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
