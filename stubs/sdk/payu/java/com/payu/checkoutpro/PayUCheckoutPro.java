// Stand-in for PayU Checkout Pro (com.payu.base / com.payu.checkoutpro / com.payu.ui), whose served
// 1.8.0 lacks members the app calls; all of Checkout Pro is stood in, written from the app's calls.
// Payment is not rebuilt: every checkout answers "cancelled, no transaction started", unless a
// test has called answerNextCheckoutPaidForTest first.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

public final class PayUCheckoutPro {

    private static String testPaidResponse;

    private PayUCheckoutPro() {
    }

    /**
     * Test hook only: the next checkout answers paid, handing the listener this payuResponse JSON.
     */
    public static synchronized void answerNextCheckoutPaidForTest(String payuResponseJson) {
        testPaidResponse = payuResponseJson;
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        // This stub ignores the activity, params and config, while PayU Checkout Pro opens its
        // payment screen with them.
        final String paid;
        synchronized (PayUCheckoutPro.class) {
            paid = testPaidResponse;
            testPaidResponse = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid != null) {
                HashMap<String, Object> response = new HashMap<>();
                response.put("payuResponse", paid);
                listener.onPaymentSuccess(response);
            } else {
                listener.onPaymentCancel(false);
            }
        });
    }
}
