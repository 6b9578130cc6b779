package com.raltevik.epicon.ui.manageProfile.viewModel;

/**
 * The key comes from ManageProfileActivityViewModelClassName, so the two must stay in step.
 */
public final class ManageProfileActivityViewModelKeyProvider {
  // Key under which the view model is registered, checked for null.
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ManageProfileActivityViewModelClassName.getClassName());
  }
}
