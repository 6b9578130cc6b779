package com.raltevik.epicon.utils.oneSignal

import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import com.raltevik.epicon.utils.logs.LogWriter

/**
 * A push that arrives while the app is in the foreground is logged and then shown as usual.
 */
class MyNotificationReceivedHandler : INotificationLifecycleListener {

    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        val notification = event.notification
        LogWriter.log(TAG, "onWillDisplay: ${notification.notificationId} ${notification.title}")
    }

    companion object {
        private const val TAG = "MyNotificationReceivedHandler"
    }
}
