/*
 * Downloads one video through the system DownloadManager inside a WorkManager worker and reports
 * its progress through notifications and local broadcasts. doWork calls downloadFile, which
 * enqueues the request and then polls DownloadManager on the worker thread until the download
 * finishes. Each running poll goes through updateProgressNotification. On success, publishResults
 * moves the file into the app's files folder and posts a completion notice. The only state shared
 * across calls is downloadSucceeded, which downloadFile sets and doWork reads to choose the
 * worker's Result.
 */
package com.raltevik.epicon.ui.downloads.work_manager

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.raltevik.epicon.R
import com.raltevik.epicon.utils.logs.AppLog
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

class FileDownloadWorkerUsingDownloadManager(
    private val context: Context, parameters: WorkerParameters
) : Worker(context, parameters) {

    /**
     * Set to true only in the STATUS_SUCCESSFUL branch of downloadFile; doWork reads it after that
     * call returns, so a failed, removed or unfinished download leaves it false.
     */
    private var downloadSucceeded = false


    /**
     * Moves the file by copying it to outputPath, replacing any existing file with the same name,
     * and then deleting the source. Any exception is logged and swallowed, so a failed copy skips
     * the delete, leaves the source where it was, and the caller carries on.
     */
    private fun moveFile(inputPath: String, inputFile: String, outputPath: String) {
        try {
            File("$inputPath/$inputFile").copyTo(File(outputPath, inputFile), overwrite = true)
            File("$inputPath/$inputFile").delete()
            AppLog.log("FILE_DOWNLOAD_MEDIA", "FILE_MOVED: $inputFile  TO  $outputPath")
        } catch (e: Exception) {
            AppLog.log(
                "FILE_DOWNLOAD_MEDIA",
                "moveFileException:  inputPath=$inputPath   outputPath=$outputPath   ${e.message}"
            )
        }
    }


    /**
     * Called once per successful download, in this order: a finished 100/100 bar, a "completed"
     * local broadcast, a log line, the file move and then a separate tappable notification.
     */
    private fun publishResults(
        contentId: Int,
        showTitle: String,
        fileExt: String,
        outputPath: String,
        outputFile: File
    ) {
        val notification = NotificationCompat.Builder(context, "DOWNLOADS_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_video)
            .setContentTitle(showTitle)
            .setContentText(context.getString(R.string.download_completed))
            .setSubText(null)
            .setProgress(100, 100, false)
            .setColor(Color.WHITE)
            .setLargeIcon(null)
            .setOnlyAlertOnce(true)

        // Uses id 121, the same id as the progress and foreground notifications, so this full bar
        // replaces the running one rather than adding a second entry.
        NotificationManagerCompat.from(context).notify(121, notification.build())

        val intent = Intent("WORK_MANAGER_FILE_DOWNLOAD_ACTION")
        intent.putExtra("FILE_DOWNLOAD_STATUS", "DOWNLOAD_STATUS_COMPLETED")
        intent.putExtra("DOWNLOAD_EXTRA_CONTENT_ID", contentId)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        AppLog.log(
            "FILE_DOWNLOAD_MEDIA",
            "publishResults - contentId - $contentId  AND  outputPath - ${outputFile.absolutePath}"
        )
        // Looks for showTitle + fileExt in the downloaded file's folder. downloadFile passes its
        // showFileName here as showTitle, so this is the name given to
        // setDestinationInExternalFilesDir. The !! on parent throws if the path has no parent
        // folder.
        moveFile(
            outputFile.parent!!, showTitle + fileExt, context.filesDir.absolutePath +
                    "/MEDIA APP/test.user@mail.example/$outputPath"
        )
        showCompletionNotification(showTitle)

    }

    /**
     * Posts under id 131, apart from 121, so later updates to the progress notification cannot
     * replace it. Tapping it starts DownloadActivityWorkManager in a new, cleared task, and the
     * notification then cancels itself. Request code 0 with FLAG_UPDATE_CURRENT means every call
     * reuses one PendingIntent.
     */
    @SuppressLint("RestrictedApi")
    private fun showCompletionNotification(showTitle: String) {
        val notificationIntent = Intent(context, DownloadActivityWorkManager::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, "DOWNLOADS_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_video)
            .setContentTitle(showTitle)
            .setContentText(context.getString(R.string.download_completed))
            .setColor(Color.WHITE)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setLargeIcon(null)

        NotificationManagerCompat.from(context).notify(131, notification.build())
    }

    /**
     * Blocks the calling worker thread until the download leaves the running states. Pending or
     * paused statuses match no branch, so the loop simply queries again.
     */
    private fun downloadFile(
        context: Context,
        contentId: Int,
        showTitle: String,
        showFileName: String,
        showFileExt: String,
        dirType: String,
        url: String
    ) {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        // The system's own notification is hidden because this worker posts its own progress
        // notifications.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        // The file lands in the app's external files directory, under subfolder dirType, named
        // showFileName + showFileExt.
        request.setDestinationInExternalFilesDir(context, dirType, showFileName + showFileExt)
        val downloadReference = dm.enqueue(request)
        var progressPercent: Int = 0
        var downloadFinished = false
        var downloaded: Long = 0L
        // Poll the download manager until the download succeeds or fails
        while (!downloadFinished) {
            val q = DownloadManager.Query().setFilterById(downloadReference)
            val cursor: Cursor = dm.query(q)
            // An empty cursor means DownloadManager has no row for this id, for example after
            // removal; that ends the loop without success.
            if (cursor.moveToFirst()) {
                when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_RUNNING -> {
                        val total: Long =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // While the total size is unknown (not positive), percent and byte count
                        // keep their previous values. Example: 25,000,000 of 100,000,000 bytes
                        // gives 25.
                        if (total > 0) {
                            downloaded =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            progressPercent = (downloaded * 100 / total).toInt()
                        }

                        updateProgressNotification(
                            contentId,
                            showFileName,
                            progressPercent,
                            downloaded,
                            total
                        )
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        downloadFinished = true
                        downloadSucceeded = true
                        progressPercent = 100

                        // COLUMN_LOCAL_URI holds a file URI; its path becomes the File handed on,
                        // and the !! throws if the URI has no path.
                        val fileUri = cursor.getString(
                            cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        )
                        // Argument order matters: showFileName becomes publishResults' showTitle,
                        // and showTitle becomes its outputPath subfolder.
                        publishResults(
                            contentId,
                            showFileName,
                            showFileExt,
                            showTitle,
                            File(Uri.parse(fileUri).path!!),
                        )
                    }
                    // A failure only ends the loop; downloadSucceeded stays false, so doWork
                    // returns failure.
                    DownloadManager.STATUS_FAILED -> {
                        downloadFinished = true
                    }
                }
            } else {
                downloadFinished = true
            }
            // Each pass opens a new cursor, so it is closed at the end of every pass rather than
            // once after the loop.
            cursor.close()

        }

    }

    /**
     * Rebuilds notification 121 on every running poll and broadcasts the same percent locally with
     * the content id. The sub text uses integer division by 1,000,000, so 25,500,000 of
     * 100,000,000 bytes shows "25mb/100mb".
     */
    private fun updateProgressNotification(
        contentId: Int,
        showTitle: String,
        progress: Int,
        downloaded: Long,
        total: Long
    ) {
        val notification = NotificationCompat.Builder(context, "DOWNLOADS_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_video)
            .setContentTitle(showTitle)
            .setContentText("$progress%")
            .setSubText("${downloaded / 1000000}mb/${total / 1000000}mb")
            .setProgress(100, progress, false)
            .setColor(Color.WHITE)
            .setLargeIcon(null)
            .setOnlyAlertOnce(true)

        NotificationManagerCompat.from(context).notify(121, notification.build())

        val intent = Intent("WORK_MANAGER_FILE_DOWNLOAD_ACTION")
        intent.putExtra("FILE_DOWNLOAD_STATUS", "DOWNLOAD_STATUS_PROGRESS")
        intent.putExtra("DOWNLOAD_EXTRA_CONTENT_ID", contentId)
        intent.putExtra("DOWNLOAD_EXTRA_PROGRESS", progress)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)


    }


    /**
     * Runs the whole download synchronously on the worker thread. The result depends only on
     * downloadSucceeded, so a move or notification error after a successful download still yields
     * success.
     */
    override fun doWork(): Result {



        val ci = 57764

        val st = "Jab We Met"
        val sf = ".mp4"
        val dt = "Movies"

        val su = "https://vod.example/test/jab-we-met/320p.mp4"
        downloadFile(
            context,
            ci,
            dt,
            st,
            sf,
            context.filesDir.absolutePath + "/MEDIA APP/test.user@mail.example",
            su
        )

        return if (downloadSucceeded) Result.success() else Result.failure()
    }

    /**
     * Shares id 121 with the progress updates, so those updates replace this initial "downloading"
     * notification. It is posted directly and also returned in an already-completed future.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val notification = NotificationCompat.Builder(context, "DOWNLOADS_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_video)
            .setContentTitle(context.getString(R.string.downloading))
            .setColor(Color.WHITE)
            .setAutoCancel(true)
            .setLargeIcon(null)
        NotificationManagerCompat.from(context).notify(121, notification.build())
        return Futures.immediateFuture(ForegroundInfo(121, notification.build()))

    }

    companion object

}
