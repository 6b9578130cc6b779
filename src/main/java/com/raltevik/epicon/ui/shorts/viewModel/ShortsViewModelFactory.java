/*
 * Creates ShortsViewModel objects, asking the held AppDataManager provider for an instance on
 * every get call.
 */
package com.raltevik.epicon.ui.shorts.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

import javax.inject.Provider;

public final class ShortsViewModelFactory implements Provider<ShortsViewModel> {
  private final Provider<AppDataManager> dataManagerProvider;

  public ShortsViewModelFactory(Provider<AppDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShortsViewModel get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * Static path for callers that already hold an AppDataManager and need no Provider.
   */
  public static ShortsViewModel newInstance(AppDataManager dataManager) {
    return new ShortsViewModel(dataManager);
  }
}
