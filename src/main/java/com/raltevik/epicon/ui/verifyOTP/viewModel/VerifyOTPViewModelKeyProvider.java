/*
 * Returns the verify-OTP view model's class name as a key, checked non-null through Dagger's
 * preconditions.
 */
package com.raltevik.epicon.ui.verifyOTP.viewModel;

public final class VerifyOTPViewModelKeyProvider {
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(VerifyOTPViewModelClassName.getClassName());
  }
}
