/*
 * Binds a minimal list item made of a constraint layout root, one shaped image and a divider view.
 * inflate forwards to inflateWithComponent with the default binding component. That method
 * inflates R.layout.item_retro_rewind through ViewDataBinding.inflateInternal and then casts the
 * result to this class.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRetroRewindBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ShapeableImageView imageView;
    /**
     * Plain View with no content of its own, reachable only through generic View calls.
     */
    public final View dividerView;

    protected ItemRetroRewindBinding(Object bindingComponent,
                                     View root,
                                     int fieldCount,
                                     ConstraintLayout rootLayout,
                                     ShapeableImageView imageView,
                                     View dividerView) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }

    public static ItemRetroRewindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; a layout that produced a different binding class would make the cast
     * below throw ClassCastException instead of returning null.
     */
    @Deprecated
    public static ItemRetroRewindBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemRetroRewindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_retro_rewind, parent, attachToParent, component);
    }
}
