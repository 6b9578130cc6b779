/*
 * Reports whether the app may write system settings; as isSupportedVersion returns true, the
 * answer is Settings.System.canWrite alone.
 */
package com.raltevik.epicon.ui.exoplayer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemSettingsUtil {

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canWriteSystemSettings(Context context) {
        return !DeviceUtil.isSupportedVersion() || Settings.System.canWrite(context);
    }

}
