/*
 * Builds a new SearchViewModel on every call by passing the given AppDataManager straight to its
 * constructor.
 */
package com.raltevik.epicon.ui.search.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class SearchViewModelFactory {
  public static SearchViewModel newInstance(AppDataManager remoteDataSource) {
    return new SearchViewModel(remoteDataSource);
  }
}
