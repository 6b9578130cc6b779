/*
 * Builds a PersonalizationViewModel from the given AppDataManager, creating a new instance on each
 * call.
 */
package com.raltevik.epicon.ui.personalization.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PersonalizationViewModelFactory {
  public static PersonalizationViewModel newInstance(AppDataManager remoteDataSource) {
    return new PersonalizationViewModel(remoteDataSource);
  }
}
