/*
 * Forwards to LogWriter.log, so these messages reach logcat in every build.
 */
package com.raltevik.epicon.utils.logs

/** Logging of the download and streaming paths, through the app's log. */
object AppLog {
    @JvmStatic
    fun log(tag: String?, message: String?) = LogWriter.log(tag, message)
}
