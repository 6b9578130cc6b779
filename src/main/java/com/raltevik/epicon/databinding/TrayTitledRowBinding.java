/*
 * A concrete binding that finds its views by walking the root with ViewDataBinding.mapBindings and
 * hands them to the TrayCommonAnyBinding constructor. The public constructor builds the bindings
 * array; the private one casts each slot, tags the root and calls invalidateAll. The binding
 * accepts no variables and watches no fields, so a rebind only clears dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public class TrayTitledRowBinding extends TrayCommonAnyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the rootLayout, so the ids take
     * slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_view_all, 2);
        sViewsWithIds.put(R.id.rv_row_any, 3);
        sViewsWithIds.put(R.id.dots_indicator, 4);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the first executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public TrayTitledRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout) {
        // 5 slots: the rootLayout plus the four ids registered above.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 5, sIncludes, sViewsWithIds));
    }

    private TrayTitledRowBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View rootLayout,
                                 Object[] bindings) {
        // Each slot is cast to the type of its id in sViewsWithIds; for example, slot 3
        // (R.id.rv_row_any) becomes the RecyclerView, and a mismatch throws ClassCastException. A
        // field count of 0 means no observable fields.
        super(bindingComponent,
                rootLayout,
                0,
                (ConstraintLayout) bindings[0],
                (CircleIndicator2) bindings[4],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[3],
                (OutfitSemiBoldTextView) bindings[1]);
        this.rootLayout.setTag(null);
        // Tags the rootLayout with this binding so it can be looked up again from the view.
        setRootTag(rootLayout);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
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
        // Synchronized like hasPendingBindings and invalidateAll; there is nothing to bind, so
        // clearing the flags is the whole job.
        synchronized (this) {
            dirtyFlags = 0L;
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
}
