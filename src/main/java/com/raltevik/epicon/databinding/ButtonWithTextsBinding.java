/*
 * Exposes a semi-bold button and two regular text views of a bound layout as final fields, set
 * once by a subclass through the protected constructor. It has no inflate helpers of its own.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ButtonWithTextsBinding extends ViewDataBinding {
    public final OutfitSemiBoldButton primaryButton;
    public final OutfitRegularTextView firstLabel;
    public final OutfitRegularTextView secondLabel;

    /**
     * Hands the root and local field count to the base binding before storing the three views.
     */
    protected ButtonWithTextsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, OutfitSemiBoldButton primaryButton,
            OutfitRegularTextView firstLabel, OutfitRegularTextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
