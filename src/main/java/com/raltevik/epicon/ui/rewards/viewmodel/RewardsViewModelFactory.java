/*
 * Builds a new RewardsViewModel on every call by passing the given AppDataManager straight to its
 * constructor.
 */
package com.raltevik.epicon.ui.rewards.viewmodel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class RewardsViewModelFactory {
  public static RewardsViewModel newInstance(AppDataManager remoteDataSource) {
    return new RewardsViewModel(remoteDataSource);
  }
}
