package com.raltevik.epicon.ui.activeDevices.fragment;

/**
 * Entry point for the {@link ActiveDevicesFragment} class.
 */
public interface ActiveDevicesFragmentInjector {
    /**
     * Called once per fragment instance by the base class's injectFragment.
     */
    void injectActiveDevicesFragment(ActiveDevicesFragment activeDevicesFragment);
}
