/*
 * Abstract base binding for an OTP entry form: a form layout with an OTP input, a submit button,
 * help and status texts, and an included header. The constructor stores the views a subclass
 * passes and adds no behaviour.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class OtpEntryBinding extends ViewDataBinding {
  public final OutfitSemiBoldButton submitButton;

  public final ConstraintLayout formLayout;

  public final OtpTextView otpInput;

  public final CardHeaderBinding resendHeader;

  public final OutfitRegularTextView helpText;

  public final OutfitRegularTextView statusText;

  /**
   * helpText and statusText share a type, so passing them in swapped order would compile and bind
   * each field to the other view.
   */
  protected OtpEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton submitButton, ConstraintLayout formLayout, OtpTextView otpInput,
      CardHeaderBinding resendHeader, OutfitRegularTextView helpText,
      OutfitRegularTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.formLayout = formLayout;
    this.otpInput = otpInput;
    this.resendHeader = resendHeader;
    this.helpText = helpText;
    this.statusText = statusText;
  }
}
