package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

/**
 * Abstract base for OTP entry. It holds an OtpTextView, a submit button, two sub-texts and an
 * included CardHeaderBinding.
 */
public abstract class OtpEntryBinding extends ViewDataBinding {
  public final OutfitSemiBoldButton btnSubmitOtp;

  public final ConstraintLayout clFormLayout;

  public final OtpTextView etOtpText;

  public final CardHeaderBinding inclResendHeader;

  public final OutfitRegularTextView tvForgotPasswordSubTextOne;

  public final OutfitRegularTextView tvForgotPasswordSubTextTwo;

  /**
   * The two sub-text views share a type, so passing them in swapped order compiles and shows each
   * in the other's place.
   */
  protected OtpEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton btnSubmitOtp, ConstraintLayout clFormLayout, OtpTextView etOtpText,
      CardHeaderBinding inclResendHeader, OutfitRegularTextView tvForgotPasswordSubTextOne,
      OutfitRegularTextView tvForgotPasswordSubTextTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitOtp = btnSubmitOtp;
    this.clFormLayout = clFormLayout;
    this.etOtpText = etOtpText;
    this.inclResendHeader = inclResendHeader;
    this.tvForgotPasswordSubTextOne = tvForgotPasswordSubTextOne;
    this.tvForgotPasswordSubTextTwo = tvForgotPasswordSubTextTwo;
  }
}
