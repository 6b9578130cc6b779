/*
 * Binds a layout with a NestedScrollView root to the view fields of TableCardBinding; it has no
 * variables and no included layouts. The public constructor maps the view tree into a seven-slot
 * array. The private constructor passes slots 1 to 6 to the superclass, keeps slot 0 as the root
 * and requests a first rebind. The dirty-flag methods only record and clear whether that rebind is
 * still due.
 */
package com.raltevik.epicon.databinding;

public class DistroDetailBinding extends TableCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_distro_banner, 1);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_distro_logo, 2);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_title, 3);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_close, 4);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_description, 5);
        sViewsWithIds.put(com.raltevik.epicon.R.id.table_epg, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public DistroDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DistroDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange always reporting
        // no change; the views follow the superclass's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TableLayout) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[3]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag left on the root for view mapping.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no local fields, bit 0 is the only flag this binding uses.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this binding has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings only clears the flag, and
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
