/*
 * Creates a ManageProfileActivityViewModel by passing the given AppDataManager to its constructor.
 */
package com.raltevik.epicon.ui.manageProfile.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ManageProfileActivityViewModelFactory {
  public static ManageProfileActivityViewModel newInstance(AppDataManager appDataManager) {
    return new ManageProfileActivityViewModel(appDataManager);
  }
}
