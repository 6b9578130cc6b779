/*
 * Binds a layout with a LinearLayout root, one image view and three text views to the fields of
 * TextRowBinding; it has no variables and no included layouts. Construction maps five slots, hands
 * slots 1 to 4 to the superclass, clears the root tag and requests a first rebind. executeBindings
 * answers that rebind by clearing the flag.
 */
package com.raltevik.epicon.databinding;

public class ResponseBinding extends TextRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so the ids take slots 1 to 4.
        sViewsWithIds.put(com.raltevik.epicon.R.id.imageView, 1);
        sViewsWithIds.put(com.raltevik.epicon.R.id.response_title, 2);
        sViewsWithIds.put(com.raltevik.epicon.R.id.response_content, 3);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tvRedirectHome, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public ResponseBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResponseBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, because the arguments follow the superclass's parameter
        // order and not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so a new instance reports pending bindings until its first
        // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since there is nothing to bind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change callback ever asks for a rebind.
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
