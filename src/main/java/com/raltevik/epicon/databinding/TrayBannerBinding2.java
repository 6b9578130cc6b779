/*
 * Binds a tray layout whose five views carry no bound expressions: the root plus four views found
 * by id. There are no includes, so the constructor maps the hierarchy using only the id table and
 * passes the slots to the superclass fields. invalidateAll and executeBindings only set and clear
 * one dirty bit, so a rebind changes no view.
 */
package com.raltevik.epicon.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class TrayBannerBinding2 extends TrayTrailerBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public TrayBannerBinding2(DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrayBannerBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 4 follow the id table. A local field
        // count of 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.relex.circleindicator.CircleIndicator2) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.raltevik.epicon.utils.VideoPlayerRecyclerView) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[1]
            );
        // Only the root gets its tag cleared; the other four views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass, which makes hasPendingBindings false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_view_all, 2);
        sViewsWithIds.put(R.id.rv_banner, 3);
        sViewsWithIds.put(R.id.dots_indicator, 4);
    }
}
