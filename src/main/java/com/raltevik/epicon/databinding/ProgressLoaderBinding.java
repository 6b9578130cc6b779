/*
 * Binds a loader layout that holds one CircularProgressIndicator inside a root ConstraintLayout.
 * The constructor maps both views with mapBindings, passes the indicator to
 * ProgressIndicatorBinding2, keeps the root privately and tags it with this binding. After that
 * only the dirty flag changes, set by invalidateAll and cleared by executeBindings.
 */
package com.raltevik.epicon.databinding;

public class ProgressLoaderBinding extends com.raltevik.epicon.databinding.ProgressIndicatorBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.circular_progress, 1);
    }

    public ProgressLoaderBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Two slots: the root at 0 and circular_progress at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }

    private ProgressLoaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields means no observable data is tracked, which is why onFieldChange can
        // return false.
        super(bindingComponent, root,
                0
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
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
        // Schedules executeBindings for a later frame, or hands the request to the containing
        // binding when this one is included in another layout.
        requestRebind();
    }
}
