// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class DiscountDetailsofOffers {

    private double discount;

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private String discountPercentage;

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    private String discountType;

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    private double discountedAmount;

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    private double maxDiscount;

    public void setMaxDiscount(double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    private String offerType;

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }
}
