/*
 * Binds the content banner layout, exposing its image, title, description, barrier and three
 * action text views through PremiumBannerBinding2. mapBindings fills an eight-slot array from the
 * hierarchy using the id-to-slot table, and the private constructor casts each slot to its view
 * type. With no variables or observable fields, the only state is a dirty flag. invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class ContentBannerBinding extends PremiumBannerBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 1. Any non-zero
     * value counts as pending.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_content_banner, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_description, 3);
        // A Barrier is a constraint helper, yet it still has an id, so it gets its own slot (4)
        // and is passed to the superclass.
        viewsWithIds.put(R.id.barrier_1, 4);
        viewsWithIds.put(R.id.tv_watch_trailer, 5);
        viewsWithIds.put(R.id.tv_watch_content, 6);
        viewsWithIds.put(R.id.tv_subscribe, 7);
    }

    public ContentBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables to accept.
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

    private ContentBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the ids: barrier_1 (slot 4) comes first and
        // tv_watch_trailer (slot 5) last. A new view must be placed where the superclass
        // constructor expects it.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[7]
                , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[2]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[6]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
