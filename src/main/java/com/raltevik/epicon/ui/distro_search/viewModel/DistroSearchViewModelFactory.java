/*
 * Builds a new search view model around the given data manager on every call.
 */
package com.raltevik.epicon.ui.distro_search.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class DistroSearchViewModelFactory {
  public static DistroSearchViewModel newInstance(AppDataManager appDataManager) {
    return new DistroSearchViewModel(appDataManager);
  }
}
