/*
 * Abstract binding that stores fourteen view references of a menu layout: a root constraint
 * layout, seven image views, two linear rows and four text views. It has no logic: the constructor
 * calls the base constructor with the local field count and then assigns each argument once to its
 * public final field.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class SettingsMenuBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final ImageView iconSeven;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final OutfitRegularTextView labelOne;

    public final OutfitRegularTextView labelTwo;

    public final OutfitSemiBoldTextView titleOne;

    public final OutfitSemiBoldTextView titleTwo;

    /**
     * Parameters follow the field order, but the seven ImageView arguments share one type, as do
     * each pair of text views and the two rows. A subclass that passes them out of order still
     * compiles and wires the wrong views.
     */
    protected SettingsMenuBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , ImageView iconFour
        , ImageView iconFive
        , ImageView iconSix
        , ImageView iconSeven
        , LinearLayout firstRow
        , LinearLayout secondRow
        , OutfitRegularTextView labelOne
        , OutfitRegularTextView labelTwo
        , OutfitSemiBoldTextView titleOne
        , OutfitSemiBoldTextView titleTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }

}
