// Stand-in for Huawei Mobile Services push and AppGallery Connect (com.huawei.hms,
// com.huawei.agconnect), which no registry serves. There are no Huawei services on this device.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
