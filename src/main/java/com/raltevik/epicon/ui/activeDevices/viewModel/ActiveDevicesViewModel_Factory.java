/*
 * Builds an ActiveDevicesViewModel from an AppDataManager by plain constructor call; nothing is
 * cached.
 */
package com.raltevik.epicon.ui.activeDevices.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ActiveDevicesViewModel_Factory {

  public static ActiveDevicesViewModel newInstance(AppDataManager dataManager) {
    return new ActiveDevicesViewModel(dataManager);
  }
}
