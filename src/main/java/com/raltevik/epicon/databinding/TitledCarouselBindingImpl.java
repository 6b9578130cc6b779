/*
 * Binds a titled carousel layout: a root ConstraintLayout, a title, an image view, a
 * CarouselRecyclerview and a CircleIndicator2 found by id. The public constructor maps five slots
 * and the private one casts them into the parent class's fields, with slot 0 as the root layout.
 * With no variables or observed fields, dirtyFlags only tracks whether a binding pass is pending,
 * and executeBindings just clears it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class TitledCarouselBindingImpl extends TrayExclusivesBinding {
    /**
     * Null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_view_all, 2);
        sViewsWithIds.put(R.id.rv_banner, 3);
        // Slots 1 to 4 are id-mapped; slot 0 is the root, reached through its tag, not through
        // this table.
        sViewsWithIds.put(R.id.dots_indicator, 4);
    }
    /**
     * All bits set at first, so a binding pass is pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;
    public TitledCarouselBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    private TitledCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed; the arguments follow the parent's
        // declared order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.relex.circleindicator.CircleIndicator2) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.raltevik.epicon.utils.carousel.CarouselRecyclerview) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[1]
            );
        // Clears the root's tag once mapping has found the view, then ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; with nothing to bind it only resets dirtyFlags.
        invalidateAll();
    }
}
