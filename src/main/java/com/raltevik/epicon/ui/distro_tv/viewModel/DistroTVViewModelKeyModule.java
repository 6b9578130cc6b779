/*
 * Supplies the DistroTVViewModel class name as a key, failing if it is null.
 */
package com.raltevik.epicon.ui.distro_tv.viewModel;

public final class DistroTVViewModelKeyModule {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DistroTVViewModelName.getClassName());
  }
}
