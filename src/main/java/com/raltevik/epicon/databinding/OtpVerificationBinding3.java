/*
 * Holds the views of a code verification screen: an OtpTextView, a timer text, a resend text, a
 * hint text and a submit button. A concrete subclass supplies them through the protected
 * constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class OtpVerificationBinding3 extends ViewDataBinding {

    public final OutfitSemiBoldButton submitButton;

    public final ConstraintLayout rootLayout;

    public final OtpTextView otpInput;

    public final OutfitRegularTextView hintText;

    public final OutfitMediumTextView timerText;

    public final OutfitRegularTextView resendText;

    /**
     * The text parameters come in the order timer, resend, hint. resendText and hintText share a
     * type, so swapping them compiles; timerText has its own type, so a mix-up with it does not.
     */
    protected OtpVerificationBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        OutfitSemiBoldButton submitButton, ConstraintLayout rootLayout, OtpTextView otpInput,
        OutfitMediumTextView timerText, OutfitRegularTextView resendText,
        OutfitRegularTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.otpInput = otpInput;
        this.timerText = timerText;
        this.resendText = resendText;
        this.hintText = hintText;
    }
}
