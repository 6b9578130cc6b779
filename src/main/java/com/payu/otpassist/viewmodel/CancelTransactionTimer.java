/*
 * Waits the given time, then uses the view model's state and the shared session config to decide
 * whether a cancel request can be sent. The timeout error and clean-up follow whenever the payment
 * is not being confirmed.
 */
package com.payu.otpassist.viewmodel;

import android.os.CountDownTimer;

import com.payu.otpassist.OtpAssistSession;
import com.payu.otpassist.network.PayUNetworkData;
import com.payu.otpassist.network.PayUNetworkHandler;
import com.payu.otpassist.utils.ConnectivityChecker;

/**
 * CancelTransactionTimer is a CountDownTimer implementation used for tracking Bank page timeout.
 * When the timer ends while the payment is not being confirmed, a cancelTransaction API call is made
 * and a timeout error is reported.
 */
public final class CancelTransactionTimer extends CountDownTimer {
    public final OtpViewModel viewModel;

    /**
     * Creates the CancelTransactionTimer instance
     */
    public CancelTransactionTimer(OtpViewModel viewModel, long duration) {
        // Ticks are ignored, so the one-second interval has no effect and only onFinish acts.
        super(duration, 1000);
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
   //No use
    }

    @Override
    public void onFinish() {
        if (!viewModel.isPaymentConfirming) {
            if (ConnectivityChecker.INSTANCE.isNetworkAvailable(viewModel.context)) {
                if (viewModel.paymentId != null &&
                        OtpAssistSession.config != null &&
                        OtpAssistSession.config.getPaymentUrl() != null) {
                    final PayUNetworkHandler PayUNetworkHandler = new PayUNetworkHandler();
                    final PayUNetworkData data = new PayUNetworkData();
                    // For a payment URL P and payment id 123, the request goes to P +
                    // "payuAuth?enableRetry=1&mihpayid=123&status=6".
                    data.setUrl(OtpAssistSession.config.getPaymentUrl() + "payuAuth?enableRetry=1&mihpayid=" + viewModel.paymentId + "&status=6");
                    data.setType("cancelTransaction");
                    viewModel.logApiRequest(data.getUrl(), data.getRequest(), data.getRequestType());
                    PayUNetworkHandler.executeApi(data, viewModel);
                }
            } else {
                // When offline, the no-internet error is reported and then the timeout error below
                // as well, so cleanUp runs twice.
                viewModel.cleanUp();
                viewModel.reportError("1001",
                        "No Internet",
                        "cancelTransaction");
            }
            // This is reached whether or not the cancel call was sent, so an online session
            // without a payment id gets only this error.
            viewModel.reportError("1006",
                    "Bank page timed out, please verify with your server.",
                    "showWaitOtpTimerTransactionValidity");
            viewModel.cleanUp();
        }
    }
}
