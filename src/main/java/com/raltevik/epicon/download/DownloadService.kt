/*
 * Runs a single video download in a started foreground service by handing the URL to the system
 * DownloadManager and polling its row for progress. onCreate builds the ongoing notification and
 * registers two receivers: one for the system's download-complete broadcast and one for the
 * notification's Cancel action. onStartCommand stores the path and file name, then launches
 * startDownload on an IO coroutine. That coroutine stores the enqueued id in downloadId, which
 * both receivers and stopForegroundService read. Progress and results go through DownloadCallbacks
 * to the shared notification builder and the static ProgressListener.
 */
package com.raltevik.epicon.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.raltevik.epicon.R
import com.raltevik.epicon.download.service_ext.getDownloadManager
import com.raltevik.epicon.ui.downloads.DownloadActivity
import com.raltevik.epicon.utils.NotificationUtils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getNotificationManager
import com.raltevik.epicon.utils.logs.AppLog
import java.io.File
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadService : Service() {



    /**
     * Inner-class instance, so its methods reach the service's notification builder and the
     * companion's listener.
     */
    private val callbacks = DownloadCallbacks()
    /**
     * startDownload calls this with (downloaded bytes, total bytes, percent, file id). The first
     * value lands in updateDownloadProgress's downloadId parameter, and the last one in
     * updateProgress's downloadStatus parameter.
     */
    private val progressCallback: (Long, Long, Int, Int) -> Unit = { downloadId, downloadSize, progress, downloadStatus -> callbacks.updateProgress(progress, downloadStatus, downloadId, downloadSize) }

    /**
     * Stays 0 until startDownload enqueues. completeReceiver matches broadcasts against it, and
     * stopForegroundService removes the download by it.
     */
    private var downloadId = 0L;
    /**
     * Loop flag for startDownload's polling. stopForegroundService clears it, which also ends that
     * loop on its next check.
     */
    private var isDownloading = false
    /**
     * Assigned only in startForegroundService, so every update method needs onCreate to have run
     * first.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Overwritten by each onStartCommand that has an action; completeReceiver and finishDownload
     * read the latest values.
     */
    private var downloadPath: String? = ""
    private var fileName: String? = ""

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.log("DOWNLOAD_SERVICE", "onCreate: SERVICE CREATED")
        // A fresh instance has isDownloading false, so creation takes the startForegroundService
        // branch.
        if (isDownloading) {
            stopForegroundService(true)
        } else {
            startForegroundService()
        }
    }

    override fun onDestroy() {
        AppLog.log("DOWNLOAD_SERVICE", "onDestroy: Service Destroyed")
        // completeReceiver may already have been unregistered in finishDownload.
        try {
            applicationContext.unregisterReceiver(completeReceiver)
        } catch (e: IllegalArgumentException) {
        }
        // Both receivers were registered on applicationContext, so they must be unregistered there
        // too.
        applicationContext.unregisterReceiver(cancelReceiver)
        super.onDestroy()
    }

    open class BaseDownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action
        }
    }

    /**
     * Fires for every DownloadManager completion in the app, so the id check skips downloads this
     * service did not enqueue.
     */
    private val completeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (id == downloadId) {
                AppLog.log("DOWNLOAD_SERVICE", "onReceive: Complete download")
                // Resolves path/fileName inside the app-specific external files directory and
                // hands it to finishDownload for moving.
                val myDownloadPath = getExternalFilesDir("$downloadPath/$fileName")
                NotificationUtils.INSTANCE.createNotification(context, "Khatta Meeta", "DOWNLOAD COMPLETED", "")

                if (myDownloadPath != null) {
                    finishDownload(myDownloadPath)
                }
            }
        }
    }

    /**
     * Adapters between the polling code and the service's notification methods. Each one forwards
     * only the arguments the target method takes.
     */
    inner class DownloadCallbacks {
        fun notifyStatus(downloadId: Int) {
            notifyListenerStatus(downloadId)
        }

        fun publishResults(downloadId: Int, downloadFileName: String, downloadSize: Int, downloadStatus: Long, downloadId1: Long) {
            updateDownloadComplete(downloadSize, downloadStatus, downloadId1)
        }

        fun updateProgress(progress: Int, downloadStatus: Int, downloadId: Long, downloadSize: Long) {
            updateDownloadProgress(progress, downloadId, downloadSize)
        }
    }

    /**
     * Reached through the notification's Cancel action broadcast. It stops the service and reports
     * the current downloadId, narrowed to Int, as a status.
     */
    private val cancelReceiver = object : BaseDownloadReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
            AppLog.log("DOWNLOAD_SERVICE", "onReceive: DOWNLOAD CANCELLED")
            stopForegroundService(true)
            callbacks.notifyStatus(downloadId.toInt())
        }
    }

    /**
     * Values are shown in whole units of 1,000,000 bytes. For example, 25,000,000 of 100,000,000
     * bytes at 25 gives "25%" and "25mb/100mb". A progress of 100 is skipped, so the final update
     * is left to updateDownloadComplete.
     */
    private fun updateDownloadProgress(progress: Int, downloadId: Long, downloadSize: Long) {
        if (progress != 100) {
            notificationBuilder.setContentText("$progress%")
            notificationBuilder.setSubText("${downloadId / 1000000}mb/${downloadSize / 1000000}mb")
            notificationBuilder.setProgress(100, progress, false)
            listener?.onProgressChanged(progress)
            // Reusing id 7765, the foreground notification's id, replaces that notification in
            // place rather than adding a new one.
            getNotificationManager(this).notify(7765, notificationBuilder.build())
        }
    }

    /**
     * Through publishResults, progress receives the percent, downloadId the downloaded bytes and
     * downloadSize the total. So 100,000,000 of 100,000,000 bytes shows "10000/10000".
     */
    private fun updateDownloadComplete( progress: Int, downloadId: Long, downloadSize: Long) {
        AppLog.log("DOWNLOAD_SERVICE", "updateDownloadComplete: Download Completed")
        notificationBuilder.setContentText("Download Completed")
        notificationBuilder.setSubText("${downloadId / 10000}/${downloadSize / 10000}")
        notificationBuilder.setProgress(100, progress, false)
        listener?.onProgressChanged(progress)
        getNotificationManager(this).notify(7765, notificationBuilder.build())
    }

    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = getString(R.string.epicon_download_channel_name)
            // Uses the same channel id as the builder in startForegroundService. Re-creating an
            // existing channel id leaves the user's settings for it unchanged.
            val mChannel = NotificationChannel(getString(R.string.epicon_download_channel_id), name, NotificationManager.IMPORTANCE_HIGH)
            mChannel.setShowBadge(true)
            mChannel.canShowBadge()
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            val notificationService = getNotificationManager(this)
            notificationService.createNotificationChannel(mChannel)
        }
    }

    /**
     * Sets only the builder's large icon. The notification already built and posted does not
     * change until the next progress or completion update rebuilds it. An existing file that fails
     * to decode falls back to the app icon.
     */
    private fun setNotificationImage(imagePath: String) {
        val imgFile = File(imagePath)
        if (imgFile.exists()) {
            val bitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap)
            } else {
                val assetManager = resources
                val defaultImage = BitmapFactory.decodeResource(assetManager, R.drawable.epic_app_icon)
                notificationBuilder.setLargeIcon(defaultImage)
            }
        } else {
            AppLog.log("DOWNLOAD_SERVICE", "getImageFromFilePath: FILE NOT EXIST")
        }
    }

    /**
     * Copies the downloaded file under the "USER_ID/Movie" path, overwriting any existing target.
     * The finally block runs even when the copy fails, so the temp file is deleted and the service
     * stops either way.
     */
    private fun finishDownload(tempFile: File) {
        val targetFile = File(ConstantFunctions.getPath(this, "USER_ID/Movie"), fileName ?: "")

        try {
            tempFile.copyTo(targetFile, true)
        } catch (e: IOException) {
            print(e.printStackTrace())
        } finally {
            tempFile.delete()
            // The try in onDestroy exists because of this unregister.
            applicationContext.unregisterReceiver(completeReceiver)
            stopForegroundService(true)
        }
    }

    /**
     * result 0 with a file reports completion. Any other result, or a null file, reports the
     * service's downloadId as a status instead.
     */
    private fun publishResults(myDownloadPath: File?, result: Int, fileName: Int, downloadSize: Int, downloadStatus: Long, downloadId: Long) {
        AppLog.log("DOWNLOAD_SERVICE", "publishResults: Result Published $result")
        if (result == 0) {
            if (myDownloadPath != null) {
                callbacks.publishResults(fileName, myDownloadPath.path, downloadSize, downloadStatus, downloadId)
            }
        } else {
            callbacks.notifyStatus(this.downloadId.toInt())
        }
    }

    private fun startForegroundService() {
        AppLog.log("FOREGROUND_SERVICE", "startForegroundService: SERVICE STARTED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2()
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system.
        ContextCompat.registerReceiver(applicationContext, completeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val notificationIntent = Intent(this, DownloadActivity::class.java)
        val cancelIntent = Intent("action_cancel_download")

        val cancelIntentFilter = IntentFilter()
        cancelIntentFilter.addAction("action_cancel_download")
        ContextCompat.registerReceiver(applicationContext, cancelReceiver, cancelIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        val cancelPendingIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE)
        // The channel id must match createNotificationChannel2's, or posting on Android O and
        // later has no channel.
        notificationBuilder = NotificationCompat.Builder(this, getString(R.string.epicon_download_channel_id))

        val notification = notificationBuilder
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_video)
                .setContentTitle("EpicOn Video Downloading")
                .setContentText("0%")
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .setGroup(groupKey)
                .addAction(R.drawable.ic_video, "Cancel", cancelPendingIntent)
                .setAutoCancel(true)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build()

        getNotificationManager(this).notify(7765, notification)
        val image = ConstantFunctions.getPath(this, "USER_ID/Movie/Khatta Meetha.JPEG")
        setNotificationImage(image ?: "")
        // Same id 7765 as the notify above, so the foreground notification and the progress
        // updates share one entry.
        startForeground(7765, notification)
    }

    private fun stopForegroundService(removeNoti: Boolean) {
        AppLog.log("DOWNLOAD_SERVICE", "stopForegroundService: SERVICE STOPPED")
        // Every caller in this class passes true. That path also removes the DownloadManager
        // entry, which deletes any partial file. Cancelling scope means later launches on it will
        // not run, and stopSelf ends the service.
        if (removeNoti) {
            getNotificationManager(this).cancel(7765)
            isDownloading = false
            val downloadManager = getDownloadManager(this)
            downloadManager.remove(downloadId)
            scope.cancel()
            stopSelf()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later, DETACH would keep the notification after leaving the
            // foreground. REMOVE clears it.
            stopForeground(if (removeNoti) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(true)
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Intents without an action are ignored. For every other action the extras are read first,
        // so even the no-op actions overwrite downloadPath and fileName.
        if (intent.action != null) {
            val id = intent.getIntExtra("downloadId", 0)
            val url = intent.getStringExtra("extra_download_url")
            downloadPath = intent.getStringExtra("extra_download_path")
            fileName = intent.getStringExtra("extra_download_file_name")
            when (intent.action) {
                "ACTION_START_FOREGROUND_SERVICE" -> {
                    scope.launch {
                        startDownload(id, url, downloadPath, fileName)
                    }
                }
                "ACTION_PAUSE" -> {}
                "ACTION_RESUME" -> {}
                "ACTION_REMOVE" -> {}
                "ACTION_RETRY" -> {}
                "ACTION_DOWNLOAD_COMPLETED" -> {}
                "ACTION_STOP_FOREGROUND_SERVICE" -> stopForegroundService(true)
            }
        }
        // START_NOT_STICKY keeps the system from restarting the service after it is killed, which
        // would otherwise leave a started service with no download.
        return START_NOT_STICKY
    }

    @SuppressLint("Range")
    private suspend fun startDownload(fileId: Int, url: String?, path: String?, fileName: String?) {
        withContext(Dispatchers.IO) {
            try {
                val downloadUrl = Uri.parse(url)
                val request = DownloadManager.Request(downloadUrl).apply {
                    // Hides the system's own notification so that only this service's notification
                    // shows progress.
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    setMimeType("video/mp4")
                    setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    setDestinationInExternalFilesDir(this@DownloadService, path, fileName)
                }
                // Written from the IO thread and read by the receivers on the main thread.
                downloadId = getDownloadManager(this@DownloadService).enqueue(request)
                val query = DownloadManager.Query().apply {
                    setFilterById(downloadId)
                }
                var downloadedFile: File? = null
                var result = 1
                var downloadProcess = 0
                var downloadedBytes = 0L
                var totalBytes = 0L
                isDownloading = true
                while (isDownloading) {
                    val cursor = getDownloadManager(this@DownloadService).query(query)
                    // A missing row means the download was removed or the cursor was unavailable.
                    // This path reports failure, clears the progress display with zeros and
                    // returns without reaching the final publishResults.
                    if (cursor == null || !cursor.moveToFirst()) {
                        publishResults(downloadedFile, 1, fileId, downloadProcess, downloadedBytes, totalBytes)
                        isDownloading = false
                        getDownloadManager(this@DownloadService).remove(downloadId)
                        progressCallback(0L, 0L, 0, fileId)
                        callbacks.notifyStatus(fileId)
                        return@withContext
                    }

                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(statusIndex)

                    // Only success and failure end the loop. Pending, running and paused rows keep
                    // polling.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val downloadFileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            downloadedFile = File(URI(downloadFileUri))

                            isDownloading = false
                            result = 0
                        }
                        DownloadManager.STATUS_FAILED -> {
                            isDownloading = false
                            result = 1
                        }
                    }

                    val downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    downloadedBytes = cursor.getLong(downloadedIndex)
                    val sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    totalBytes = cursor.getLong(sizeIndex)
                    // Integer percent: 25,000,000 * 100 / 100,000,000 = 25.
                    downloadProcess = (downloadedBytes * 100 / totalBytes).toInt()
                    progressCallback(downloadedBytes, totalBytes, downloadProcess, fileId)
                    cursor.close()
                }
                // Reached when the loop ends through success, failure or an outside stop. result
                // stays 1 unless the success branch set it to 0.
                publishResults(downloadedFile, result, fileId, downloadProcess, downloadedBytes, totalBytes)
            } catch (e: Exception) {
                // The catch covers the whole request, including URL parsing and cursor reads, so
                // errors only reach the log.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Only used to form groupKey; the value is not read anywhere else.
         */
        private var groupKeySeed: Int = 2051534756
        private val groupKey  = groupKeySeed.toString()

        fun getGroupKey(): String {
            return groupKey
        }

        /**
         * Stored in the companion, so the listener is shared by every service instance until it is
         * replaced or set to null.
         */
        fun setListener(listener1: ProgressListener?) {
            listener = listener1
        }

        private var listener: ProgressListener? = null
    }

    /**
     * Called with download or file ids narrowed to Int rather than DownloadManager status codes.
     */
    private fun notifyListenerStatus(status: Int) {
        listener?.onStatusChanged(status)
    }

    /**
     * onProgressChanged receives 0–100 percent values. onStatusChanged receives the Int ids passed
     * through notifyStatus.
     */
    interface ProgressListener {
        fun onProgressChanged(progress: Int)
        fun onStatusChanged(status: Int)
    }
}
