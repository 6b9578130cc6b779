// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class EmiOfferInfo {

    private java.util.ArrayList<com.payu.india.Model.EMIOptionInOffers> creditCard;

    public void setCreditCard(java.util.ArrayList<com.payu.india.Model.EMIOptionInOffers> creditCard) {
        this.creditCard = creditCard;
    }

    private java.util.ArrayList<com.payu.india.Model.EMIOptionInOffers> debitCard;

    public void setDebitCard(java.util.ArrayList<com.payu.india.Model.EMIOptionInOffers> debitCard) {
        this.debitCard = debitCard;
    }
}
