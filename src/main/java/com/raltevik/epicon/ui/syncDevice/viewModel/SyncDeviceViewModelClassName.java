/*
 * Supplies the fully qualified name of the sync-device view model as a constant string.
 */
package com.raltevik.epicon.ui.syncDevice.viewModel;

public final class SyncDeviceViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModel";
  }
}
