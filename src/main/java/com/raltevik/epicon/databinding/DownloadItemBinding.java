/*
 * Binds a download list row and switches its status icon according to the selected state.
 * setSelected stores the Boolean in the superclass's mSelected, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * lock. When either bit is set (mask 0x3), it picks a drawable from the selection and pushes it to
 * imageView1. The other views are only mapped and handed to ItemDownloadsBinding.
 */
package com.raltevik.epicon.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public class DownloadItemBinding extends ItemDownloadsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no id entry. imageView1 sits at that slot, and it is the view whose tag the
        // constructor clears and whose drawable executeBindings sets.
        sViewsWithIds.put(R.id.cv_banner, 2);
        sViewsWithIds.put(R.id.iv_poster, 3);
        sViewsWithIds.put(R.id.pb_duration, 4);
        sViewsWithIds.put(R.id.view_1, 5);
        sViewsWithIds.put(R.id.iv_download_status, 6);
        sViewsWithIds.put(R.id.tv_download_file_name, 7);
        sViewsWithIds.put(R.id.tv_download_file_details, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0, imageView1 at 1, and the seven ids at 2 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DownloadItemBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (ProgressBar) bindings[4]
                , (OutfitMediumTextView) bindings[8]
                , (OutfitMediumTextView) bindings[7]
                , (View) bindings[5]
        );
        // Clears the status icon's tag after mapping. imageView1 is the only view this class
        // writes to.
        this.imageView1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything, and bit 0x1 is kept for the selected value. A
                // full invalidation therefore still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
    public void setSelected(Boolean Selected) {
        // Stores the value before taking the lock, then ORs in bit 0x1. Using OR keeps a pending
        // full refresh (0x2) instead of overwriting it.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before asking for the rebind that will update the icon.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id. The selected value reaches this class only through
        // setSelected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setSelected that arrives during
            // this pass sets a fresh bit and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        Drawable statusDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a selection that was never set
                    // shows the arrow.
                    androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // delete icon when selected, arrow otherwise
                    statusDrawable = androidxDatabindingViewDataBindingSafeUnboxSelected ? AppCompatResources.getDrawable(imageView1.getContext(), R.drawable.ic_delete) : AppCompatResources.getDrawable(imageView1.getContext(), R.drawable.ic_next_arrow);
                }
        // The same 0x3 mask guards the write. For example, flags 0x1 after setSelected(true) give
        // 0x1 & 0x3 = 1, so ic_delete is set. Flags of 0 skip both blocks and leave the icon as it
        // was.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView1, statusDrawable);
        }
    }
}
