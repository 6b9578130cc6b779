/*
 * Supplies the view model's fully qualified class name as a plain string.
 */
package com.raltevik.epicon.ui.forgotPassword.viewModel;

public final class ForgotPasswordViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.forgotPassword.viewModel.ForgotPasswordViewModel";
  }
}
