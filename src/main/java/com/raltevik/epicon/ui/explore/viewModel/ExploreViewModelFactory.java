/*
 * Static factory that builds an ExploreViewModel from the given AppDataManager by direct
 * construction.
 */
package com.raltevik.epicon.ui.explore.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ExploreViewModelFactory {
  public static ExploreViewModel newInstance(AppDataManager remoteRepository) {
    return new ExploreViewModel(remoteRepository);
  }
}
