// Stand-in for the missing parts of the Smartech push SDK (com.pritanor.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.pritanor.android.notification;

import android.content.Context;

import com.pritanor.android.logger.SMTLogger;

public class NotificationDisplayer {

    private final PushNotificationListener listener;

    public NotificationDisplayer(PushNotificationListener listener) {
        this.listener = listener;
    }

    public void display(Context context, String payload, int source, boolean fromInbox) {
        SMTLogger.i("NotificationDisplayer", "Smartech push not rendered: " + payload);
    }
}
