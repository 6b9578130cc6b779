// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class PaymentDetails {

    private String additionalCharge;

    public void setAdditionalCharge(String additionalCharge) {
        this.additionalCharge = additionalCharge;
    }

    private String bankCode;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    private boolean bankDown;

    public void setBankDown(boolean bankDown) {
        this.bankDown = bankDown;
    }

    private String bankName;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    private java.util.ArrayList<com.payu.india.Model.PayuOffer> offers;

    public void setOffers(java.util.ArrayList<com.payu.india.Model.PayuOffer> offers) {
        this.offers = offers;
    }

    private boolean secureWebview;

    public void setSecureWebview(boolean secureWebview) {
        this.secureWebview = secureWebview;
    }

    private java.util.ArrayList<String> verificationModes;

    public void setVerificationModes(java.util.ArrayList<String> verificationModes) {
        this.verificationModes = verificationModes;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}
