/*
 * Builds a PlansViewModel from the given AppDataManager, creating a new instance on each call.
 */
package com.raltevik.epicon.ui.plans.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PlansViewModelFactory {
  public static PlansViewModel newInstance(AppDataManager remoteDataSource) {
    return new PlansViewModel(remoteDataSource);
  }
}
