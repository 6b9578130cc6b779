package com.raltevik.epicon.ui.library.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class LibraryViewModelFactory implements javax.inject.a_2 {
  /**
   * Builds a new view model on every call; nothing is cached.
   */
  public static LibraryViewModel newInstance(AppDataManager remoteDataSource) {
    return new LibraryViewModel(remoteDataSource);
  }
}
