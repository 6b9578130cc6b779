/*
 * Holds the AppDataManager for the page blocker screen: the constructor hands it to BaseViewModel
 * and also keeps its own reference, and getTAG returns a fixed name.
 */
package com.raltevik.epicon.ui.pageBlocker.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class PageBlockerViewModel extends BaseViewModel {
  private final AppDataManager remoteDataSource;

  public PageBlockerViewModel(AppDataManager remoteDataSource) {
    super(remoteDataSource);
    this.remoteDataSource = remoteDataSource;
  }

  @Override
  public String getTAG() {
    return "PageBlockerViewModel";
  }
}
