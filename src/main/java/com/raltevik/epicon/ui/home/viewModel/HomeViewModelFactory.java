/*
 * Builds a new HomeViewModel on every call from the given AppDataManager, without caching.
 */
package com.raltevik.epicon.ui.home.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class HomeViewModelFactory {
  public static HomeViewModel newInstance(AppDataManager remoteDataSource) {
    return new HomeViewModel(remoteDataSource);
  }
}
