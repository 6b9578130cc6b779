// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class PaymentOptionOfferinfo {

    private String paymentCode;

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    private String paymentType;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
