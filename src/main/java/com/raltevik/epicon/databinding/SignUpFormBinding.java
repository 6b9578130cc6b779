/*
 * Holds a sign-up form's views as final fields: a back icon, a submit button, two
 * ConstraintLayouts, an email edit text, a form LinearLayout, a password TextInputLayout and three
 * text views. The class is abstract with no inflate method, so a subclass passes the views in, and
 * the constructor stores each one once.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SignUpFormBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton submitButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText emailEditText;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView titleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView subtitleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView linkText;
    /**
     * Assigns the views in parameter order. contentLayout and footerLayout share a type, as do
     * subtitleText and linkText, so swapping either pair in the arguments would compile but
     * misassign the fields.
     */
    protected SignUpFormBinding(Object component, View view, int localFieldCount, androidx.appcompat.widget.AppCompatImageView backIcon, com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton submitButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.constraintlayout.widget.ConstraintLayout footerLayout, com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText emailEditText, android.widget.LinearLayout formLayout, TextInputLayout passwordInputLayout, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView titleText, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView subtitleText, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView linkText) {
        super(component, view, localFieldCount);
        this.backIcon = backIcon;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.emailEditText = emailEditText;
        this.formLayout = formLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
    }
}
