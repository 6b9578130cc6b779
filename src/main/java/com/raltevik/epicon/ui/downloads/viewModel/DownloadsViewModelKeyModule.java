/*
 * Supplies the DownloadsViewModel class name as a key, failing if it is null.
 */
package com.raltevik.epicon.ui.downloads.viewModel;

public final class DownloadsViewModelKeyModule {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DownloadsViewModelName.getClassName());
  }
}
