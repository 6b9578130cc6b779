// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Where the Amazon Pay flows land. With no Amazon Pay service, each flow is cancelled at once: the
 * cancel intent (when one was given) is sent and the result is RESULT_CANCELED.
 */
public class APayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent cancelIntent = getIntent().getParcelableExtra("CANCEL_INTENT");
        if (cancelIntent != null) {
            try {
                cancelIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger2.logError("APayActivity", "Cancel intent could not be sent", e);
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
