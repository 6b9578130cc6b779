/*
 * Connects a profile list item (picture, name and an edit frame) to the fields inherited from
 * ManageProfileItemBinding. The public constructor collects four views by id. The private
 * constructor casts three of them into the superclass and keeps the root ConstraintLayout in its
 * own field. A rebind is then marked as pending. With no variables or observed fields, the binding
 * pass only resets the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ProfileBinding extends ManageProfileItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the three profile views to slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivProfilePic, 1);
        viewIds.put(R.id.tvProfileName, 2);
        viewIds.put(R.id.flEditProfile, 3);
    }

    private long dirtyFlags = -1L;

    /**
     * Holds the root from slot 0 in this class, since the superclass constructor takes only the
     * three child views.
     */
    private final ConstraintLayout root;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are enough: the root plus the three mapped ids, with 3 as the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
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

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit frame from slot 3 comes first, then the picture (1) and the name (2), as the
        // superclass signature requires.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (ShapeableImageView) bindings[1]
                , (OutfitRegularTextView) bindings[2]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // `root` here is the View parameter; registering it lets the library look up this binding
        // from the root view.
        setRootTag(root);
        invalidateAll();
    }

}
