/*
 * Returns the fully qualified SuperMixViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.home.viewModel;

public final class SuperMixViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.home.viewModel.SuperMixViewModel";
  }
}
