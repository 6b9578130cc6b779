/*
 * Binds the home header layout to HomeTabsBinding: the root ConstraintLayout, a top view, a logo,
 * subscribe and upgrade buttons, a MediaRouteButton, a profile icon, a TabLayout and a
 * RecyclerView. mapBindings fills nine slots from viewIds. The private constructor casts each slot
 * to the type its superclass parameter expects, and invalidateAll() flags the binding and requests
 * a rebind. Without variables, that rebind only resets dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.google.android.material.tabs.TabLayout;

public class HomeHeaderBinding extends HomeTabsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 8 in layout order; slot 0 is the root.
     */
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.view_1, 1);
        sparseIntArray.put(R.id.ivLogo, 2);
        sparseIntArray.put(R.id.btn_subscribe, 3);
        sparseIntArray.put(R.id.btn_upgrade, 4);
        sparseIntArray.put(R.id.btn_chromecast, 5);
        sparseIntArray.put(R.id.iv_profile, 6);
        sparseIntArray.put(R.id.tabLayout, 7);
        sparseIntArray.put(R.id.rv_explore, 8);
    }

    public HomeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is stored by this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private HomeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Root slot 0 is the fourth argument, after the MediaRouteButton (5) and the two buttons
        // (3, 4). A slot holding the wrong view type would throw ClassCastException here.
        super(bindingComponent, view, 0, (MediaRouteButton) bindings[5], (OutfitSemiBoldButton) bindings[3], (OutfitSemiBoldButton) bindings[4], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (RecyclerView) bindings[8], (TabLayout) bindings[7], (View) bindings[1]);
        // The tag is cleared before setRootTag(view) and invalidateAll() run.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
