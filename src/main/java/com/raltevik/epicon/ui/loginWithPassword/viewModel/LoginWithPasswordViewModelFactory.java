/*
 * Constructs a fresh LoginWithPasswordViewModel from the given AppDataManager each time it is
 * called.
 */
package com.raltevik.epicon.ui.loginWithPassword.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class LoginWithPasswordViewModelFactory {
  public static LoginWithPasswordViewModel newInstance(AppDataManager appDataManager) {
    return new LoginWithPasswordViewModel(appDataManager);
  }
}
