// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core;

import android.os.Build;

public final class MoEUtils {

    private MoEUtils() {
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String deviceManufacturer() {
        return Build.MANUFACTURER;
    }
}
