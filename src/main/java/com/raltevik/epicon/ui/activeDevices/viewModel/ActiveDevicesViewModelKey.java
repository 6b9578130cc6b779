package com.raltevik.epicon.ui.activeDevices.viewModel;

public final class ActiveDevicesViewModelKey implements javax.inject.a_2 {

    /**
     * Derived from the class name string, so changing that string changes this key.
     */
    public static String getViewModelKey() {
        return dagger.internal.b.d(ActiveDevicesViewModelClassNames.getViewModelClassName());
    }

}
