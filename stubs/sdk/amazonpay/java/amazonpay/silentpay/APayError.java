// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

import android.content.Intent;

public class APayError {

    static final String EXTRA_ERROR_TYPE = "APAY_ERROR_TYPE";
    static final String EXTRA_ERROR_MESSAGE = "APAY_ERROR_MESSAGE";

    private final String type;
    private final String message;

    private APayError(String type, String message) {
        this.type = type;
        this.message = message;
    }

    /** The error a flow returned, or null when it returned none. */
    public static APayError fromIntent(Intent result) {
        if (result == null || !result.hasExtra(EXTRA_ERROR_TYPE)) {
            return null;
        }
        return new APayError(result.getStringExtra(EXTRA_ERROR_TYPE), result.getStringExtra(EXTRA_ERROR_MESSAGE));
    }

    public String getMessage() {
        return message;
    }
}
