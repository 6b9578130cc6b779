/*
 * Supplies the fully qualified name of the verify-OTP view model as a constant string.
 */
package com.raltevik.epicon.ui.verifyOTP.viewModel;

public final class VerifyOTPViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.verifyOTP.viewModel.VerifyOTPViewModel";
  }
}
