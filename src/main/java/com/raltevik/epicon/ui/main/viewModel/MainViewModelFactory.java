/*
 * Constructs a new MainViewModel from an AppDataManager each time, caching nothing.
 */
package com.raltevik.epicon.ui.main.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class MainViewModelFactory {
  public static MainViewModel newInstance(AppDataManager appDataManager) {
    return new MainViewModel(appDataManager);
  }
}
