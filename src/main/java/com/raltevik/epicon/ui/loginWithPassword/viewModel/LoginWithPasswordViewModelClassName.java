/*
 * Supplies LoginWithPasswordViewModel's fully qualified class name as a fixed string.
 */
package com.raltevik.epicon.ui.loginWithPassword.viewModel;

public final class LoginWithPasswordViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.loginWithPassword.viewModel.LoginWithPasswordViewModel";
  }
}
