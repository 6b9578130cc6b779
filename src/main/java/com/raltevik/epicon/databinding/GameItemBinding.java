/*
 * Binds the game item layout. mapBindings collects the root and four id-registered views, and the
 * root itself is passed to GamingItemBinding as the first view argument. The class keeps no root
 * field of its own, so the tag is cleared through the inherited rootLayout. Only then is this
 * binding attached to the root and a first rebind requested.
 */
package com.raltevik.epicon.databinding;

public class GameItemBinding extends com.raltevik.epicon.databinding.GamingItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.iv_game, 1);
        sViewIds.put(com.raltevik.epicon.R.id.iv_premium, 2);
        sViewIds.put(com.raltevik.epicon.R.id.tv_game_name, 3);
        sViewIds.put(com.raltevik.epicon.R.id.tv_game_category, 4);
    }

    private long mDirtyFlags = -1L;

    public GameItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Five slots: the root at 0 plus iv_game, iv_premium, tv_game_name and tv_game_category at
        // 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private GameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The root at index 0 goes first, then the views in superclass parameter order, which
        // passes tv_game_category at 4 before tv_game_name at 3.
        super(bindingComponent, root,
                0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[4]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[3]
        );
        // rootLayout is not declared in this class; this line uses the inherited field.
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
