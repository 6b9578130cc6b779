/*
 * Returns the ActiveDevicesViewModel class name, passed through Dagger's non-null check for
 * provided values.
 */
package com.raltevik.epicon.ui.activeDevices.viewModel;

public final class ActiveDevicesViewModelKey {

    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActiveDevicesViewModelClassNames.getViewModelClassName());
    }

}
