/*
 * Holds the fully qualified SpotLightViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.spotLight.viewModel;

public final class SpotLightViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.spotLight.viewModel.SpotLightViewModel";
  }
}
