/*
 * Builds a verify-OTP view model by handing the given data manager directly to its constructor,
 * with nothing cached.
 */
package com.raltevik.epicon.ui.verifyOTP.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class VerifyOTPViewModelFactory {

  public static VerifyOTPViewModel newInstance(AppDataManager mDataManager) {
    return new VerifyOTPViewModel(mDataManager);
  }
}
