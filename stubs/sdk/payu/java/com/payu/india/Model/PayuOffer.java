// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class PayuOffer {

    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    private String discount;

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    private String discountUnit;

    public void setDiscountUnit(String discountUnit) {
        this.discountUnit = discountUnit;
    }

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    private String minAmount;

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    private String offerKey;

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    private String offerType;

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    private String validOnDays;

    public void setValidOnDays(String validOnDays) {
        this.validOnDays = validOnDays;
    }
}
