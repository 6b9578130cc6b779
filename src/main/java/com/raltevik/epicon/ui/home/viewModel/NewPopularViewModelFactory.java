/*
 * Builds a new NewPopularViewModel on every call from the given AppDataManager, without caching.
 */
package com.raltevik.epicon.ui.home.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class NewPopularViewModelFactory {
  public static NewPopularViewModel newInstance(AppDataManager remoteDataSource) {
    return new NewPopularViewModel(remoteDataSource);
  }
}
