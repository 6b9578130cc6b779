/*
 * Static device checks; isSupportedVersion returns true with no test of the running platform.
 */
package com.raltevik.epicon.ui.exoplayer.util;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {

    public static boolean isSupportedVersion() {
        return true;
    }

    public static boolean isTablet(Context context) {
        // Masks out the size class; large and extra-large count as tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
