/*
 * Holds the views of a gaming list item: the root layout, a shaped image, a play icon, a name text
 * and a price text. It also inflates R.layout.item_gaming into this binding. The three-argument
 * inflate fetches the default binding component and forwards to the deprecated four-argument
 * overload, which calls ViewDataBinding.inflateInternal.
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
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class GamingItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView gameImage;
    public final AppCompatImageView playIcon;
    public final OutfitRegularTextView nameText;
    public final OutfitSemiBoldTextView priceText;

    protected GamingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ShapeableImageView gameImage, AppCompatImageView playIcon,
        OutfitRegularTextView nameText, OutfitSemiBoldTextView priceText) {
        // Passes the binding component, root and local field count to ViewDataBinding first,
        // because the view fields can be assigned only after the superclass is built.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.gameImage = gameImage;
        this.playIcon = playIcon;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    public static GamingItemBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever default component is currently set,
        // which may be null, and that value is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GamingItemBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot,
        final Object component) {
        // inflateInternal inflates the layout and returns its binding. The result is returned as
        // GamingItemBinding, so the layout's binding class must be this type or a subclass.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_gaming, root, attachToRoot, component);
    }
}
