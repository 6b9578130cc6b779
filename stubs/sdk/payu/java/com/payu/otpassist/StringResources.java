// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.otpassist;

import com.raltevik.epicon.R;

/** The OTP screen's texts, kept with the app's strings. */
public final class StringResources {

    public static final int payu_otp_resend_otp = R.string.payu_otp_resend_otp;
    public static final int payu_confirming_your_payment_with_delay = R.string.payu_confirming_your_payment_with_delay;

    private StringResources() {
    }
}
