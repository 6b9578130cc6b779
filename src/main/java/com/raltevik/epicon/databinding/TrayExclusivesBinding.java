/*
 * Holds final references to a root ConstraintLayout, a CircleIndicator2, a header image, a
 * CarouselRecyclerview and a title, and inflates the tray_exclusives layout into this type. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, which builds the concrete subclass
 * whose constructor passes the views here.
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

public abstract class TrayExclusivesBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CircleIndicator2 dotsIndicator;
    public final AppCompatImageView headerImage;
    public final CarouselRecyclerview carousel;
    public final OutfitSemiBoldTextView titleText;

    /**
     * The listView argument is stored in the carousel field, so a subclass passes the
     * CarouselRecyclerview in that fourth view position.
     */
    protected TrayExclusivesBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final CircleIndicator2 dotsIndicator, final AppCompatImageView headerImage, final CarouselRecyclerview listView, final OutfitSemiBoldTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dotsIndicator = dotsIndicator;
        this.headerImage = headerImage;
        this.carousel = listView;
        this.titleText = titleText;
    }

    public static TrayExclusivesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayExclusivesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding built for
        // R.layout.tray_exclusives.
        return (TrayExclusivesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_exclusives, parent, attachToParent, bindingComponent);
    }
}
