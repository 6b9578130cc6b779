// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.otpassist.network;

import com.payu.otpassist.viewmodel.OtpViewModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Makes an OTP Assist call off the main thread; a failed call is reported to the view model. */
public class PayUNetworkHandler {

    /**
     * Sends a bodiless GET and drops the response; PayU's handler sends the request and passes its
     * response on.
     */
    public void executeApi(PayUNetworkData data, OtpViewModel viewModel) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code >= 400) {
                    viewModel.reportError(String.valueOf(code), "HTTP " + code, data.getRequestType());
                }
            } catch (IOException e) {
                viewModel.reportError("1002", String.valueOf(e.getMessage()), data.getRequestType());
            }
        }).start();
    }
}
