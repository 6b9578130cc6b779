/*
 * Builds a new delete-account view model around the given data manager on every call.
 */
package com.raltevik.epicon.ui.deleteAccount.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class DeleteAccountViewModelFactory {
  public static DeleteAccountViewModel newInstance(AppDataManager appDataManager) {
    return new DeleteAccountViewModel(appDataManager);
  }
}
