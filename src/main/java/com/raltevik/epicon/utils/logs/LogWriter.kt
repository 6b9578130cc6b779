/*
 * The companion's JvmStatic methods are callable from Java. Null tags and messages are replaced so
 * that Log.d never receives null.
 */
package com.raltevik.epicon.utils.logs

import android.util.Log
import com.raltevik.epicon.BuildConfig

/** The app's log: every message goes to logcat under its tag; debugLog only in debug builds. */
class LogWriter {
    companion object {
        @JvmStatic
        fun log(tag: String?, message: String?) {
            Log.d(tag ?: "LogWriter", message ?: "null")
        }

        @JvmStatic
        fun debugLog(tag: String?, message: String?) {
            if (BuildConfig.DEBUG) log(tag, message)
        }
    }
}
