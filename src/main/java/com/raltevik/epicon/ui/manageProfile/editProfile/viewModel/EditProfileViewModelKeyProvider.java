package com.raltevik.epicon.ui.manageProfile.editProfile.viewModel;

/**
 * The key comes from EditProfileViewModelClassName, so the two must stay in step.
 */
public final class EditProfileViewModelKeyProvider {
  // Key under which the view model is registered, checked for null.
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(EditProfileViewModelClassName.getClassName());
  }
}
