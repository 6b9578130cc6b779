// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core;

public class SdkConfig {

    private static final SdkConfig CONFIG = new SdkConfig();

    public final PushConfig pushConfig = new PushConfig();

    private SdkConfig() {
    }

    public static SdkConfig getConfig() {
        return CONFIG;
    }

    public static class PushConfig {
        public boolean isPushKitRegistrationEnabled;
        public int smallIcon;
        public int largeIcon;
    }
}
