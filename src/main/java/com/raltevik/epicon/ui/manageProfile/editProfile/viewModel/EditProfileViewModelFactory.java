/*
 * Builds an EditProfileViewModel by passing the given AppDataManager straight to its constructor.
 */
package com.raltevik.epicon.ui.manageProfile.editProfile.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class EditProfileViewModelFactory {
  public static EditProfileViewModel newInstance(AppDataManager appDataManager) {
    return new EditProfileViewModel(appDataManager);
  }
}
