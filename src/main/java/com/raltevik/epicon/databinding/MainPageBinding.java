/*
 * Gives typed access to a main page layout with a logo, a header text, a recycler list and a plain
 * view, with no bound expressions. It keeps no root field of its own. Slot 0 goes to the
 * superclass along with slots 2, 4, 3 and 1, and the inherited rootLayout is used afterwards. The
 * dirty flag only tracks whether a rebind has been requested.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public class MainPageBinding extends RecyclerSectionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    // Views with ids but no binding expressions, keyed to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_1, 1);
        viewsWithIds.put(R.id.ivLogo, 2);
        viewsWithIds.put(R.id.tv_header, 3);
        viewsWithIds.put(R.id.rv_main_page, 4);
    }

    public MainPageBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private MainPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (RecyclerView) bindings[4]
                , (OutfitMediumTextView) bindings[3]
                , (View) bindings[1]
                );
        this.dirtyFlags = -1L;
        // Clears the tag on the root that the superclass stored from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any call, including the one in the constructor, leaves the flag at exactly 1.
                dirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted, so setVariable changes nothing and returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
