/*
 * Declares the view references for the tray_release layout and the inflate entry points that build
 * it. The protected constructor stores each view it receives in a public final field, so
 * subclasses supply the views in parameter order and callers read them directly. The
 * three-argument inflate delegates to the four-argument one with the default binding component.
 * That one inflates R.layout.tray_release through inflateInternal and casts the result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TrayReleaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The fields are final and assigned once in the constructor, so they keep pointing at the
     * views of this one inflated tree.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.relex.circleindicator.CircleIndicator2 indicator;
    public final androidx.appcompat.widget.AppCompatImageView backgroundImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.raltevik.epicon.utils.carousel.CarouselRecyclerview carouselRecyclerView;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView titleText;
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView subtitleText;
    public final android.view.View viewOne;
    public final android.view.View viewTwo;
    public final android.view.View viewThree;

    protected TrayReleaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , me.relex.circleindicator.CircleIndicator2 indicator
            , androidx.appcompat.widget.AppCompatImageView backgroundImage
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.raltevik.epicon.utils.carousel.CarouselRecyclerview carouselRecyclerView
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView titleText
            , com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView subtitleText
            , android.view.View viewOne
            , android.view.View viewTwo
            , android.view.View viewThree
    ) {
        // Must come first; ViewDataBinding uses localFieldCount to size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.carouselRecyclerView = carouselRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
    }

    public static TrayReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout-to-binding mapping returning a TrayReleaseBinding subclass
        // for tray_release; passing attachToRoot as true adds the inflated view to root.
        return (TrayReleaseBinding) inflateInternal(inflater, com.raltevik.epicon.R.layout.tray_release, root, attachToRoot, bindingComponent);
    }

}
