/*
 * Builds a ManageProfileViewModel directly from the given AppDataManager, with no other
 * dependencies or caching.
 */
package com.raltevik.epicon.ui.myAccount.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ManageProfileViewModelFactory {
  public static ManageProfileViewModel newInstance(AppDataManager remoteDataSource) {
    return new ManageProfileViewModel(remoteDataSource);
  }
}
