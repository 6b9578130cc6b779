/*
 * Returns the fully qualified HomeViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.home.viewModel;

public final class HomeViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.home.viewModel.HomeViewModel";
  }
}
