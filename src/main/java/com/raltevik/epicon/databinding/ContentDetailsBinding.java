/*
 * Binds the content details screen's views to fields, with no data expressions. A static table
 * maps 41 view ids to slots 1 to 41 of a 42-slot array. The public constructor has
 * ViewDataBinding.mapBindings fill that array from the inflated view tree. The private constructor
 * then casts each slot to its view type and passes it to VideoPlayerScreenBinding. The only state
 * is dirtyFlags, guarded by the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it, because no variables or observed fields exist.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class ContentDetailsBinding extends VideoPlayerScreenBinding {

    /**
     * Null because the layout has no included layouts whose bindings must be created together with
     * this one.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is absent because
     * it holds the root view. For example, R.id.tv_content_name maps to 16, so objects[16] is
     * later cast to OutfitBoldTextView. Each value must match the index read in the private
     * constructor, or a cast there would hit a view of the wrong type and throw.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.group_subscribe_to_watch, 2);
        sViewsWithIds.put(R.id.view_1, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.btn_chromecast, 5);
        sViewsWithIds.put(R.id.flPlayerContainer, 6);
        sViewsWithIds.put(R.id.iv_content_banner, 7);
        sViewsWithIds.put(R.id.videoView, 8);
        sViewsWithIds.put(R.id.iv_player_mute, 9);
        sViewsWithIds.put(R.id.tv_watch_content, 10);
        sViewsWithIds.put(R.id.view_subscribe_to_watch, 11);
        sViewsWithIds.put(R.id.iv_subscribe_to_watch, 12);
        sViewsWithIds.put(R.id.tv_subscribe_to_watch, 13);
        sViewsWithIds.put(R.id.tv_play_from_beginning, 14);
        sViewsWithIds.put(R.id.barrier_3, 15);
        sViewsWithIds.put(R.id.tv_content_name, 16);
        sViewsWithIds.put(R.id.iv_title, 17);
        sViewsWithIds.put(R.id.barrier_4, 18);
        sViewsWithIds.put(R.id.tv_content_details_1, 19);
        sViewsWithIds.put(R.id.tv_content_details_2, 20);
        sViewsWithIds.put(R.id.tv_match, 21);
        sViewsWithIds.put(R.id.tv_like_count, 22);
        sViewsWithIds.put(R.id.tv_popularity, 23);
        sViewsWithIds.put(R.id.barrier_1, 24);
        sViewsWithIds.put(R.id.iv_add_to_wishlist, 25);
        sViewsWithIds.put(R.id.iv_download_content, 26);
        sViewsWithIds.put(R.id.prDownload, 27);
        sViewsWithIds.put(R.id.iv_add_like_count, 28);
        sViewsWithIds.put(R.id.iv_share, 29);
        sViewsWithIds.put(R.id.barrier_2, 30);
        sViewsWithIds.put(R.id.tv_short_description, 31);
        sViewsWithIds.put(R.id.tv_cast, 32);
        sViewsWithIds.put(R.id.tv_cast_value, 33);
        sViewsWithIds.put(R.id.barrier_cast, 34);
        sViewsWithIds.put(R.id.tv_director, 35);
        sViewsWithIds.put(R.id.tv_director_value, 36);
        sViewsWithIds.put(R.id.barrier_director, 37);
        sViewsWithIds.put(R.id.tabLayout, 38);
        sViewsWithIds.put(R.id.view_3, 39);
        sViewsWithIds.put(R.id.viewPager2, 40);
        sViewsWithIds.put(R.id.nested_scroll_view, 41);
    }
    /**
     * Starts at -1, a long with every bit set, so hasPendingBindings reports true until the first
     * executeBindings run sets it to 0; invalidateAll later sets it to 1.
     */
    private long dirtyFlags = -1l;

    /**
     * The count 42 covers the root at slot 0 plus the 41 ids in sViewsWithIds, so every slot value
     * in the table, up to the highest one, 41, must stay below it.
     */
    public ContentDetailsBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 42, sIncludes, sViewsWithIds));
    }

    /**
     * The binding declares no layout variables, so every variable id is rejected with false and
     * the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With zero local fields nothing is observed, so no change is reported and no rebind follows
     * from one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply to views, so a run only marks the binding as up to date.
     * The lock is the same one that invalidateAll and hasPendingBindings take, so threads calling
     * them see each other's writes to dirtyFlags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True whenever dirtyFlags has any bit set, which holds from construction or an invalidateAll
     * call until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets the flag before asking ViewDataBinding to schedule a rebind, so hasPendingBindings
     * already returns true by the time the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Casts each array slot to the type the superclass constructor expects, in that constructor's
     * parameter order. The slot numbers are the values from sViewsWithIds, with objects[0] as the
     * root CoordinatorLayout. The 0 passed as localFieldCount matches onFieldChange, which
     * observes nothing.
     */
    private ContentDetailsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0 /* localFieldCount=0 */
            , (com.google.android.material.appbar.AppBarLayout) objects[1]
            , (androidx.constraintlayout.widget.Barrier) objects[24]
            , (androidx.constraintlayout.widget.Barrier) objects[30]
            , (androidx.constraintlayout.widget.Barrier) objects[15]
            , (androidx.constraintlayout.widget.Barrier) objects[18]
            , (androidx.constraintlayout.widget.Barrier) objects[34]
            , (androidx.constraintlayout.widget.Barrier) objects[37]
            , (androidx.mediarouter.app.MediaRouteButton) objects[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) objects[0]
            , (android.widget.FrameLayout) objects[6]
            , (androidx.constraintlayout.widget.Group) objects[2]
            , (androidx.appcompat.widget.AppCompatImageView) objects[28]
            , (androidx.appcompat.widget.AppCompatImageView) objects[25]
            , (androidx.appcompat.widget.AppCompatImageView) objects[4]
            , (androidx.appcompat.widget.AppCompatImageView) objects[7]
            , (androidx.appcompat.widget.AppCompatImageView) objects[26]
            , (androidx.appcompat.widget.AppCompatImageView) objects[9]
            , (androidx.appcompat.widget.AppCompatImageView) objects[29]
            , (androidx.appcompat.widget.AppCompatImageView) objects[12]
            , (androidx.appcompat.widget.AppCompatImageView) objects[17]
            , (androidx.core.widget.NestedScrollView) objects[41]
            , (com.raltevik.epicon.utils.customview.progress.CustomProgressBar) objects[27]
            , (com.google.android.material.tabs.TabLayout) objects[38]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[32]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[33]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[19]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[20]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) objects[16]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[35]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[36]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) objects[22]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) objects[21]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) objects[14]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) objects[23]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) objects[31]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) objects[13]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) objects[10]
            , (androidx.media3.ui.PlayerView) objects[8]
            , (android.view.View) objects[3]
            , (android.view.View) objects[39]
            , (androidx.viewpager2.widget.ViewPager2) objects[40]
            , (android.view.View) objects[11]
            );
        // Clears the tag left on the root CoordinatorLayout; the next line tags the passed view
        // with this binding, so the binding can later be found from the view.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // Starts the first bind: dirtyFlags goes from -1 to 1 and executeBindings is scheduled,
        // after which hasPendingBindings turns false.
        invalidateAll();
    }

}
