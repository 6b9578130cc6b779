/*
 * Binds a carousel tray: a title, a background image, a CarouselRecyclerview and a
 * CircleIndicator2 dot indicator inside a constraint layout root. inflate hands DataBindingUtil's
 * default component to inflateWithComponent. That method inflates R.layout.tray_common_banner
 * through ViewDataBinding.inflateInternal and casts the result to this class.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.carousel.CarouselRecyclerview;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class TrayCarouselBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * CircleIndicator2 from the circleindicator library draws one dot per position of the
     * RecyclerView it is attached to; that attaching is done by the caller, outside this class.
     */
    public final CircleIndicator2 indicator;
    public final AppCompatImageView backgroundImage;
    public final CarouselRecyclerview carouselRecycler;
    public final OutfitSemiBoldTextView titleText;

    protected TrayCarouselBinding(Object bindingComponent,
                                  View root,
                                  int fieldCount,
                                  ConstraintLayout rootLayout,
                                  CircleIndicator2 indicator,
                                  AppCompatImageView backgroundImage,
                                  CarouselRecyclerview carouselRecycler,
                                  OutfitSemiBoldTextView titleText) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.backgroundImage = backgroundImage;
        this.carouselRecycler = carouselRecycler;
        this.titleText = titleText;
    }

    public static TrayCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayCarouselBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if that layout resource produces a binding of this class; otherwise
        // it throws ClassCastException.
        return (TrayCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_common_banner, parent, attachToParent, component);
    }
}
