// Stand-in for the missing parts of the Amazon Pay silent-pay SDK (amazonpay.silentpay), which no
// registry serves. Payment is not rebuilt: authorizing and charging always come back cancelled.
package amazonpay.silentpay;

import android.content.Intent;

public class ChargeResponse {

    private final String status;
    private final String transactionId;

    private ChargeResponse(String status, String transactionId) {
        this.status = status;
        this.transactionId = transactionId;
    }

    /** The charge result a flow returned, or null when it returned none. */
    public static ChargeResponse fromIntent(Intent result) {
        if (result == null || !result.hasExtra("CHARGE_STATUS")) {
            return null;
        }
        return new ChargeResponse(result.getStringExtra("CHARGE_STATUS"), result.getStringExtra("TRANSACTION_ID"));
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
