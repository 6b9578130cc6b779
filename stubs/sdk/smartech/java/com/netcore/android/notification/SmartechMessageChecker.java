// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. A Smartech message is posted as a notification by NotificationDisplayer.
package com.netcore.android.notification;

import android.content.Context;

import org.json.JSONObject;

public class SmartechMessageChecker {

    private static SmartechMessageChecker instance;

    private SmartechMessageChecker() {
    }

    public static synchronized SmartechMessageChecker getInstance() {
        if (instance == null) {
            instance = new SmartechMessageChecker();
        }
        return instance;
    }

    /** A Smartech push carries its sender under "smtSrc". */
    public boolean isSmartechMessage(JSONObject payload) {
        return "smartech".equalsIgnoreCase(payload.optString("smtSrc"));
    }

    public void storePushDeviceToken(Context context, String token) {
        context.getSharedPreferences("smartech_stand_in", Context.MODE_PRIVATE)
                .edit().putString("push_token", token).apply();
    }
}
