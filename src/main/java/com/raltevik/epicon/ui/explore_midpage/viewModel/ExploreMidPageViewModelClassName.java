/*
 * Returns the fully qualified ExploreMidPageViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.explore_midpage.viewModel;

public final class ExploreMidPageViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.explore_midpage.viewModel.ExploreMidPageViewModel";
  }
}
