/*
 * Returns the fully qualified DownloadsViewModel class name as a string.
 */
package com.raltevik.epicon.ui.downloads.viewModel;

public final class DownloadsViewModelName {

  public static String getClassName() {
    return "com.raltevik.epicon.ui.downloads.viewModel.DownloadsViewModel";
  }
}
