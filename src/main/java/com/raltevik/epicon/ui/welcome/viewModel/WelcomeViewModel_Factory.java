/*
 * Builds a fresh WelcomeViewModel on every get call, pulling its AppDataManager from the held
 * provider at that moment, so nothing is cached here.
 */
package com.raltevik.epicon.ui.welcome.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Provider<WelcomeViewModel> {
  private final Provider<AppDataManager> repositoryProvider;

  public WelcomeViewModel_Factory(Provider<AppDataManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Lets callers build the model directly when they already hold a repository.
   */
  public static WelcomeViewModel newInstance(AppDataManager repository) {
    return new WelcomeViewModel(repository);
  }
}
