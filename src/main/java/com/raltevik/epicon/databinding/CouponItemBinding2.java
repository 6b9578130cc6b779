/*
 * Abstract binding for the item_coupons layout that keeps final references to its seven views and
 * can inflate that layout. The constructor only stores what a subclass passes in. inflate hands
 * the layout to inflateInternal and casts the result to this type, so the layout must bind to a
 * subclass of it or a ClassCastException follows.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CouponItemBinding2 extends ViewDataBinding {

    public final Guideline guideline;

    public final AppCompatImageView iconImage;

    public final ShapeableImageView couponImage;

    public final AppCompatImageView shareIcon;

    public final OutfitSemiBoldTextView titleText;

    public final OutfitMediumTextView validityText;

    public final OutfitMediumTextView vendorText;

    /**
     * Parameter order matches the fields except that vendorText comes before validityText; both
     * share a type, so a swap would compile.
     */
    protected CouponItemBinding2(Object bindingComponent, View root, int localFieldCount
        , Guideline guideline
        , AppCompatImageView iconImage
        , ShapeableImageView couponImage
        , AppCompatImageView shareIcon
        , OutfitSemiBoldTextView titleText
        , OutfitMediumTextView vendorText
        , OutfitMediumTextView validityText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.couponImage = couponImage;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.vendorText = vendorText;
        this.validityText = validityText;
    }

    public static CouponItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null when the app never set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes the component through unchanged; the result is whatever binding inflateInternal
        // creates for that layout.
        return (CouponItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_coupons, root, attachToRoot, bindingComponent);
    }

}
