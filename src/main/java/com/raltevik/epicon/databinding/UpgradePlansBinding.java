package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class UpgradePlansBinding extends ListWithTitleBinding {
    private static final ViewDataBinding.i sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so p() reports pending work until h() clears the flags.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_upgrade_plans, 2);
    }

    public UpgradePlansBinding(androidx.databinding.e bindingComponent, View root) {
        // The count 3 covers slots 0 through 2, which the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void r() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        x();
    }

    private UpgradePlansBinding(androidx.databinding.e bindingComponent, View root, Object _bindings[]) {
        // Arguments follow the parent constructor's order, so slot 2 (the RecyclerView) comes
        // before slot 1 (the title).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) _bindings[1]
            );
        this.rootLayout.setTag(null);
        B(root);
        r();
    }

}
