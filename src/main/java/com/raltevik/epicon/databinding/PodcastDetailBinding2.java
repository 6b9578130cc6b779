/*
 * Binds a podcast detail screen with a CoordinatorLayout root. Its views include an app bar, back
 * and cast buttons, a banner image, title, artist and detail texts, and a container of wishlist,
 * like and share icons. A like count, a short description, tabs and a ViewPager2 complete it.
 * Seventeen ids are mapped once and handed, with the root, to the superclass in its own parameter
 * order. The screen binds no expressions, so the flag methods only mark and clear a pending pass.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public class PodcastDetailBinding2 extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 17 in declaration order. With the root in slot 0, that makes the 18
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.view_1, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.btn_chromecast, 4);
        sViewsWithIds.put(R.id.iv_podcast_banner, 5);
        sViewsWithIds.put(R.id.tv_podcast_title, 6);
        sViewsWithIds.put(R.id.tv_podcast_artist_collab, 7);
        sViewsWithIds.put(R.id.tv_podcast_details, 8);
        sViewsWithIds.put(R.id.cl_container_1, 9);
        sViewsWithIds.put(R.id.iv_add_to_wishlist, 10);
        sViewsWithIds.put(R.id.iv_add_like_count, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
        sViewsWithIds.put(R.id.tv_like_count, 13);
        sViewsWithIds.put(R.id.tv_short_description, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.view_3, 16);
        sViewsWithIds.put(R.id.viewPager2, 17);
    }

    /**
     * Holds the pending-bind bits. Starting at -1L makes the binding dirty even before the
     * constructor's own invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PodcastDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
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

    private PodcastDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the app bar first, then the cast button from slot 4, then the root
        // from slot 0, so the slot numbers jump around. The two plain View slots, 2 and 16, and
        // the pager in slot 17 come last.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (MediaRouteButton) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[3]
                , (ShapeableImageView) bindings[5]
                , (AppCompatImageView) bindings[12]
                , (TabLayout) bindings[15]
                , (OutfitMediumTextView) bindings[13]
                , (OutfitMediumTextView) bindings[7]
                , (OutfitRegularTextView) bindings[8]
                , (OutfitBoldTextView) bindings[6]
                , (OutfitRegularTextView) bindings[14]
                , (View) bindings[2]
                , (View) bindings[16]
                , (ViewPager2) bindings[17]
        );

        // The root is exposed as the superclass field coordinatorLayout. Its mapping tag is
        // cleared here before setRootTag attaches this binding to root.
        this.coordinatorLayout.setTag(null);

        setRootTag(root);
        // Schedules the first pass. Until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }
}
