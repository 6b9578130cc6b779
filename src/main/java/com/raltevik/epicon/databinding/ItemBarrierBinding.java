/*
 * Holds the views of a row: an icon, title, subtitle, price and detail texts, and a
 * ConstraintLayout Barrier. A concrete subclass supplies them through the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ItemBarrierBinding extends ViewDataBinding {

    /**
     * A Barrier is a virtual helper that aligns views against the farthest edge of a set of views,
     * and it draws nothing.
     */
    public final Barrier barrier;

    public final TextView detailText;

    public final AppCompatImageView icon;

    public final OutfitSemiBoldTextView priceText;

    public final OutfitRegularTextView subtitleText;

    public final OutfitRegularTextView titleText;

    /**
     * titleText and subtitleText share a type and sit next to each other, so a subclass that
     * passes them swapped still compiles.
     */
    protected ItemBarrierBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, AppCompatImageView icon, OutfitRegularTextView titleText,
        OutfitRegularTextView subtitleText, OutfitSemiBoldTextView priceText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
    }
}
