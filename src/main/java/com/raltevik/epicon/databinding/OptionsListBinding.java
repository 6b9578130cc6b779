/*
 * Holds final references to the views of a layout with a button, a checkbox, four image views,
 * three LinearLayouts, seven text views and two plain Views. The protected constructor forwards
 * the binding component, root and local field count to ViewDataBinding, then stores each view
 * argument in the field of the same name. Nothing here inflates a layout or binds data, so a
 * subclass must provide the views and the ViewDataBinding callbacks.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.checkBox.OutfitRegularCheckBox;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Abstract and with no inflate factory, so instances come only through a subclass constructor.
 */
public abstract class OptionsListBinding extends ViewDataBinding {
    public final OutfitSemiBoldButton submitButton;
    public final OutfitRegularCheckBox checkBox;
    public final AppCompatImageView leadingIcon;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final OutfitRegularTextView labelOne;
    public final OutfitRegularTextView labelTwo;
    public final OutfitRegularTextView labelThree;
    public final OutfitRegularTextView labelFour;
    public final OutfitRegularTextView labelFive;
    public final OutfitRegularTextView labelSix;
    public final OutfitSemiBoldTextView titleText;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Arguments arrive in the same order as the fields; swapping two of the same type, such as any
     * of the six OutfitRegularTextView labels or the three rows, compiles but wires the wrong
     * view.
     */
    protected OptionsListBinding(final Object bindingComponent, final View root, final int localFieldCount, final OutfitSemiBoldButton submitButton, final OutfitRegularCheckBox checkBox, final AppCompatImageView leadingIcon, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage, final LinearLayout rowOne, final LinearLayout rowTwo, final LinearLayout rowThree, final OutfitRegularTextView labelOne, final OutfitRegularTextView labelTwo, final OutfitRegularTextView labelThree, final OutfitRegularTextView labelFour, final OutfitRegularTextView labelFive, final OutfitRegularTextView labelSix, final OutfitSemiBoldTextView titleText, final View dividerTop, final View dividerBottom) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.leadingIcon = leadingIcon;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
