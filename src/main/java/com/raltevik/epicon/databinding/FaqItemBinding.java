/*
 * Gives typed access to four views of a row layout, found by the ids tv_question, tv_answer,
 * iv_dropdown_question and view_line, with no bound expressions. The constructor maps five slots,
 * passes slots 3, 2, 1 and 4 to the superclass in that order, and keeps slot 0 as its root. The
 * only state afterwards is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class FaqItemBinding extends HelpFeedbackItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    // Views with ids but no binding expressions, keyed to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_question, 1);
        viewsWithIds.put(R.id.tv_answer, 2);
        viewsWithIds.put(R.id.iv_dropdown_question, 3);
        viewsWithIds.put(R.id.view_line, 4);
    }

    public FaqItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 for the root and 1 to 4 from viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 (iv_dropdown_question) is passed first, as the semibold text view. Slots 2 and 1
        // are both regular text views, so the compiler does not check their order.
        super(bindingComponent, view, 0
                , (OutfitSemiBoldTextView) bindings[3]
                , (OutfitRegularTextView) bindings[2]
                , (OutfitRegularTextView) bindings[1]
                , (View) bindings[4]
                );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings runs.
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
