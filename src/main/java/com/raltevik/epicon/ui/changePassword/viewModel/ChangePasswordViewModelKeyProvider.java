/*
 * Returns the ChangePasswordViewModel class name after a not-null check that throws if it is null.
 */
package com.raltevik.epicon.ui.changePassword.viewModel;

import dagger.internal.Preconditions;

public final class ChangePasswordViewModelKeyProvider {
  public static String get() {
    return Preconditions.checkNotNullFromProvides(ChangePasswordViewModelClassName.get());
  }
}
