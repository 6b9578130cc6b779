/*
 * Connects the content detail screen's views to the fields inherited from AppBarRecyclerBinding.
 * The screen is a CoordinatorLayout with an app bar, player container, banner, subscribe-to-watch
 * group, action icons, download progress bar and a popular-items list. The public constructor
 * collects 27 views by id through mapBindings. The private constructor casts them into the
 * superclass in its own parameter order, then schedules a first binding pass. Because the layout
 * has no variables or observed fields, binding passes only reset the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class ContentDetailBinding extends AppBarRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives slots 1 to 26 to the named views, including barriers and a Group; slot 0 is left for
     * the CoordinatorLayout root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.app_bar_layout, 1);
        viewIds.put(R.id.cl_main, 2);
        viewIds.put(R.id.group_subscribe_to_watch, 3);
        viewIds.put(R.id.view_1, 4);
        viewIds.put(R.id.iv_back, 5);
        viewIds.put(R.id.btn_chromecast, 6);
        viewIds.put(R.id.flPlayerContainer, 7);
        viewIds.put(R.id.iv_content_banner, 8);
        viewIds.put(R.id.tv_watch_content, 9);
        viewIds.put(R.id.view_subscribe_to_watch, 10);
        viewIds.put(R.id.iv_subscribe_to_watch, 11);
        viewIds.put(R.id.tv_subscribe_to_watch, 12);
        viewIds.put(R.id.tv_play_from_beginning, 13);
        viewIds.put(R.id.barrier_3, 14);
        viewIds.put(R.id.tv_content_name, 15);
        viewIds.put(R.id.barrier_4, 16);
        viewIds.put(R.id.tv_content_details_1, 17);
        viewIds.put(R.id.iv_add_to_wishlist, 18);
        viewIds.put(R.id.iv_download_content, 19);
        viewIds.put(R.id.prDownload, 20);
        viewIds.put(R.id.iv_add_like_count, 21);
        viewIds.put(R.id.iv_share, 22);
        viewIds.put(R.id.barrier_2, 23);
        viewIds.put(R.id.cl_rvScroll, 24);
        viewIds.put(R.id.tvPopularSong, 25);
        viewIds.put(R.id.rv_popular, 26);
    }

    private long dirtyFlags = -1L;

    public ContentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 27 must be one more than the highest slot in viewIds (26); a smaller count
        // would leave no room for rv_popular.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id because the layout declares no variables, so nothing can be set
        // through this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire pass: with no expressions to evaluate, only the pending
        // state needs resetting.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Marks a pending pass before requestRebind, so hasPendingBindings returns true until
            // executeBindings clears the flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ContentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, so slot numbers are out of order; for example
        // barrier_2 (slot 23) is passed before barrier_3 (slot 14). Each cast throws
        // ClassCastException if the layout's view type for that id changes.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.constraintlayout.widget.Barrier) bindings[23]
                , (androidx.constraintlayout.widget.Barrier) bindings[14]
                , (androidx.constraintlayout.widget.Barrier) bindings[16]
                , (androidx.mediarouter.app.MediaRouteButton) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (com.raltevik.epicon.utils.customview.progress.CustomProgressBar) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[17]
                , (OutfitBoldTextView) bindings[15]
                , (OutfitSemiBoldTextView) bindings[13]
                , (OutfitBoldTextView) bindings[25]
                , (OutfitSemiBoldTextView) bindings[12]
                , (OutfitSemiBoldTextView) bindings[9]
                , (View) bindings[4]
                , (View) bindings[10]
        );
        // Clears the tag on the view held in the inherited coordinator field once mapping is done.
        // It then ties this binding to the root view and requests the first pass.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
