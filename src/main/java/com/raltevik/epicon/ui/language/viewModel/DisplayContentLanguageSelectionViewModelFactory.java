/*
 * Builds a new DisplayContentLanguageSelectionViewModel on every call from the given
 * AppDataManager, with no instance caching.
 */
package com.raltevik.epicon.ui.language.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class DisplayContentLanguageSelectionViewModelFactory {
  public static DisplayContentLanguageSelectionViewModel newInstance(AppDataManager remoteDataSource) {
    return new DisplayContentLanguageSelectionViewModel(remoteDataSource);
  }
}
