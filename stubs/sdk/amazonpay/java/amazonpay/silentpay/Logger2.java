// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

import android.util.Log;

final class Logger2 {

    private Logger2() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
