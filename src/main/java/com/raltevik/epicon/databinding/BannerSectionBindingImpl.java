/*
 * Wraps the carousel-section layout as a TrayCarouselBinding. The public constructor collects five
 * views into an array by id and slot. The private constructor casts each slot to its view type,
 * passes the views up in the superclass's parameter order, clears the root's tag and schedules a
 * first binding pass. No variables or observed fields exist, so setVariable and onFieldChange
 * refuse everything and executeBindings only resets the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class BannerSectionBindingImpl extends TrayCarouselBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts below. For example, dots_indicator is slot 4 yet is
     * passed second, because the superclass constructor fixes the argument order, not this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_view_all, 2);
        sViewsWithIds.put(R.id.rv_banner, 3);
        sViewsWithIds.put(R.id.dots_indicator, 4);
    }

    public BannerSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BannerSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.relex.circleindicator.CircleIndicator2) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.raltevik.epicon.utils.carousel.CarouselRecyclerview) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    /**
     * Returns false for every id, which tells the caller that no variable was set on this binding.
     */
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
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
