/*
 * Holds the fully qualified ShortsViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.shorts.viewModel;

public final class ShortsViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModel";
  }
}
