// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.netcore.android.logger;

import android.util.Log;

public final class SMTLogger {

    private SMTLogger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** SDK-internal detail, logged at debug level. */
    public static void internal(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
