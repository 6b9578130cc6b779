// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core;

import android.content.Context;

public class MoEDispatcher {

    private static MoEDispatcher instance;

    private final DeviceAddManager deviceAddManager = new DeviceAddManager();

    private MoEDispatcher() {
    }

    public static synchronized MoEDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MoEDispatcher();
        }
        return instance;
    }

    public DeviceAddManager getDeviceAddManager() {
        return deviceAddManager;
    }

    /** There is no MoEngage server to register the device with. */
    public static class DeviceAddManager {
        public void registerOemPushToken(Context context) {
            Logger.v("DeviceAddManager registerOemPushToken() : no server, token kept on the device");
        }
    }
}
