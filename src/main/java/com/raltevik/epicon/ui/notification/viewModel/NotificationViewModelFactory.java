/*
 * Builds a fresh NotificationViewModel from the given AppDataManager on every call, holding no
 * state.
 */
package com.raltevik.epicon.ui.notification.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class NotificationViewModelFactory {
  public static NotificationViewModel newInstance(AppDataManager remoteDataSource) {
    return new NotificationViewModel(remoteDataSource);
  }
}
