// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class CardsOfferInfo {

    private com.payu.india.Model.BankOfferInfoCards bankOfferInfoCards;

    public void setBankOfferInfoCards(com.payu.india.Model.BankOfferInfoCards bankOfferInfoCards) {
        this.bankOfferInfoCards = bankOfferInfoCards;
    }

    private com.payu.india.Model.NetworkOfferInfoCards networkOfferInfoCards;

    public void setNetworkOfferInfoCards(com.payu.india.Model.NetworkOfferInfoCards networkOfferInfoCards) {
        this.networkOfferInfoCards = networkOfferInfoCards;
    }
}
