// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. A Smartech message is posted as a notification by NotificationDisplayer.
package com.netcore.android;

import android.content.Context;

import java.lang.ref.WeakReference;

public class Smartech {

    private static Smartech instance;

    private boolean fcmDisabled;

    private Smartech() {
    }

    public static synchronized Smartech getInstance(WeakReference<Context> context) {
        if (instance == null) {
            instance = new Smartech();
        }
        return instance;
    }

    public boolean getFCMDisabled() {
        return fcmDisabled;
    }
}
