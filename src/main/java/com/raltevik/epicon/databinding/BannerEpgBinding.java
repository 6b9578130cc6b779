/*
 * Binds the EPG banner layout to the typed view fields of HomeBannerRowBinding. The static table
 * gives each of ten view ids a slot in the array that mapBindings fills from the inflated
 * hierarchy, and the private constructor casts those slots to their view types. The layout
 * declares no variables or observable fields, so all binding work comes down to one dirty flag.
 * The constructor's invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class BannerEpgBinding extends HomeBannerRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor
     * runs invalidateAll. Every read and write is synchronized on this binding.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because slot 0 holds the root layout, so the ten ids take slots 1
        // to 10.
        viewsWithIds.put(R.id.iv_banner, 1);
        viewsWithIds.put(R.id.txt_banner_title, 2);
        viewsWithIds.put(R.id.ll_content_genre, 3);
        viewsWithIds.put(R.id.txt_genre_type_one, 4);
        viewsWithIds.put(R.id.txt_genre_type_two, 5);
        viewsWithIds.put(R.id.txt_genre_type_three, 6);
        viewsWithIds.put(R.id.txt_content_timing, 7);
        viewsWithIds.put(R.id.txt_content_certificate, 8);
        viewsWithIds.put(R.id.tv_watch_content, 9);
        viewsWithIds.put(R.id.iv_epg, 10);
    }

    public BannerEpgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds)
        );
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
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private BannerEpgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the alphabetical order of their ids, not slot order. For example, slot 10
        // (iv_epg) comes second, right after slot 1 (iv_banner), and the order must match the
        // superclass parameters.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[9]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[2]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[8]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[7]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[4]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
        );
        // Slot 0 is the root that mapBindings captured; it is kept here so its tag can be cleared
        // once mapping is done.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links the root view to this binding, then invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

}
