/*
 * Gives typed access to the views of a card details layout without binding any expressions. The
 * public constructor walks the inflated tree once into a six-slot array. It hands slots 1 to 5 to
 * the superclass and keeps slot 0 as the root. The dirty flag is the only state: invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it, so
 * a rebind changes no view.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class CardDetailsBinding extends TransactionHistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    // Views with ids but no binding expressions, keyed to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvDate, 1);
        viewsWithIds.put(R.id.tvValidity, 2);
        viewsWithIds.put(R.id.tvCardNumber, 3);
        viewsWithIds.put(R.id.tvCurrency, 4);
        viewsWithIds.put(R.id.view_section_1, 5);
    }

    public CardDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: index 0 for the root plus indexes 1 to 5 from viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private CardDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (tvCardNumber)
        // is passed first, then slots 4, 1, 2 and 5.
        super(bindingComponent, view, 0
                , (OutfitRegularTextView) bindings[3]
                , (OutfitRegularTextView) bindings[4]
                , (OutfitRegularTextView) bindings[1]
                , (OutfitRegularTextView) bindings[2]
                , (View) bindings[5]
                );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so any value passed is ignored and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view value depends on a variable.
            this.dirtyFlags = 0;
        }
    }

}
