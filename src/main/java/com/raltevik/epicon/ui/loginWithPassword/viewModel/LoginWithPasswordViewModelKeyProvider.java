package com.raltevik.epicon.ui.loginWithPassword.viewModel;

public final class LoginWithPasswordViewModelKeyProvider implements javax.inject.a_2 {
  public static String getKey() {
    // The key comes from the class-name literal, so the two change together.
    return dagger.internal.b.d(LoginWithPasswordViewModelClassName.getClassName());
  }
}
