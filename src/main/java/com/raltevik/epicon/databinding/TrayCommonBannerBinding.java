/*
 * Binds a banner tray: a top guideline, a shaped banner image between leading and trailing images,
 * a LinearLayout of content, three texts in regular, semi-bold and bold weights, and two dividers.
 * inflate passes DataBindingUtil's default component to inflateWithComponent. That method inflates
 * R.layout.item_common_banner through ViewDataBinding.inflateInternal and casts the result. No
 * field holds a root layout; the root view reaches ViewDataBinding only through the root argument,
 * and getRoot returns it from there.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TrayCommonBannerBinding extends ViewDataBinding {

    /**
     * A Guideline is never drawn; views in the same ConstraintLayout align to it, so changing its
     * position moves them.
     */
    public final Guideline topGuideline;
    public final AppCompatImageView leadingImage;
    public final ShapeableImageView bannerImage;
    public final AppCompatImageView trailingImage;
    /**
     * A LinearLayout stacks its children in one direction, so content added here is laid out in
     * insertion order.
     */
    public final LinearLayout contentLayout;
    public final OutfitRegularTextView titleText;
    public final OutfitSemiBoldTextView subtitleText;
    public final OutfitBoldTextView boldTitleText;
    public final View topDivider;
    public final View bottomDivider;

    protected TrayCommonBannerBinding(Object bindingComponent,
                                      View root,
                                      int fieldCount,
                                      Guideline topGuideline,
                                      AppCompatImageView leadingImage,
                                      ShapeableImageView bannerImage,
                                      AppCompatImageView trailingImage,
                                      LinearLayout contentLayout,
                                      OutfitRegularTextView titleText,
                                      OutfitSemiBoldTextView subtitleText,
                                      OutfitBoldTextView boldTitleText,
                                      View topDivider,
                                      View bottomDivider) {
        super(bindingComponent, root, fieldCount);
        this.topGuideline = topGuideline;
        this.leadingImage = leadingImage;
        this.bannerImage = bannerImage;
        this.trailingImage = trailingImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.boldTitleText = boldTitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * When attachToParent is true, the inflated banner is added to parent; when it is false,
     * parent only provides layout parameters and the caller adds the root.
     */
    public static TrayCommonBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayCommonBannerBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (TrayCommonBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_common_banner, parent, attachToParent, component);
    }
}
