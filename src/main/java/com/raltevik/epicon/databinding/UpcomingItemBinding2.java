/*
 * Binds an upcoming-item card: a date block of month and day texts, and a container with a banner
 * image, a title text and a detail text. The outer ConstraintLayout root is held privately. The
 * inner container and the other six views go to the superclass. No expressions are bound, so the
 * lifecycle methods only set and clear the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class UpcomingItemBinding2 extends UpcomingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids fill slots 1 to 7. The inner container is slot 4, separate from the root in
        // slot 0, so mapBindings needs 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDate, 1);
        sViewsWithIds.put(R.id.tvMonth, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.clContainer, 4);
        sViewsWithIds.put(R.id.iv_upcoming_banner, 5);
        sViewsWithIds.put(R.id.tv_upcoming_title, 6);
        sViewsWithIds.put(R.id.tv_upcoming_details, 7);
    }

    /**
     * Guarded by this object's monitor in every method that touches it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootLayout;

    public UpcomingItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private UpcomingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the inner container, is the first superclass argument. The day text from slot 3
        // precedes the month text from slot 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (ShapeableImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (OutfitSemiBoldTextView) bindings[3]
                , (OutfitSemiBoldTextView) bindings[2]
                , (OutfitRegularTextView) bindings[7]
                , (OutfitBoldTextView) bindings[6]
        );

        // Slot 0 is the outer root, not the container passed above.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
