/*
 * Concrete binding for a podcast tray item. It finds the item's views once through mapBindings and
 * hands them to TrayPodcastBinding. The layout declares no variables, so executeBindings only
 * clears the dirty flag. That flag lets hasPendingBindings report true between invalidateAll and
 * the next binding pass.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class PodcastItemBinding extends TrayPodcastBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six ids take
     * slots 1 to 6 and mapBindings is sized 7.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_1, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.iv_premium, 3);
        sViewsWithIds.put(R.id.tv_podcast_duration, 4);
        sViewsWithIds.put(R.id.tv_podcast_name, 5);
        sViewsWithIds.put(R.id.iv_podcast, 6);
    }

    public PodcastItemBinding(DataBindingComponent e, View view)
    {
        this(e, view, ViewDataBinding.mapBindings(e, view, 7, sIncludes, sViewsWithIds));
    }

    private PodcastItemBinding(DataBindingComponent e, View view, Object[] bindings)
    {
        // Slots reach the super constructor in view order, not slot order; for example, iv_podcast
        // from slot 6 comes before iv_premium from slot 3.
        super(e, view, 0, (ConstraintLayout)bindings[0], (ShapeableImageView)bindings[2], (AppCompatImageView)bindings[6], (AppCompatImageView)bindings[3], (OutfitSemiBoldTextView)bindings[4], (OutfitSemiBoldTextView)bindings[5], (View)bindings[1]);
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
