/*
 * Returns the fully qualified UpcomingContentViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.home.viewModel;

public final class UpcomingContentViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModel";
  }
}
