/*
 * Holds the views of the OTP verification screen as public final fields for a concrete binding to
 * fill. Unlike the others, includedToolbar is a nested ItemLabelBinding rather than a view, so its
 * icon and label are reached through it.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

/**
 * Views of R.layout.activity_verify_otp: the OTP field with its verify button, error and resend
 * texts, and the included item_toolbar.
 */
public abstract class OtpVerificationBinding2 extends ViewDataBinding {
  @NonNull
  public final OutfitSemiBoldButton verifyButton;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final OtpTextView otpView;

  /**
   * The binding of the included toolbar layout, giving access to that layout's own views.
   */
  @NonNull
  public final ItemLabelBinding includedToolbar;

  @NonNull
  public final OutfitRegularTextView errorText;

  @NonNull
  public final OutfitMediumTextView titleText;

  @NonNull
  public final OutfitRegularTextView resendText;

  protected OtpVerificationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton verifyButton, ConstraintLayout parentLayout,
      FrameLayout progressContainer, OtpTextView otpView, ItemLabelBinding includedToolbar,
      OutfitRegularTextView errorText, OutfitMediumTextView titleText,
      OutfitRegularTextView resendText) {
    // Assigns every argument as given, without null checks, so the subclass must pass each view
    // and the nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.verifyButton = verifyButton;
    this.parentLayout = parentLayout;
    this.progressContainer = progressContainer;
    this.otpView = otpView;
    this.includedToolbar = includedToolbar;
    this.errorText = errorText;
    this.titleText = titleText;
    this.resendText = resendText;
  }
}
