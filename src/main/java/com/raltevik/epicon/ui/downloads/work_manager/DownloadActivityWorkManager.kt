/*
 * Turns local broadcasts on one action into the status line of this screen. The binding is
 * inflated in onCreate, and the receiver listens from onStart to onStop. Each broadcast rewrites a
 * single text view, so only broadcasts sent while the screen is started are shown.
 */
package com.raltevik.epicon.ui.downloads.work_manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ActivityDownloadWorkManagerBinding

/**
 * Opened from the notification of FileDownloadWorkerUsingDownloadManager: shows how far that
 * worker's download has got, from the progress and completion broadcasts it sends.
 */
class DownloadActivityWorkManager : AppCompatActivity() {

    private lateinit var binding: ActivityDownloadWorkManagerBinding

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A progress broadcast whose progress extra is 42 shows the downloading string
            // followed by "42%", and one with no progress extra shows 0%. Any other or missing
            // status leaves the text as it was.
            binding.tvDownloadWorkManager.text = when (intent.getStringExtra("FILE_DOWNLOAD_STATUS")) {
                "DOWNLOAD_STATUS_PROGRESS" ->
                    "${getString(R.string.downloading)} ${intent.getIntExtra("DOWNLOAD_EXTRA_PROGRESS", 0)}%"
                "DOWNLOAD_STATUS_COMPLETED" -> getString(R.string.download_completed)
                else -> binding.tvDownloadWorkManager.text
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadWorkManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Each registration here is paired with one removal in onStop. The binding is already set
        // by onCreate, so onReceive can always use it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("WORK_MANAGER_FILE_DOWNLOAD_ACTION"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onStop()
    }
}
