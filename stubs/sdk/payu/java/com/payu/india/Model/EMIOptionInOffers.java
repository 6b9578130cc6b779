// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class EMIOptionInOffers {

    private String bankCode;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    private String cardType;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> tenureOptions;

    public void setTenureOptions(java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> tenureOptions) {
        this.tenureOptions = tenureOptions;
    }
}
