/*
 * Supplies the view model's fully qualified class name as a fixed string, which the key provider
 * reads.
 */
package com.raltevik.epicon.ui.manageProfile.editProfile.viewModel;

public final class EditProfileViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModel";
  }
}
