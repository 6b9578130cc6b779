/*
 * Holds the views of a card: a leading icon, a semi-bold title, a bold price text and two regular
 * text views. It only stores what a subclass passes in.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ItemCardBinding2 extends ViewDataBinding {
    public final AppCompatImageView leadingIcon;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitBoldTextView priceText;
    public final OutfitRegularTextView descriptionText;
    public final OutfitRegularTextView footerText;

    /**
     * descriptionText and footerText are both OutfitRegularTextView, so the compiler cannot catch
     * them being passed in swapped order.
     */
    protected ItemCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView leadingIcon, OutfitSemiBoldTextView titleText,
        OutfitBoldTextView priceText, OutfitRegularTextView descriptionText,
        OutfitRegularTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }
}
