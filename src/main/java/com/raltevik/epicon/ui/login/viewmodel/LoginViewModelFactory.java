/*
 * Constructs a new LoginViewModel from an AppDataManager on every call, with no caching.
 */
package com.raltevik.epicon.ui.login.viewmodel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class LoginViewModelFactory {
  public static LoginViewModel newInstance(AppDataManager appDataManager) {
    return new LoginViewModel(appDataManager);
  }
}
