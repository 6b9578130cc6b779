/*
 * Holds typed references to the views of the item_banner layout and inflates that layout into a
 * binding of this type. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_banner, which builds the concrete subclass and casts it back to this type. The
 * constructor only stores the views it is handed, in the order the subclass passes them.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract, so an instance comes only from a subclass that passes each view into the constructor
 * below; every field is final and set once there.
 */
public abstract class BannerItemBinding3 extends ViewDataBinding {
    public final Guideline guideline;
    public final AppCompatImageView leftImage;
    public final ShapeableImageView bannerImage;
    public final AppCompatImageView playIcon;
    public final OutfitRegularTextView subtitleText;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitBoldTextView headingText;
    public final View overlay;
    public final ShapeableImageView gradientImage;

    /**
     * localFieldCount goes straight to ViewDataBinding, and a null view argument is stored as null
     * without any check.
     */
    protected BannerItemBinding3(final Object bindingComponent, final View root, final int localFieldCount, final Guideline guideline, final AppCompatImageView leftImage, final ShapeableImageView bannerImage, final AppCompatImageView playIcon, final OutfitRegularTextView subtitleText, final OutfitSemiBoldTextView titleText, final OutfitBoldTextView headingText, final View overlay, final ShapeableImageView gradientImage) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.leftImage = leftImage;
        this.bannerImage = bannerImage;
        this.playIcon = playIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.headingText = headingText;
        this.overlay = overlay;
        this.gradientImage = gradientImage;
    }

    /**
     * Uses DataBindingUtil's default binding component, which is null unless the app has set one.
     */
    public static BannerItemBinding3 inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BannerItemBinding3 inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding built for
        // R.layout.item_banner; with attachToParent true the inflated root is also added to
        // parent.
        return (BannerItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.item_banner, parent, attachToParent, bindingComponent);
    }
}
