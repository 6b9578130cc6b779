/*
 * Builds a new SettingsViewModel on every call by passing the given AppDataManager straight to its
 * constructor.
 */
package com.raltevik.epicon.ui.settings.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class SettingsViewModelFactory {
  public static SettingsViewModel newInstance(AppDataManager remoteDataSource) {
    return new SettingsViewModel(remoteDataSource);
  }
}
