/*
 * Abstract binding that gives typed access to fifteen views and one nested binding of a form
 * layout. The views are a back icon, two constraint containers, a button row, email and password
 * fields with their input layouts, a check box, a button, a progress container and four text
 * views. It holds no logic: the constructor calls the base constructor with the local field count
 * and then stores every argument once in a public final field.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.checkBox.OutfitRegularCheckBox;
import com.raltevik.epicon.utils.customview.editText.NoPasteOutfitRegularEditText;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final AppCompatImageView backIcon;

    public final ConstraintLayout loginContainer;

    public final ConstraintLayout signupContainer;

    public final LinearLayout buttonsLayout;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final OutfitSemiBoldButton continueButton;

    public final FrameLayout progressContainer;

    /**
     * A nested binding, so the header's own views are reached through it.
     */
    public final ItemLabelBinding includedHeader;

    public final OutfitRegularCheckBox rememberCheckBox;

    public final OutfitMediumTextView headerText;

    public final OutfitRegularEditText emailInput;

    public final OutfitRegularTextView footerText;

    public final OutfitRegularTextView subtitleText;

    public final OutfitRegularTextView titleText;

    /**
     * Typed as NoPasteOutfitRegularEditText, while emailInput is an OutfitRegularEditText.
     */
    public final NoPasteOutfitRegularEditText passwordInput;

    /**
     * Argument order differs from field order: backIcon, continueButton and rememberCheckBox come
     * before the two containers, and the four text views come last. Several parameters share a
     * type, such as the two ConstraintLayout and three OutfitRegularTextView values, so a swapped
     * argument still compiles.
     */
    protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView backIcon
        , OutfitSemiBoldButton continueButton
        , OutfitRegularCheckBox rememberCheckBox
        , ConstraintLayout loginContainer
        , ConstraintLayout signupContainer
        , NoPasteOutfitRegularEditText passwordInput
        , OutfitRegularEditText emailInput
        , FrameLayout progressContainer
        , LinearLayout buttonsLayout
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , ItemLabelBinding includedHeader
        , OutfitRegularTextView titleText
        , OutfitRegularTextView subtitleText
        , OutfitMediumTextView headerText
        , OutfitRegularTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.continueButton = continueButton;
        this.rememberCheckBox = rememberCheckBox;
        this.loginContainer = loginContainer;
        this.signupContainer = signupContainer;
        this.passwordInput = passwordInput;
        this.emailInput = emailInput;
        this.progressContainer = progressContainer;
        this.buttonsLayout = buttonsLayout;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.includedHeader = includedHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.footerText = footerText;
    }

}
