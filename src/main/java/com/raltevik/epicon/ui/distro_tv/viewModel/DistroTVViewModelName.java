/*
 * Returns the fully qualified DistroTVViewModel class name as a string.
 */
package com.raltevik.epicon.ui.distro_tv.viewModel;

public final class DistroTVViewModelName {

  public static String getClassName() {
    return "com.raltevik.epicon.ui.distro_tv.viewModel.DistroTVViewModel";
  }
}
