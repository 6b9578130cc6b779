package com.raltevik.epicon.ui.pageBlocker.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PageBlockerViewModelFactory implements javax.inject.a_2 {
  /**
   * Each call returns a new PageBlockerViewModel; nothing is cached.
   */
  public static PageBlockerViewModel newInstance(AppDataManager remoteDataSource) {
    return new PageBlockerViewModel(remoteDataSource);
  }
}
