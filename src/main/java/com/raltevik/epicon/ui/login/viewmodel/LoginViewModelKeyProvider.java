/*
 * Returns LoginViewModel's class name as its key, throwing if it were null.
 */
package com.raltevik.epicon.ui.login.viewmodel;

public final class LoginViewModelKeyProvider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoginViewModelClassName.getClassName());
  }
}
