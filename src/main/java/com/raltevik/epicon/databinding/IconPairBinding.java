/*
 * Exposes two image views of a small layout as final fields that a subclass fills once through the
 * protected constructor; the base class receives the root view and the field count first.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;

    protected IconPairBinding(Object component,
                              View root,
                              int fieldCount,
                              AppCompatImageView firstImage,
                              AppCompatImageView secondImage) {
        super(component, root, fieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
