package com.raltevik.epicon.ui.forgotPassword.viewModel;

public final class ForgotPasswordViewModelKeyProvider implements javax.inject.a_2 {
  /**
   * The key is the class-name string from ForgotPasswordViewModelClassName.
   */
  public static String provideClassName() {
    return dagger.internal.b.d(ForgotPasswordViewModelClassName.get());
  }
}
