/*
 * Holds the views of the item_upcoming layout: a poster image, a LinearLayout, title, subtitle and
 * date texts, and a badge text. A concrete subclass supplies them through the protected
 * constructor. The static inflate methods build the layout through the data binding library and
 * return that subclass.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class UpcomingItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final OutfitBoldTextView badgeText;

    public final OutfitRegularTextView dateText;

    public final LinearLayout infoLayout;

    public final ShapeableImageView posterImage;

    public final OutfitSemiBoldTextView subtitleText;

    public final OutfitSemiBoldTextView titleText;

    /**
     * titleText and subtitleText share a type and sit next to each other, so passing them swapped
     * compiles. Every other parameter has a distinct type, so a mix-up among those fails to
     * compile.
     */
    protected UpcomingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ShapeableImageView posterImage, LinearLayout infoLayout,
        OutfitSemiBoldTextView titleText, OutfitSemiBoldTextView subtitleText,
        OutfitRegularTextView dateText, OutfitBoldTextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.posterImage = posterImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.badgeText = badgeText;
    }

    /**
     * Passes DataBindingUtil's default component to the four-argument overload.
     */
    public static UpcomingItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UpcomingItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_upcoming. root lends its layout params, and it gains the view only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_upcoming, root, attachToRoot, component);
    }
}
