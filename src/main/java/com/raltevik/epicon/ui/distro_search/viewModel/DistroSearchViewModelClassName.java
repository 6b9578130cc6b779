/*
 * Supplies the search view model's fully qualified class name as a constant string.
 */
package com.raltevik.epicon.ui.distro_search.viewModel;

public final class DistroSearchViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.distro_search.viewModel.DistroSearchViewModel";
  }
}
