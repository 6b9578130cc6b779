/*
 * Holds typed references to a sports list item: a root ConstraintLayout, a shaped avatar image, a
 * play icon and two divider views. The static inflate pair builds the binding for
 * R.layout.item_sports. The short form supplies the default binding component.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SportsItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ShapeableImageView avatarImage;
    public final AppCompatImageView playIcon;
    public final View topDivider;
    public final View bottomDivider;

    protected SportsItemBinding(Object obj, View view, int i,
                                ConstraintLayout constraintLayout,
                                ShapeableImageView shapeableImageView,
                                AppCompatImageView appCompatImageView,
                                View view2,
                                View view3) {
        // Stores each view once in a final field, in the order the subclass passes them.
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.avatarImage = shapeableImageView;
        this.playIcon = appCompatImageView;
        this.topDivider = view2;
        this.bottomDivider = view3;
    }

    public static SportsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Forwards the boolean as attach-to-parent; the default component comes from
        // DataBindingUtil.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SportsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Casts whatever inflateInternal returns for item_sports to this type.
        return (SportsItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_sports, viewGroup, z, obj);
    }
}
