package com.raltevik.epicon.ui.verifyOTP.viewModel;

public final class VerifyOTPViewModelKeyProvider implements javax.inject.a_2 {
  /**
   * The key comes only from the class-name literal, so both change together.
   */
  public static String provideKey() {
    return dagger.internal.b.d(VerifyOTPViewModelClassName.getClassName());
  }
}
