// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.otpassist;

/** The OTP session's settings; null until a session starts. */
public final class OtpAssistSession {

    public static Config config;

    private OtpAssistSession() {
    }

    public static final class Config {
        private final String paymentUrl;

        public Config(String paymentUrl) {
            this.paymentUrl = paymentUrl;
        }

        public String getPaymentUrl() {
            return paymentUrl;
        }
    }
}
