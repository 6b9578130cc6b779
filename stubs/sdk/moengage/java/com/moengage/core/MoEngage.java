// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core;

import android.app.Application;

import com.moengage.push.hms.puskit.PushKitHandler;

public class MoEngage {

    private static final String PUSH_KIT_HANDLER = "com.moengage.hms.pushkit.PushKitHandlerImpl";

    final Application application;
    final String appId;
    final boolean pushKitTokenRegistration;

    private MoEngage(Builder b) {
        application = b.application;
        appId = b.appId;
        pushKitTokenRegistration = b.pushKitTokenRegistration;
        SdkConfig.getConfig().pushConfig.smallIcon = b.smallIcon;
        SdkConfig.getConfig().pushConfig.largeIcon = b.largeIcon;
    }

    /** Applies the config; with Push Kit enabled, the Push Kit module (when present) starts. */
    public static void initialise(MoEngage moEngage) {
        SdkConfig.getConfig().pushConfig.isPushKitRegistrationEnabled = moEngage.pushKitTokenRegistration;
        if (!moEngage.pushKitTokenRegistration) {
            return;
        }
        try {
            PushKitHandler handler = (PushKitHandler) Class.forName(PUSH_KIT_HANDLER).getDeclaredConstructor().newInstance();
            handler.onAppOpen(moEngage.application);
        } catch (ReflectiveOperationException e) {
            Logger.v("MoEngage initialise() : Push Kit module not present");
        }
    }

    public static class Builder {
        private final Application application;
        private final String appId;
        private int smallIcon;
        private int largeIcon;
        private boolean pushKitTokenRegistration;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder setNotificationSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setNotificationLargeIcon(int icon) {
            largeIcon = icon;
            return this;
        }

        /**
         * This option, like enableLocationServices, configureMiPush, enableLogsForSignedBuild and
         * setLogLevel, changes nothing in this stub and ignores its arguments. The MoEngage SDK
         * records each of these in its configuration.
         */
        public Builder optOutDefaultInAppDisplay() {
            return this;
        }

        public Builder enableLocationServices() {
            return this;
        }

        public Builder configureMiPush(String appId, String appKey, boolean enableTokenRegistration) {
            return this;
        }

        public Builder enablePushKitTokenRegistration() {
            pushKitTokenRegistration = true;
            return this;
        }

        public Builder enableLogsForSignedBuild() {
            return this;
        }

        public Builder setLogLevel(int level) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
