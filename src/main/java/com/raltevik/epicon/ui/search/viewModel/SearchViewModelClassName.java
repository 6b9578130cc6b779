/*
 * Supplies the fully qualified SearchViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.search.viewModel;

public final class SearchViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.search.viewModel.SearchViewModel";
  }
}
