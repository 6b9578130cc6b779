/*
 * Connects a ConstraintLayout-rooted artist banner layout to the view fields inherited from
 * ArtistItemBinding. The layout has a frame, a banner image, a play button and two text views. The
 * public constructor asks mapBindings to collect the inflated views into a six-slot array. The
 * private constructor then casts each slot into the superclass constructor. No variables or
 * observed fields exist, so the dirty flag only records whether a rebind is still pending.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ArtistBannerBinding extends ArtistItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so these ids start at 1.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.fl_banner, 1);
        viewIds.put(R.id.ivBanner, 2);
        viewIds.put(R.id.btnPlay, 3);
        viewIds.put(R.id.tvArtistName, 4);
        viewIds.put(R.id.tvArtistRole, 5);
    }

    /**
     * Starts with every bit set, so a rebind is reported as pending until the constructor's
     * invalidateAll call narrows the flag to 1.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout root;

    public ArtistBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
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
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use, so a
        // concurrent reset or invalidation is seen whole.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ArtistBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local bindings because nothing is observed. The views follow the superclass
        // parameter order, not slot order: slot 3 (btnPlay) comes first, then slot 1 (fl_banner)
        // and slot 2 (ivBanner).
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (FrameLayout) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // This `root` is the View parameter, not the field; it lets the library find this binding
        // from the root view.
        setRootTag(root);
        invalidateAll();
    }

}
