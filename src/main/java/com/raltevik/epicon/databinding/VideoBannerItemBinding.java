/*
 * Binds the video banner item layout for TrayCulinaryBinding. mapBindings gathers the root and
 * five id-registered views, and the private constructor passes the root and those views to the
 * superclass. The inherited rootLayout then loses its layout tag before the root is tagged with
 * this binding. No data is bound, so executeBindings only clears mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

public class VideoBannerItemBinding extends TrayCulinaryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.iv_background, 1);
        sViewIds.put(com.raltevik.epicon.R.id.view_1, 2);
        sViewIds.put(com.raltevik.epicon.R.id.iv_banner, 3);
        sViewIds.put(com.raltevik.epicon.R.id.tv_title, 4);
        sViewIds.put(com.raltevik.epicon.R.id.tv_description, 5);
    }

    private long mDirtyFlags = -1L;

    public VideoBannerItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Six slots: the root at 0 and ids 1 to 5 from sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private VideoBannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast is checked at run time against the view the layout holds at that index, so
        // iv_background at 1 must be some View and view_1 at 2 a ShapeImageView, or construction
        // throws ClassCastException. tv_description at 5 is passed before tv_title at 4.
        super(bindingComponent, root,
                0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
                , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[2]
        );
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
