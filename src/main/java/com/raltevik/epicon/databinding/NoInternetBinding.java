/*
 * Binds a layout with a ConstraintLayout root and five id-bearing views to the fields of
 * ItemCardBinding2; it has no variables and no included layouts. The public constructor maps the
 * tree into six slots. The private constructor passes slots 1 to 5 to the superclass, keeps slot 0
 * as the root and marks one rebind as due. The dirty flag only tracks whether that rebind is still
 * outstanding.
 */
package com.raltevik.epicon.databinding;

public class NoInternetBinding extends ItemCardBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1, because slot 0 is reserved for the root ConstraintLayout.
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_no_internet_illustration, 1);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_no_internet_offline, 2);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_no_internet_watch_downloads, 3);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_no_internet_go_to_downloads, 4);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_no_internet_tap_to_retry, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NoInternetBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Six slots: slot 0 for the root and one for each id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoInternetBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, so the slot numbers do not run
        // in sequence; reordering these arguments would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root for view mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a full rebind, since no local fields claim any lower bits.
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
        // Every variable id is rejected, because there is nothing to bind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Running the bindings only clears the flag, so hasPendingBindings reports false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
