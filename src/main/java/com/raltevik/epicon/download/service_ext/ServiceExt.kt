/*
 * Fetches Android system services by name, with the type chosen by the caller; getDownloadManager
 * uses this to return the platform's download service.
 */
@file:JvmName("ServiceExtKt")

package com.raltevik.epicon.download.service_ext

import android.app.DownloadManager
import android.content.Context

/**
 * Returns the platform download service, not the app's own DownloadManager.
 */
fun getDownloadManager(context: Context): DownloadManager =
    getSystemServiceByName(context, Context.DOWNLOAD_SERVICE)

/**
 * Looks up a system service by its name and casts it to the type the caller expects.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getSystemServiceByName(context: Context, name: String): T {
    // Unchecked cast: a wrong T shows up as ClassCastException at the caller, and an unknown
    // service name yields null.
    return context.getSystemService(name) as T
}
