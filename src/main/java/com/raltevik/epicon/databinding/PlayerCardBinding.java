/*
 * Binds the player card layout, which holds a card container, a banner image, a title, play and
 * premium icons, an explore label and a media3 PlayerView. mapBindings fills an eleven-slot array,
 * and the private constructor reorders those entries into the parameter order of
 * PlayerCardBinding2. The root ConstraintLayout is then stripped of its layout tag and tagged with
 * this binding. With no variables or observable fields, the flag methods only track whether
 * invalidateAll has run since the last executeBindings.
 */
package com.raltevik.epicon.databinding;

public class PlayerCardBinding extends com.raltevik.epicon.databinding.PlayerCardBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.mcv_container, 1);
        sViewIds.put(com.raltevik.epicon.R.id.group_1, 2);
        sViewIds.put(com.raltevik.epicon.R.id.guideline_1, 3);
        sViewIds.put(com.raltevik.epicon.R.id.ivBannerImage, 4);
        sViewIds.put(com.raltevik.epicon.R.id.view_1, 5);
        sViewIds.put(com.raltevik.epicon.R.id.tv_title, 6);
        sViewIds.put(com.raltevik.epicon.R.id.btn_play, 7);
        sViewIds.put(com.raltevik.epicon.R.id.iv_premium, 8);
        sViewIds.put(com.raltevik.epicon.R.id.tv_explore, 9);
        sViewIds.put(com.raltevik.epicon.R.id.playerView, 10);
    }

    public PlayerCardBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Eleven slots: index 0 for the root and 1 to 10 for the ids in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }

    private PlayerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The order differs from index order; for example, btn_play at 7 comes first and
        // mcv_container at 1 comes sixth. The two AppCompatImageView and the two
        // OutfitSemiBoldTextView arguments could be swapped without a compile error, so each index
        // must stay paired with its intended parameter.
        super(bindingComponent, root,
                0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (androidx.media3.ui.PlayerView) bindings[10]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[9]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[6]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
