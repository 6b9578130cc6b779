// Stand-in for Huawei Mobile Services push and AppGallery Connect (com.huawei.hms,
// com.huawei.agconnect), which no registry serves. There are no Huawei services on this device.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Null: no push service hands out tokens here. */
    public String getToken(String appId, String scope) {
        return null;
    }
}
