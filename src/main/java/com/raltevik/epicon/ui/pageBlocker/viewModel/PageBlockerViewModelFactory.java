/*
 * Creates a new PageBlockerViewModel per call, passing the AppDataManager straight to its
 * constructor.
 */
package com.raltevik.epicon.ui.pageBlocker.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PageBlockerViewModelFactory {
  public static PageBlockerViewModel newInstance(AppDataManager remoteDataSource) {
    return new PageBlockerViewModel(remoteDataSource);
  }
}
