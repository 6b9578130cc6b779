/*
 * On a notification tap, this handler picks the deep link, logs the title with it, and sends an
 * explicit broadcast to OnClickBroadcastReceiver through the application context.
 */
package com.raltevik.epicon.utils.oneSignal

import android.content.Intent
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.OnClickBroadcastReceiver
import com.raltevik.epicon.utils.logs.LogWriter
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/**
 * A tapped OneSignal notification is handed to OnClickBroadcastReceiver, which opens MainActivity
 * with the notification's "custom_key" (or else its launch URL) as the deep link.
 */
class MyNotificationOpenedHandler : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        val notification = event.notification
        // optString gives an empty string for a missing key, and takeUnless turns that into null
        // so the launch URL is used instead. When both are absent, the intent carries no extra.
        val deepLink = notification.additionalData?.optString("custom_key").takeUnless { it.isNullOrBlank() }
            ?: notification.launchURL
        LogWriter.log("MyNotificationOpenedHandler", "opened: ${notification.title} -> $deepLink")
        val context = MyApplication.context
        val intent = Intent(context, OnClickBroadcastReceiver::class.java)
        deepLink?.let { intent.putExtra("custom_key", it) }
        context.sendBroadcast(intent)
    }
}
