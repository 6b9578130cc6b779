/*
 * Holds the views of the item_distro_search layout: an avatar image, a badge icon and two text
 * views. A concrete subclass supplies them through the protected constructor. The static inflate
 * methods create the layout through the data binding library and return that subclass.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DistroSearchItemBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;

    public final AppCompatImageView badgeIcon;

    public final OutfitMediumTextView categoryText;

    public final OutfitRegularTextView nameText;

    /**
     * The parameters take nameText before categoryText, which is the reverse of the field order.
     * Their types differ, so a subclass that swaps them fails to compile.
     */
    protected DistroSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView avatarImage, AppCompatImageView badgeIcon,
        OutfitRegularTextView nameText, OutfitMediumTextView categoryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
        this.categoryText = categoryText;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static DistroSearchItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DistroSearchItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_distro_search. root lends its layout params, and it receives the view only
        // when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_distro_search, root, attachToRoot, component);
    }
}
