package com.raltevik.epicon.ui.distro_tv.viewModel;

public final class DistroTVViewModelKeyModule implements javax.inject.a_2 {
  /**
   * Key comes from the class name returned by DistroTVViewModelName.
   */
  public static String getKey() {
    return dagger.internal.b.d(DistroTVViewModelName.getClassName());
  }
}
