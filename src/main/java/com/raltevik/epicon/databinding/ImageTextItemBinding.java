/*
 * Holds a root ConstraintLayout, an image view and a label text view, all supplied by a concrete
 * subclass through the protected constructor. Unlike the item bindings that offer inflate methods,
 * it declares no way to create itself.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView helpButton;

    public final OutfitRegularTextView labelText;

    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, AppCompatImageView helpButton,
        OutfitRegularTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.helpButton = helpButton;
        this.labelText = labelText;
    }
}
