/*
 * Connects a top-10 list item to the fields inherited from TraySpecialPlayerBinding. The item has
 * a banner, rank image, premium and play icons, title, subtitle, "new" label, a guideline and two
 * spacer views. The public constructor collects eleven views by id. The private constructor casts
 * them into the superclass and schedules a pass. The pass only clears the dirty flag, because the
 * layout has no variables or observed fields.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemTop10Binding extends TraySpecialPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns slots 1 to 10 to the item's views; the Guideline gets a slot too, so constraint
     * helpers are reachable from the binding.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.guideline_1, 1);
        viewIds.put(R.id.view_1, 2);
        viewIds.put(R.id.iv_banner, 3);
        viewIds.put(R.id.iv_top10, 4);
        viewIds.put(R.id.view_2, 5);
        viewIds.put(R.id.iv_premium, 6);
        viewIds.put(R.id.tv_title, 7);
        viewIds.put(R.id.tv_sub_title, 8);
        viewIds.put(R.id.iv_play, 9);
        viewIds.put(R.id.tvIsNew, 10);
    }

    private long dirtyFlags = -1L;

    public ItemTop10Binding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots hold the root at 0 and the ten mapped ids; lowering the count below 11
        // would leave no room for tvIsNew at slot 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local binding count 0), so no field change can be reported
        // and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ItemTop10Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the root from slot 0 first, then the views in superclass order; for example
        // iv_play (slot 9) comes before iv_premium (slot 6) and iv_top10 (slot 4).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[1]
                , (ShapeableImageView) bindings[3]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[4]
                , (OutfitSemiBoldTextView) bindings[10]
                , (OutfitRegularTextView) bindings[8]
                , (OutfitSemiBoldTextView) bindings[7]
                , (View) bindings[2]
                , (View) bindings[5]
        );
        // Clears the root's tag in the inherited rootLayout field, registers the binding on the
        // root view and requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
