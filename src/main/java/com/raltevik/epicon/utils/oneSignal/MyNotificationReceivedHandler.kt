/*
 * Only logging happens here. onWillDisplay reads the title and never acts on the event, so the
 * default display goes ahead.
 */
package com.raltevik.epicon.utils.oneSignal

import com.raltevik.epicon.utils.logs.LogWriter
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent

/**
 * A OneSignal notification arriving while the app is in the foreground is logged and then shown
 * as usual.
 */
class MyNotificationReceivedHandler : INotificationLifecycleListener {
    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        LogWriter.log("MyNotificationReceivedHandler", "received: ${event.notification.title}")
    }
}
