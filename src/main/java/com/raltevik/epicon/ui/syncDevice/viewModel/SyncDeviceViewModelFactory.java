/*
 * Builds a sync-device view model by passing the given data manager straight to its constructor,
 * with nothing cached.
 */
package com.raltevik.epicon.ui.syncDevice.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class SyncDeviceViewModelFactory {

  public static SyncDeviceViewModel newInstance(AppDataManager mDataManager) {
    return new SyncDeviceViewModel(mDataManager);
  }
}
