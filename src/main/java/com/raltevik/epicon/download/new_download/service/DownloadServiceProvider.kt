/*
 * Builds at most one download manager per process, backed by the download database, and returns
 * that same instance to every caller.
 */
package com.raltevik.epicon.download.new_download.service

import android.content.Context
import com.raltevik.epicon.download.new_download.manager.DownloadConfig
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.manager.DownloadManagerImpl
import com.raltevik.epicon.model.download.db.DBController

/**
 * Hands out the one download manager of the app, so every screen sees the same running
 * downloads; it stores its state in the app's download database.
 */
object DownloadServiceProvider {

    fun getDownloadManager(context: Context): DownloadManager =
        DownloadManagerFactory.getDownloadManager(context)

    object DownloadManagerFactory {
        @Volatile
        private var instance: DownloadManager? = null

        fun getDownloadManager(context: Context): DownloadManager {
            // Double-checked locking: the @Volatile read skips the lock once the manager exists,
            // and the second check inside synchronized stops two threads that both saw null from
            // building two managers. Only the application context reaches the database, so no
            // screen is held.
            return instance ?: synchronized(this) {
                instance ?: DownloadManagerImpl(DownloadConfig().apply {
                    setDatabase(DBController.getInstance(context.applicationContext))
                }).also { instance = it }
            }
        }
    }
}
