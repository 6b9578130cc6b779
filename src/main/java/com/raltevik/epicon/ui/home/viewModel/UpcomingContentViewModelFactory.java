/*
 * Builds a new UpcomingContentViewModel on every call from the given AppDataManager, with no
 * instance caching.
 */
package com.raltevik.epicon.ui.home.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class UpcomingContentViewModelFactory {
  public static UpcomingContentViewModel newInstance(AppDataManager remoteDataSource) {
    return new UpcomingContentViewModel(remoteDataSource);
  }
}
