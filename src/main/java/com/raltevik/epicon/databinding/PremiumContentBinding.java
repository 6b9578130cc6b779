/*
 * Binds a layout with a guideline, an image and two text views to the fields of PromoTextBinding,
 * keeping the root ConstraintLayout in its own private field because the super call receives no
 * root layout argument. mapBindings fills a 5-slot array, the root in slot 0 and the four ids in
 * slots 1 to 4. There are no variables or observable fields, so a binding pass only clears the
 * dirty flag set by invalidateAll.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class PremiumContentBinding extends PromoTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * The root view from bindings[0], set once in the constructor and not exposed outside this
     * class.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        includedLayouts = null;

        viewsWithIds =
                new SparseIntArray();
        viewsWithIds.put(R.id.guideline_1, 1);
        viewsWithIds.put(R.id.tv_premium_content, 2);
        viewsWithIds.put(R.id.tv_check_now, 3);
        viewsWithIds.put(R.id.iv_premium_illustration, 4);
    }

    public PremiumContentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PremiumContentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts follow the superclass parameter order: 1 guideline, 4 image, 3 bold text view, 2
        // regular text view.
        super(bindingComponent, root, 0, (Guideline) bindings[1], (AppCompatImageView) bindings[4], (OutfitBoldTextView) bindings[3], (OutfitRegularTextView) bindings[2]);
        this.dirtyFlags = -1;
        // Slot 0 is cast to ConstraintLayout, so the layout's root must be one or construction
        // throws ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings read, before setRootTag stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Resets the -1 above to 1 and schedules the first binding pass.
        invalidateAll();
    }
}
