package com.raltevik.epicon.ui.downloads.viewModel;

public final class DownloadsViewModelKeyModule implements javax.inject.a_2 {
  /**
   * Key comes from the class name returned by DownloadsViewModelName.
   */
  public static String getKey() {
    return dagger.internal.b.d(DownloadsViewModelName.getClassName());
  }
}
