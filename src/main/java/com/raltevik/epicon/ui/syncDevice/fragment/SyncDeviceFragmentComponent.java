package com.raltevik.epicon.ui.syncDevice.fragment;

/** A Hilt component representation for the {@link com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment}. */
public interface SyncDeviceFragmentComponent {
    /**
     * Injects the {@link com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment} object.
     * @param syncDeviceFragment the created {@link com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment} object that will be
     *     injected.
     */
    public void injectSyncDeviceFragment(SyncDeviceFragment syncDeviceFragment);

}
