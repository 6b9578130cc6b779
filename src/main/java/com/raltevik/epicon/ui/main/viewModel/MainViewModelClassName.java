/*
 * Supplies MainViewModel's fully qualified class name as a fixed string.
 */
package com.raltevik.epicon.ui.main.viewModel;

public final class MainViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.main.viewModel.MainViewModel";
  }
}
