// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.pushbase;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public class MoEPushHelper {

    private static MoEPushHelper instance;

    private PushMessageListener messageListener = new PushMessageListener();

    private MoEPushHelper() {
    }

    public static synchronized MoEPushHelper getInstance() {
        if (instance == null) {
            instance = new MoEPushHelper();
        }
        return instance;
    }

    public void setMessageListener(PushMessageListener listener) {
        // This stub stores the listener but never calls it, while MoEngage calls it when a
        // notification is opened.
        messageListener = listener;
    }

    /** A MoEngage push names its sender in "push_from". */
    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equals(payload.get("push_from"));
    }
}
