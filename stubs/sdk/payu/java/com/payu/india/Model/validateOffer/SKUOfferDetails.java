// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model.validateOffer;

/**
 * Setters only here, so nothing stored reads back; the PayU model has getters.
 */
public class SKUOfferDetails {

    private java.util.List<com.payu.india.Model.ValidateOfferInfo> offers;

    public void setOffers(java.util.List<com.payu.india.Model.ValidateOfferInfo> offers) {
        this.offers = offers;
    }

    private com.payu.paymentparamhelper.Sku sku;

    public void setSku(com.payu.paymentparamhelper.Sku sku) {
        this.sku = sku;
    }

    private com.payu.paymentparamhelper.SkuDiscountDetails skuDiscountDetails;

    public void setSkuDiscountDetails(com.payu.paymentparamhelper.SkuDiscountDetails skuDiscountDetails) {
        this.skuDiscountDetails = skuDiscountDetails;
    }

    private boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
