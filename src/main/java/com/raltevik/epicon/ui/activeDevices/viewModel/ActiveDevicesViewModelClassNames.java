/*
 * Supplies the fully qualified ActiveDevicesViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.activeDevices.viewModel;

public final class ActiveDevicesViewModelClassNames {

    public static String getViewModelClassName() {
        return "com.raltevik.epicon.ui.activeDevices.viewModel.ActiveDevicesViewModel";
    }

}
