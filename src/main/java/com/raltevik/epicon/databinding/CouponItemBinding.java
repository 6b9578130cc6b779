/*
 * Exposes final, typed references to the views of the item_coupon layout: an image, a title, three
 * text views and two divider views, plus a Guideline held in rootLayout. A concrete subclass
 * supplies the views through the protected constructor. The static inflate methods produce that
 * subclass by inflating item_coupon through the data binding library and casting the result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class CouponItemBinding extends ViewDataBinding {

    // views for binding
    public final Guideline rootLayout;

    public final AppCompatImageView imageView;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitMediumTextView textView1;
    public final OutfitMediumTextView textView2;
    public final OutfitRegularTextView textView3;
    public final View divider1;
    public final View divider2;

    /**
     * Each field is final, so this is its only assignment; localFieldCount goes to ViewDataBinding
     * as the number of observable fields the subclass tracks.
     */
    protected CouponItemBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline rootLayout, AppCompatImageView imageView, OutfitSemiBoldTextView titleText, OutfitMediumTextView textView1, OutfitMediumTextView textView2, OutfitRegularTextView textView3, View divider1, View divider2) {

        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.divider1 = divider1;
        this.divider2 = divider2;


    }

    /**
     * Uses DataBindingUtil's default component, so any component registered there applies to this
     * inflation.
     */
    public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static CouponItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

        // The cast succeeds only when the binding created for item_coupon is a CouponItemBinding
        // subclass; any other type throws ClassCastException.
        return (CouponItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.raltevik.epicon.R.layout.item_coupon, root, attachToRoot, bindingComponent);

    }

}
