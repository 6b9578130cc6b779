/*
 * Supplies the fully qualified ChangePasswordViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.changePassword.viewModel;

public final class ChangePasswordViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModel";
  }
}
