/*
 * Binds a content card with a banner image, title, description, play and add-to-list icons, a
 * not-subscribed badge, a guideline and a plain view, and it sets no values on them. The public
 * constructor maps the layout into nine slots, and the private one casts them into the
 * superclass's view arguments. A dirty flag guarded by the instance lock tracks whether a binding
 * pass is still pending.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

@SuppressWarnings("unchecked")
public class ContentCardBinding extends ItemOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.tv_title lands in bindings[5], which the constructor passes as the
        // OutfitBoldTextView argument.
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.iv_banner_image, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.iv_not_subscribed, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.iv_add_to_list, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ContentCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the root slot 0 plus the eight mapped ids 1 to 8; a slot whose id is absent from
        // the inflated layout stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: 1, 8, 2, 4, 7, 6, 5, 3;
        // a wrong slot fails its cast at construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root ConstraintLayout is kept in this class's own field; its plain tag is cleared so
        // the tag that mapBindings read is not left behind.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll sets the flag to 1 and calls requestRebind, so a pass is queued right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any nonzero value makes
                // hasPendingBindings return true.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
