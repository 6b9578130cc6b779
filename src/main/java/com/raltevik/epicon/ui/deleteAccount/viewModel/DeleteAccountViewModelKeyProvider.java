/*
 * Returns the view model's class name, passed through Dagger's non-null check for provided values.
 */
package com.raltevik.epicon.ui.deleteAccount.viewModel;

public final class DeleteAccountViewModelKeyProvider {
  public static String getViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DeleteAccountViewModelClassName.getClassName());
  }
}
