// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class FetchofferDetails {

    private java.util.ArrayList<com.payu.india.Model.FetchOfferInfo> offers;

    public void setOffers(java.util.ArrayList<com.payu.india.Model.FetchOfferInfo> offers) {
        this.offers = offers;
    }

    private java.util.ArrayList<com.payu.india.Model.SkuOfferInfo> skuOffers;

    public void setSkuOffers(java.util.ArrayList<com.payu.india.Model.SkuOfferInfo> skuOffers) {
        this.skuOffers = skuOffers;
    }
}
