/*
 * Returns the view model's fully qualified class name as a constant string, which the key provider
 * uses.
 */
package com.raltevik.epicon.ui.manageProfile.viewModel;

public final class ManageProfileActivityViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.manageProfile.viewModel.ManageProfileActivityViewModel";
  }
}
