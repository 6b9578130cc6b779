/*
 * Binds an artist-detail screen that embeds one included toolbar layout, with no layout variables
 * or observed fields. The static tables tell mapBindings how to fill a 14-slot array. Slots 0 and
 * 1 are not in the id table, so they are found by tag. Slot 2 receives the included layout's
 * binding, and slots 3 to 13 are found by view id. The private constructor hands those slots to
 * the superclass. Each rebind only clears the dirty flag and runs the included binding, and
 * pending checks and invalidation cover both this binding and the nested one.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class ArtistDetailBinding extends HomeScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // Fourteen slots match the 14 passed to mapBindings. The include sits inside the view at
        // slot 1 and its binding lands in slot 2, which is why no id entry below uses 0, 1 or 2.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1, new String[]{"common_toolbar"}, new int[]{2},
                new int[]{R.layout.common_toolbar});
    }

    static {
        // Ids map to slots 3 through 13, so a new view id needs a higher slot and a larger count
        // in IncludedLayouts and mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar_layout, 3);
        viewsWithIds.put(R.id.ivBanner, 4);
        viewsWithIds.put(R.id.ivArtist, 5);
        viewsWithIds.put(R.id.tvSuperstars, 6);
        viewsWithIds.put(R.id.tvArtistName, 7);
        viewsWithIds.put(R.id.tvPopularSong, 8);
        viewsWithIds.put(R.id.rv_mid_page, 9);
        viewsWithIds.put(R.id.group_2, 10);
        viewsWithIds.put(R.id.iv_empty_illustration, 11);
        viewsWithIds.put(R.id.tv_reason, 12);
        viewsWithIds.put(R.id.tv_explore_now, 13);
    }

    /**
     * mapBindings walks the view tree under root once and returns the 14-element array that the
     * private constructor casts into typed views.
     */
    public ArtistDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14,
                        includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so it is forwarded here to keep both
        // bindings on the same owner.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and callers get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock that hasPendingBindings reads under and invalidateAll writes
        // under.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own; its only work is running the nested
        // binding's pending expressions.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller checking this
        // binding also sees toolbar changes.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; the -1 from the field initializer plays that
            // role before the first executeBindings.
            dirtyFlags = 2;
        }
        // The nested binding is invalidated too before requestRebind schedules executeBindings.
        includedHeader.invalidateAll();
        requestRebind();
    }

    private ArtistDetailBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The 1 is the local field count. Each slot's view must have the listed type, or the cast
        // throws ClassCastException during construction.
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[3],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (Group) bindings[10],
                (ShapeableImageView) bindings[5],
                (ShapeableImageView) bindings[4],
                (AppCompatImageView) bindings[11],
                (RecyclerView) bindings[9],
                (CardHeaderBinding) bindings[2],
                (OutfitBoldTextView) bindings[7],
                (OutfitSemiBoldTextView) bindings[13],
                (OutfitBoldTextView) bindings[8],
                (OutfitMediumTextView) bindings[12],
                (OutfitRegularTextView) bindings[6]);
        // Clears the binding tags that mapBindings used to find the two tag-located layouts,
        // leaving those tags free for other use.
        this.coordinatorLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Registers this binding as the parent of the included binding before the first
        // invalidateAll.
        setContainedBinding(this.includedHeader);
        // Stores this binding on root so the library can map the root view back to it.
        setRootTag(root);
        // Schedules the first pass through executeBindings.
        invalidateAll();
    }
}
