/*
 * Binds the coin reward item layout to its views. mapBindings collects the root and five
 * id-registered views into one array, and the private constructor passes them on to
 * ItemRewardsEarnBinding before tagging the root with this binding. The layout declares no
 * variables, so setVariable returns false for any id and executeBindings only resets mDirtyFlags
 * to 0.
 */
package com.raltevik.epicon.databinding;

public class CoinItemBinding extends com.raltevik.epicon.databinding.ItemRewardsEarnBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.iv_background, 1);
        sViewIds.put(com.raltevik.epicon.R.id.iv_coin, 2);
        sViewIds.put(com.raltevik.epicon.R.id.tv_coin_count, 3);
        sViewIds.put(com.raltevik.epicon.R.id.siv_divider, 4);
        sViewIds.put(com.raltevik.epicon.R.id.tv_sub_title, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits are set at construction, so hasPendingBindings is true until the first
     * executeBindings; invalidateAll then sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public CoinItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private CoinItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts run in superclass order: siv_divider at index 4 is passed before tv_coin_count
        // at 3. Each cast throws ClassCastException if the layout holds a different view class for
        // that id.
        super(bindingComponent, root,
                0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout tag, which leaves setRootTag to attach this binding to root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
