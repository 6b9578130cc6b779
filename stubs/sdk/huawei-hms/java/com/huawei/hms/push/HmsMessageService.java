// Stand-in for Huawei Mobile Services push and AppGallery Connect (com.huawei.hms,
// com.huawei.agconnect), which no registry serves. There are no Huawei services on this device.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
