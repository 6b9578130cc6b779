/*
 * Returns the fully qualified SpotLightNewViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.home.viewModel;

public final class SpotLightNewViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.home.viewModel.SpotLightNewViewModel";
  }
}
