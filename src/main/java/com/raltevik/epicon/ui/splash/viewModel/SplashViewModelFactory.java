/*
 * Creates SplashViewModel objects, asking the held AppDataManager provider for an instance on
 * every get call.
 */
package com.raltevik.epicon.ui.splash.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Provider<SplashViewModel> {
  private final Provider<AppDataManager> dataManagerProvider;

  public SplashViewModelFactory(Provider<AppDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * Static path for callers that already hold an AppDataManager and need no Provider.
   */
  public static SplashViewModel newInstance(AppDataManager dataManager) {
    return new SplashViewModel(dataManager);
  }
}
