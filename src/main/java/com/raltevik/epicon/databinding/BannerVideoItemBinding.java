/*
 * Binds the banner video item layout to its views. The public constructor walks the inflated tree
 * once through mapBindings, and the private one hands the found views to ProgressItemBinding and
 * tags the root with this binding. The layout has no variables or observable fields, so
 * setVariable and onFieldChange accept nothing and executeBindings only clears mDirtyFlags. All
 * three flag methods touch that field under this object's lock.
 */
package com.raltevik.epicon.databinding;

public class BannerVideoItemBinding extends com.raltevik.epicon.databinding.ProgressItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.guideline_1, 1);
        sViewIds.put(com.raltevik.epicon.R.id.iv_banner, 2);
        sViewIds.put(com.raltevik.epicon.R.id.pbDuration, 3);
        sViewIds.put(com.raltevik.epicon.R.id.iv_play, 4);
        sViewIds.put(com.raltevik.epicon.R.id.iv_more, 5);
    }


    public BannerVideoItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Six slots: index 0 for the root plus the five ids that sViewIds maps to 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }


    private BannerVideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views go in superclass parameter order, not index order: iv_more at 5 comes before
        // iv_play at 4, and the progress bar at 3 comes last.
        super(bindingComponent, root,
                0
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
        );
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);


        setRootTag(root);
        // Sets the flag and requests a rebind, so the first frame runs executeBindings.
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
