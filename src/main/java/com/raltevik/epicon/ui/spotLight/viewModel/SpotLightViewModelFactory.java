/*
 * Creates SpotLightViewModel objects, asking the held AppDataManager provider for an instance on
 * every get call.
 */
package com.raltevik.epicon.ui.spotLight.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

import javax.inject.Provider;

public final class SpotLightViewModelFactory implements Provider<SpotLightViewModel> {
  private final Provider<AppDataManager> dataManagerProvider;

  public SpotLightViewModelFactory(Provider<AppDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SpotLightViewModel get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * Static path for callers that already hold an AppDataManager and need no Provider object.
   */
  public static SpotLightViewModel newInstance(AppDataManager dataManager) {
    return new SpotLightViewModel(dataManager);
  }
}
