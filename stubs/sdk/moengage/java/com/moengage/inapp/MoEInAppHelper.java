// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.inapp;

import android.app.Activity;

import com.moengage.inapp.listeners.InAppMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoEInAppHelper {

    private static MoEInAppHelper instance;

    private final List<InAppMessageListener> listeners = new CopyOnWriteArrayList<>();

    private MoEInAppHelper() {
    }

    public static synchronized MoEInAppHelper getInstance() {
        if (instance == null) {
            instance = new MoEInAppHelper();
        }
        return instance;
    }

    public void registerListener(InAppMessageListener listener) {
        // This stub keeps listeners but never calls them, while MoEngage calls them as in-app
        // campaigns show and close.
        listeners.add(listener);
    }

    /** No campaigns reach this device, so there is nothing to show. */
    public void showInApp(Activity activity) {
    }
}
