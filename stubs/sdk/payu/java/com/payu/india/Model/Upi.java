// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

/**
 * Setters only here, so nothing stored reads back; the PayU model has getters.
 */
public class Upi {

    private String additionalCharge;

    public void setAdditionalCharge(String additionalCharge) {
        this.additionalCharge = additionalCharge;
    }

    private boolean bankDown;

    public void setBankDown(boolean bankDown) {
        this.bankDown = bankDown;
    }

    private java.util.ArrayList<com.payu.india.Model.PayuOffer> offers;

    public void setOffers(java.util.ArrayList<com.payu.india.Model.PayuOffer> offers) {
        this.offers = offers;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
