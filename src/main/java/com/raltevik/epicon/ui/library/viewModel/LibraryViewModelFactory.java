/*
 * Builds a new LibraryViewModel on every call from the given AppDataManager, without caching.
 */
package com.raltevik.epicon.ui.library.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class LibraryViewModelFactory {
  public static LibraryViewModel newInstance(AppDataManager remoteDataSource) {
    return new LibraryViewModel(remoteDataSource);
  }
}
