/*
 * Binds an offer row layout with no data variables: an image, a title, a coins text and a line
 * view are found by id and handed to the parent, and the root ConstraintLayout is kept privately.
 * The constructor attaches the binding to the root and marks it dirty. invalidateAll,
 * executeBindings and hasPendingBindings then only set, clear and test a single flag guarded by
 * the instance lock.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class OfferItemBinding extends ItemSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4. Slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The root is kept here because the parent's constructor does not take it.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.iv_offer, 1);
        viewsWithIds.put(R.id.tv_offer_title, 2);
        viewsWithIds.put(R.id.tv_offer_coins, 3);
        viewsWithIds.put(R.id.view_line, 4);
    }

    public OfferItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length is 5: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so only the flag is cleared.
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
        // The rebind request is made after the synchronized block ends.
        requestRebind();
    }

    private OfferItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: image (index 1), coins text (3) as
        // OutfitSemiBoldTextView, title (2) as OutfitRegularTextView, then the line view (4).
        // Changing an id's slot means changing the matching index here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (OutfitSemiBoldTextView) bindings[3], (OutfitRegularTextView) bindings[2], (View) bindings[4]);
        // Slot 0 is the root returned by mapBindings.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
