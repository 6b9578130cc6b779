/*
 * Builds a ForgotPasswordViewModel from a repository through a static call, with no other setup.
 */
package com.raltevik.epicon.ui.forgotPassword.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ForgotPasswordViewModel_Factory {
  public static ForgotPasswordViewModel newInstance(AppDataManager repository) {
    return new ForgotPasswordViewModel(repository);
  }
}
