/*
 * Holds the views of a card layout: a barrier, the card view, a guideline, an icon, a badge text,
 * three regular text views and a divider. A subclass supplies each one through the protected
 * constructor. After that, callers read the views from the final public fields.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final MaterialCardView cardView;
    public final Guideline guideline;
    public final AppCompatImageView iconImage;
    public final OutfitSemiBoldTextView badgeText;
    public final OutfitRegularTextView titleText;
    public final OutfitRegularTextView subtitleText;
    public final OutfitRegularTextView infoText;
    public final View divider;

    /**
     * The parameter order differs from the field order. badgeText is declared before titleText but
     * is passed after infoText, so callers must follow this signature. Since titleText,
     * subtitleText and infoText share one type, mixing them up still compiles.
     */
    protected MaterialCardBinding(Object bindingComponent, View root, int localFieldCount,
                                  Barrier barrier,
                                  MaterialCardView cardView,
                                  Guideline guideline,
                                  AppCompatImageView iconImage,
                                  OutfitRegularTextView titleText,
                                  OutfitRegularTextView subtitleText,
                                  OutfitRegularTextView infoText,
                                  OutfitSemiBoldTextView badgeText,
                                  View divider) {
        // ViewDataBinding is initialised with the root and localFieldCount before any view
        // reference is stored.
        super(bindingComponent, root, localFieldCount);

        this.barrier = barrier;
        this.cardView = cardView;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.badgeText = badgeText;
        this.divider = divider;
    }
}
