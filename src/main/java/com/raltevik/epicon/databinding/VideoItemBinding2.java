package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

/**
 * Video row binding with seven slots: the rootLayout ConstraintLayout at 0 and six identified children.
 * A binding pass has no data to apply.
 */
@SuppressWarnings("unchecked")
public class VideoItemBinding2 extends ItemNewReleaseBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_1, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.iv_subscribed, 3);
        sViewsWithIds.put(R.id.barrier_1, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
    }

    public VideoItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootLayout) {
        // 7 is the rootLayout slot plus the six ids mapped above (1 to 6).
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 7, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // Order matches ItemNewReleaseBottomBinding's parameters: barrier, rootLayout, banner, badge,
        // duration, title, divider view. Duration (slot 6) comes before title (slot 5), and their
        // text view classes differ, so swapping them fails the cast.
        super(bindingComponent, rootLayout, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Uses the superclass rootLayout, which the call above assigns.
        this.rootLayout.setTag(null);

        setRootTag(rootLayout);
        // Leaves one dirty bit set, so the next pass runs executeBindings, which only clears it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
