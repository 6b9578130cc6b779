// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the failures seen; there is no Amazon service to report them to. */
final class Analytics {

    private static final List<ErrorCodes.Failure> failures = new ArrayList<>();

    private Analytics() {
    }

    static void init(Context context) {
    }

    static synchronized void logFailure(ErrorCodes.Failure failure) {
        failures.add(failure);
    }
}
