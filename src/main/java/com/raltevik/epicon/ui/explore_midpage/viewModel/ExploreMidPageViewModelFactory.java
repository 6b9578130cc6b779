/*
 * Static factory building an ExploreMidPageViewModel by passing the given AppDataManager to its
 * constructor.
 */
package com.raltevik.epicon.ui.explore_midpage.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ExploreMidPageViewModelFactory {
  public static ExploreMidPageViewModel newInstance(AppDataManager remoteRepository) {
    return new ExploreMidPageViewModel(remoteRepository);
  }
}
