// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

import android.content.Context;
import android.net.Uri;

final class Validator {

    private Validator() {
    }

    static void checkContext(Context context) {
        requireNonNull(context, "Context");
    }

    static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    static void requireNonEmpty(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }

    static void validateUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!"https".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            throw new IllegalArgumentException("Invalid URL: " + url);
        }
    }
}
