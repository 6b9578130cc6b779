/*
 * Binds a tray of three cards, one horizontal and two vertical, plus a guideline. Each card is
 * built from a container, a backing view, a banner image, a premium badge, a top-ten badge and a
 * title. mapBindings fills twenty slots from the id table, and the private constructor passes all
 * of them, root included, to TrendingItemBinding. No variables or observable fields are declared,
 * so the only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class Top10TrayBinding extends TrendingItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    /**
     * Starts with all bits set, so work is pending from creation until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.guideline_1, 1);
        // Each card takes six consecutive slots: the horizontal card 2 to 7, the first vertical
        // card 8 to 13 and the second vertical card 14 to 19.
        viewsWithIds.put(R.id.cl_horizontal_container, 2);
        viewsWithIds.put(R.id.view_horizontal, 3);
        viewsWithIds.put(R.id.iv_banner_horizontal, 4);
        viewsWithIds.put(R.id.iv_premium_horizontal, 5);
        viewsWithIds.put(R.id.iv_top10_horizontal, 6);
        viewsWithIds.put(R.id.tv_title_horizontal, 7);
        viewsWithIds.put(R.id.cl_vertical_one_container, 8);
        viewsWithIds.put(R.id.view_vertical_1, 9);
        viewsWithIds.put(R.id.iv_banner_vertical_1, 10);
        viewsWithIds.put(R.id.iv_premium_vertical_1, 11);
        viewsWithIds.put(R.id.iv_top10_vertical_1, 12);
        viewsWithIds.put(R.id.tv_title_vertical_1, 13);
        viewsWithIds.put(R.id.cl_vertical_two_container, 14);
        viewsWithIds.put(R.id.view_vertical_2, 15);
        viewsWithIds.put(R.id.iv_banner_vertical_2, 16);
        viewsWithIds.put(R.id.iv_premium_vertical_2, 17);
        viewsWithIds.put(R.id.iv_top10_vertical_2, 18);
        viewsWithIds.put(R.id.tv_title_vertical_2, 19);
    }

    public Top10TrayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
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

    private Top10TrayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by view kind, not by card, and each group lists the horizontal
        // card, then vertical card 1, then vertical card 2. So banners come from slots 4, 10 and
        // 16, and titles from 7, 13 and 19. After the root, this is the alphabetical order of the
        // ids, and the superclass constructor must keep the same order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[7]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[13]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[19]
                , (View) bindings[3]
                , (View) bindings[9]
                , (View) bindings[15]
        );
        // Clears the tag on the superclass's cardLayout view once mapping is done.
        this.cardLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

}
