// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.mi;

import android.content.Context;

import com.moengage.core.ConfigurationProvider;
import com.moengage.core.MoEUtils;

public class MoEMiPushHelper {

    public static final Companion Companion = new Companion();

    private static MoEMiPushHelper instance;

    private MoEMiPushHelper() {
    }

    /** True on Xiaomi's MIUI, whose build carries a MIUI version. */
    public boolean hasMiUi() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class)
                    .invoke(null, "ro.miui.ui.version.name");
            return !MoEUtils.isEmptyString(version);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public void passPushToken(Context context, String token) {
        if (MoEUtils.isEmptyString(token)) {
            return;
        }
        ConfigurationProvider.getInstance(context).setToken("xiaomi_push_token", token);
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized MoEMiPushHelper getInstance() {
            if (instance == null) {
                instance = new MoEMiPushHelper();
            }
            return instance;
        }
    }
}
