/*
 * Returns the fully qualified NewPopularViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.home.viewModel;

public final class NewPopularViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.home.viewModel.NewPopularViewModel";
  }
}
