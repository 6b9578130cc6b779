// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

/**
 * Only setters exist in this stub, so amounts, flags and texts set on an offer can never be read
 * back, whereas the PayU SDK model also has getters for them.
 */
public class ValidateOfferInfo {

    private double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean disallowTransactionInvalidOffer;

    public void setDisallowTransactionInvalidOffer(boolean disallowTransactionInvalidOffer) {
        this.disallowTransactionInvalidOffer = disallowTransactionInvalidOffer;
    }

    private double discount;

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private com.payu.india.Model.DiscountDetailsofOffers discountDetailsofOffers;

    public void setDiscountDetailsofOffers(com.payu.india.Model.DiscountDetailsofOffers discountDetailsofOffers) {
        this.discountDetailsofOffers = discountDetailsofOffers;
    }

    private String discountType;

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    private double discountedAmount;

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    private double maxDiscountPerTxn;

    public void setMaxDiscountPerTxn(double maxDiscountPerTxn) {
        this.maxDiscountPerTxn = maxDiscountPerTxn;
    }

    private double maxTxnAmount;

    public void setMaxTxnAmount(double maxTxnAmount) {
        this.maxTxnAmount = maxTxnAmount;
    }

    private double minTxnAmount;

    public void setMinTxnAmount(double minTxnAmount) {
        this.minTxnAmount = minTxnAmount;
    }

    private boolean nce;

    public void setNce(boolean nce) {
        this.nce = nce;
    }

    private String offerCategory;

    public void setOfferCategory(String offerCategory) {
        this.offerCategory = offerCategory;
    }

    private String offerKey;

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    private String offerPercentage;

    public void setOfferPercentage(String offerPercentage) {
        this.offerPercentage = offerPercentage;
    }

    private String offerType;

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    private boolean skuOffer;

    public void setSkuOffer(boolean skuOffer) {
        this.skuOffer = skuOffer;
    }

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    private String tnc;

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    private String tncLink;

    public void setTncLink(String tncLink) {
        this.tncLink = tncLink;
    }

    private boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    private String validFrom;

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    private String validTo;

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
