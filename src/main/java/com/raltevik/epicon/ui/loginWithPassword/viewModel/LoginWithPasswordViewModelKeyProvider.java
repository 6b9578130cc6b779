/*
 * Returns LoginWithPasswordViewModel's class name as its key, with a check that throws if it were
 * null.
 */
package com.raltevik.epicon.ui.loginWithPassword.viewModel;

public final class LoginWithPasswordViewModelKeyProvider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoginWithPasswordViewModelClassName.getClassName());
  }
}
