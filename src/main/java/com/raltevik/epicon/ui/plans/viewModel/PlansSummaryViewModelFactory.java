/*
 * Builds a PlansSummaryViewModel from the given AppDataManager, creating a new instance on each
 * call.
 */
package com.raltevik.epicon.ui.plans.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PlansSummaryViewModelFactory {
  public static PlansSummaryViewModel newInstance(AppDataManager remoteDataSource) {
    return new PlansSummaryViewModel(remoteDataSource);
  }
}
