/*
 * Builds a new SpotLightNewViewModel on every call from the given AppDataManager, with no instance
 * caching.
 */
package com.raltevik.epicon.ui.home.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class SpotLightNewViewModelFactory {
  public static SpotLightNewViewModel newInstance(AppDataManager remoteDataSource) {
    return new SpotLightNewViewModel(remoteDataSource);
  }
}
