package com.raltevik.epicon.ui.login.viewmodel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class LoginViewModelFactory implements javax.inject.a_2 {
  /**
   * Builds a new LoginViewModel on every call; nothing is cached.
   */
  public static LoginViewModel newInstance(AppDataManager appDataManager) {
    return new LoginViewModel(appDataManager);
  }
}
