/*
 * Wraps the item_genre_1 layout, holding a shaped image, an icon image and a bold name text view
 * as final fields. The shorter inflate supplies the default binding component to the longer one,
 * which inflates R.layout.item_genre_1 through ViewDataBinding.inflateInternal.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public abstract class ItemGenre1Binding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView nameText;
    /**
     * Only stores the three views; localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected ItemGenre1Binding(Object component, View view, int localFieldCount, com.google.android.material.imageview.ShapeableImageView imageView, androidx.appcompat.widget.AppCompatImageView iconImage, com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView nameText) {
        super(component, view, localFieldCount);
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }
    @NonNull
    public static ItemGenre1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenre1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGenre1Binding>inflateInternal(inflater, R.layout.item_genre_1, root, attachToRoot, component);
    }
}
