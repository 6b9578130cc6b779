/*
 * Static factory that builds a DownloadsViewModel from the AppDataManager it is given.
 */
package com.raltevik.epicon.ui.downloads.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class DownloadsViewModelFactory {

  public static DownloadsViewModel newInstance(AppDataManager appDataManager) {
    return new DownloadsViewModel(appDataManager);
  }
}
