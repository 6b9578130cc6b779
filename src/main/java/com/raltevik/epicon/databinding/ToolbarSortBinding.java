/*
 * Connects a toolbar with back and sort icons plus header and edit texts to the fields inherited
 * from CardHeaderBinding. The public constructor collects five views by id. The private
 * constructor casts four into the superclass and keeps the root ConstraintLayout in its own field.
 * The dirty flag only tracks whether a pass is pending, since no variables or observed fields
 * exist.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public class ToolbarSortBinding extends CardHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns slots 1 to 4 to the toolbar views; slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_header, 2);
        viewIds.put(R.id.tv_edit, 3);
        viewIds.put(R.id.iv_sort, 4);
    }

    private long dirtyFlags = -1L;

    /**
     * Holds the root separately because the superclass constructor receives only the four child
     * views.
     */
    private final ConstraintLayout root;

    public ToolbarSortBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the root plus four ids; the highest index is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable was registered (local binding count 0).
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

    private ToolbarSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the back icon (slot 1) and sort icon (slot 4) before the header (2) and edit (3)
        // texts, matching the superclass parameter order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (OutfitMediumTextView) bindings[2]
                , (OutfitMediumTextView) bindings[3]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // `root` is the constructor's View parameter; tagging it lets the library find this
        // binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

}
