/*
 * Creates a new TransactionHistoryViewModel on each call, passing the given AppDataManager
 * straight to its constructor.
 */
package com.raltevik.epicon.ui.myAccount.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class TransactionHistoryViewModelFactory {
  public static TransactionHistoryViewModel newInstance(AppDataManager remoteDataSource) {
    return new TransactionHistoryViewModel(remoteDataSource);
  }
}
