/*
 * Returns that class-name string, and Dagger throws if it is null.
 */
package com.raltevik.epicon.ui.forgotPassword.viewModel;

public final class ForgotPasswordViewModelKeyProvider {
  public static String provideClassName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelClassName.get());
  }
}
