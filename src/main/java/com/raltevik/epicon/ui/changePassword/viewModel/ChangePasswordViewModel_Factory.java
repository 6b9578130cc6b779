/*
 * Builds a ChangePasswordViewModel by handing the given AppDataManager straight to its
 * constructor.
 */
package com.raltevik.epicon.ui.changePassword.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ChangePasswordViewModel_Factory {
  public static ChangePasswordViewModel newInstance(AppDataManager appDataManager) {
    return new ChangePasswordViewModel(appDataManager);
  }
}
