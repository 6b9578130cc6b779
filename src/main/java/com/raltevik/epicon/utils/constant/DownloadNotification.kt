/*
 * Shows and updates one download notification, always posted under id 101 on a channel named from
 * string resources. getInstance builds a single instance, whose init creates that channel on
 * Android 8.0 and later. showNotification and notifyProgress write to one shared builder, so the
 * title, tap action and group set by the first stay in place when progress is posted, and
 * notificationCancel removes whatever id 101 shows.
 */
package com.raltevik.epicon.utils.constant

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.raltevik.epicon.R
import com.raltevik.epicon.download.DownloadService
import com.raltevik.epicon.utils.extensions.getNotificationManager

class DownloadNotification private constructor(private val context: Context) {


    private val builder = NotificationCompat.Builder(
        context,
        context.getString(R.string.epicon_download_channel_id)
    )
    private fun createNotificationChannel() {
        // Channels exist only from API 26; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.epicon_download_channel_id),
                context.getString(R.string.epicon_download_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(true)
            channel.canShowBadge()
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            context.getNotificationManager().createNotificationChannel(channel)
        }
    }

    fun notifyProgress(
        totalFileSizeDownloaded: Long,
        totalFileLength: Long
    ) {
        // Multiplying before dividing keeps precision: 2,500 of 10,000 bytes gives 25, whereas
        // dividing first would give 0 for any partial download. A zero total length throws
        // ArithmeticException.
        val progress =
            (totalFileSizeDownloaded * 100 / totalFileLength).toInt()
        builder.setProgress(100, progress, false)
        builder.setContentText("$progress%")
        builder.setSmallIcon(R.drawable.ic_video)
        NotificationManagerCompat.from(context).notify(101, builder.build())
    }

    fun showNotification(
        title: String,
        description: String,
        intent: Intent
    ) {
        // Needed when the activity is started from a context that is not an activity, such as a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("openDownloadFragment", true)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notification = builder.setOngoing(true)
            .setSmallIcon(R.drawable.ic_video)
            .setContentTitle(title)
            .setContentText(description)
            .setCategory("service")
            .setContentIntent(pendingIntent)
            .setGroup(DownloadService.getGroupKey())
            .setAutoCancel(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        NotificationManagerCompat.from(context).notify(101, notification)
    }

    fun notificationCancel() {
        context.getNotificationManager().cancel(101)
    }


    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads taking the
         * unlocked fast path.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: DownloadNotification? = null

        /**
         * Only the first context is kept; later calls return the same instance and ignore their
         * argument.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: DownloadNotification(context).also {
                    instance = it
                }
            }

    }

    init {
        createNotificationChannel()
    }
}
