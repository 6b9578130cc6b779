/*
 * Supplies the delete-account view model's fully qualified class name as a constant string.
 */
package com.raltevik.epicon.ui.deleteAccount.viewModel;

public final class DeleteAccountViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel";
  }
}
