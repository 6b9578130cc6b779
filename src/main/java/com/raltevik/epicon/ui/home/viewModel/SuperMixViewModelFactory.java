/*
 * Builds a new SuperMixViewModel on every call from the given AppDataManager, without caching.
 */
package com.raltevik.epicon.ui.home.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class SuperMixViewModelFactory {
  public static SuperMixViewModel newInstance(AppDataManager remoteDataSource) {
    return new SuperMixViewModel(remoteDataSource);
  }
}
