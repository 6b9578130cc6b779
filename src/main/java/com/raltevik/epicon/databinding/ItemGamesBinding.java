/*
 * Binds a game list item made of a constraint layout root, a rounded thumbnail, a badge image, a
 * title and a divider. inflate delegates to inflateWithComponent with DataBindingUtil's default
 * component. That method inflates R.layout.item_games via ViewDataBinding.inflateInternal and
 * casts the returned binding to this type.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemGamesBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ShapeableImageView thumbnailImage;
    public final AppCompatImageView badgeImage;
    public final OutfitSemiBoldTextView titleText;
    /**
     * Plain View, so the divider only exposes generic view calls such as visibility changes.
     */
    public final View dividerView;

    protected ItemGamesBinding(Object bindingComponent,
                               View root,
                               int fieldCount,
                               ConstraintLayout rootLayout,
                               ShapeableImageView thumbnailImage,
                               AppCompatImageView badgeImage,
                               OutfitSemiBoldTextView titleText,
                               View dividerView) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public static ItemGamesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, which leaves inflate as the non-deprecated entry point. The component
     * argument goes straight to inflateInternal, and a layout that yields another binding class
     * makes the cast fail with ClassCastException.
     */
    @Deprecated
    public static ItemGamesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemGamesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_games, parent, attachToParent, component);
    }
}
