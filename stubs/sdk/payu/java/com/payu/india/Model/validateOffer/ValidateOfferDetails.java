// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model.validateOffer;

/**
 * Only setters exist in this stub, so the totals and offer lists set here cannot be read back,
 * unlike the PayU model.
 */
public class ValidateOfferDetails {

    private double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    private boolean autoApply;

    public void setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
    }

    private String failureReason;

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    private java.util.List<com.payu.india.Model.ValidateOfferInfo> offers;

    public void setOffers(java.util.List<com.payu.india.Model.ValidateOfferInfo> offers) {
        this.offers = offers;
    }

    private java.util.List<com.payu.india.Model.validateOffer.SKUOfferDetails> skuOfferDetails;

    public void setSkuOfferDetails(java.util.List<com.payu.india.Model.validateOffer.SKUOfferDetails> skuOfferDetails) {
        this.skuOfferDetails = skuOfferDetails;
    }

    private double totalCashbackDiscount;

    public void setTotalCashbackDiscount(double totalCashbackDiscount) {
        this.totalCashbackDiscount = totalCashbackDiscount;
    }

    private double totalDiscountedAmount;

    public void setTotalDiscountedAmount(double totalDiscountedAmount) {
        this.totalDiscountedAmount = totalDiscountedAmount;
    }

    private double totalInstantDiscount;

    public void setTotalInstantDiscount(double totalInstantDiscount) {
        this.totalInstantDiscount = totalInstantDiscount;
    }

    private boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
