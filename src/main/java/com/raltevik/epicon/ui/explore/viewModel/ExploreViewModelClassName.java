/*
 * Returns the fully qualified ExploreViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.explore.viewModel;

public final class ExploreViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.explore.viewModel.ExploreViewModel";
  }
}
