/*
 * Holds the views of a one-time-code dialog: an included CardHeaderBinding toolbar, an OtpTextView
 * input, three text views and a submit button. A concrete subclass supplies them through the
 * protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class OtpDialogBinding extends ViewDataBinding {

    public final OutfitSemiBoldButton submitButton;

    public final ConstraintLayout rootLayout;

    public final OtpTextView otpInput;

    /**
     * This is the binding of an included layout, not a view; its views are reached through that
     * binding, for example toolbar.getRoot().
     */
    public final CardHeaderBinding toolbar;

    public final OutfitRegularTextView footerText;

    public final OutfitRegularTextView subtitleText;

    public final OutfitRegularTextView titleText;

    /**
     * titleText, subtitleText and footerText share a type and arrive in that order, the reverse of
     * the field order. A swap compiles, so subclasses must keep this order.
     */
    protected OtpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        OutfitSemiBoldButton submitButton, ConstraintLayout rootLayout, OtpTextView otpInput,
        CardHeaderBinding toolbar, OutfitRegularTextView titleText,
        OutfitRegularTextView subtitleText, OutfitRegularTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.otpInput = otpInput;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
