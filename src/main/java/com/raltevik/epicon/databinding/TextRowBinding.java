/*
 * Holds an ImageView and three semi-bold text views for a single row.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TextRowBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitSemiBoldTextView subtitleText;
    public final OutfitSemiBoldTextView valueText;

    /**
     * All three text parameters have the same type. The order titleText, subtitleText, valueText
     * is the only thing that maps each view to its field.
     */
    protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconImage, OutfitSemiBoldTextView titleText, OutfitSemiBoldTextView subtitleText,
        OutfitSemiBoldTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
