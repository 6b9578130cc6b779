package com.raltevik.epicon.utils.oneSignal

import android.content.Intent
import android.net.Uri
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.logs.LogWriter

/**
 * A tap on a push notification opens the main screen on a fresh task, as OnClickBroadcastReceiver
 * does. The notification's link (its "custom_key" data, else its launch URL) goes along as the
 * intent's data, which the main screen opens as a deep link.
 */
class MyNotificationOpenedHandler : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        val notification = event.notification
        val link = notification.additionalData?.optString("custom_key")?.takeIf { it.isNotEmpty() }
            ?: notification.launchURL?.takeIf { it.isNotEmpty() }
        LogWriter.log(TAG, "onClick: ${notification.notificationId} link: $link")
        try {
            val context = MyApplication.context
            val intent = Intent().setClassName(context, MAIN_ACTIVITY)
            link?.let { intent.data = Uri.parse(it) }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "MyNotificationOpenedHandler"
        private const val MAIN_ACTIVITY = "com.raltevik.epicon.ui.main.activity.MainActivity"
    }
}
