/*
 * Returns the sync-device view model's class name for use as a key, checked non-null through
 * Dagger's preconditions.
 */
package com.raltevik.epicon.ui.syncDevice.viewModel;

public final class SyncDeviceViewModelKeyProvider {
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SyncDeviceViewModelClassName.getClassName());
  }
}
