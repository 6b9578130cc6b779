/*
 * Profile-management view model that hands the AppDataManager to BaseViewModel, keeps its own
 * reference to it, and reports a fixed tag string through getTAG.
 */
package com.raltevik.epicon.ui.manageProfile.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class ManageProfileActivityViewModel extends BaseViewModel {
  private final AppDataManager appDataManager;

  public ManageProfileActivityViewModel(AppDataManager appDataManager) {
    super(appDataManager);
    this.appDataManager = appDataManager;
  }

  @Override
  public String getTAG() {
    return "ManageProfileActivityViewModel";
  }
}
