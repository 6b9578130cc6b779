/*
 * Holds references to the views of a form screen: a back icon, a submit button, two
 * ConstraintLayouts, an edit text inside a Material TextInputLayout, a button row, three text
 * views and the binding of a nested label layout. The type is abstract with a protected
 * constructor, so a subclass supplies every view once and the fields stay fixed afterwards.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormScreenBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final OutfitSemiBoldButton submitButton;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final OutfitRegularEditText inputField;
    public final LinearLayout buttonContainer;
    /**
     * A TextInputLayout shows a hint and an error around the edit text it contains. This
     * constructor does not link it to inputField; both fields are stored independently.
     */
    public final TextInputLayout textInputLayout;
    /**
     * inputBinding is a binding object for a nested layout rather than a view, so the views inside
     * it are reached through its own fields.
     */
    public final ItemLabelBinding inputBinding;
    public final OutfitRegularTextView titleText;
    public final OutfitMediumTextView subtitleText;
    public final OutfitRegularTextView footerText;

    /**
     * rootLayout and contentLayout share a type, as do titleText and footerText. Swapping either
     * pair compiles but stores the wrong view in each field.
     */
    protected FormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView backButton, OutfitSemiBoldButton submitButton,
        ConstraintLayout rootLayout, ConstraintLayout contentLayout,
        OutfitRegularEditText inputField, LinearLayout buttonContainer,
        TextInputLayout textInputLayout, ItemLabelBinding inputBinding,
        OutfitRegularTextView titleText, OutfitMediumTextView subtitleText,
        OutfitRegularTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.buttonContainer = buttonContainer;
        this.textInputLayout = textInputLayout;
        this.inputBinding = inputBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
