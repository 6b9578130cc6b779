// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

/**
 * Keeps offer details through setters only, with no getters, so a value set here cannot be read
 * back through this stub; the SDK's own model exposes getters for these fields.
 */
public class FetchOfferInfo {

    private boolean allPaymentMethodsAvailable;

    public void setAllPaymentMethodsAvailable(boolean allPaymentMethodsAvailable) {
        this.allPaymentMethodsAvailable = allPaymentMethodsAvailable;
    }

    private double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> bnpl;

    public void setBnpl(java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> bnpl) {
        this.bnpl = bnpl;
    }

    private com.payu.india.Model.CardsOfferInfo cardsOfferInfo;

    public void setCardsOfferInfo(com.payu.india.Model.CardsOfferInfo cardsOfferInfo) {
        this.cardsOfferInfo = cardsOfferInfo;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> clw;

    public void setClw(java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> clw) {
        this.clw = clw;
    }

    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    private double discount;

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private com.payu.india.Model.DiscountDetailsofOffers discountDetails;

    public void setDiscountDetails(com.payu.india.Model.DiscountDetailsofOffers discountDetails) {
        this.discountDetails = discountDetails;
    }

    private double discountedAmount;

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    private com.payu.india.Model.EmiOfferInfo emiOfferInfo;

    public void setEmiOfferInfo(com.payu.india.Model.EmiOfferInfo emiOfferInfo) {
        this.emiOfferInfo = emiOfferInfo;
    }

    private double maxTxnAmount;

    public void setMaxTxnAmount(double maxTxnAmount) {
        this.maxTxnAmount = maxTxnAmount;
    }

    private double minTxnAmount;

    public void setMinTxnAmount(double minTxnAmount) {
        this.minTxnAmount = minTxnAmount;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> netBanking;

    public void setNetBanking(java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> netBanking) {
        this.netBanking = netBanking;
    }

    private boolean noCostEmi;

    public void setNoCostEmi(boolean noCostEmi) {
        this.noCostEmi = noCostEmi;
    }

    private String offerCategory;

    public void setOfferCategory(String offerCategory) {
        this.offerCategory = offerCategory;
    }

    private String offerKey;

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    private String offerType;

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    private boolean skuOffer;

    public void setSkuOffer(boolean skuOffer) {
        this.skuOffer = skuOffer;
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

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> upi;

    public void setUpi(java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> upi) {
        this.upi = upi;
    }

    private String validFrom;

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    private String validTo;

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> wallet;

    public void setWallet(java.util.ArrayList<com.payu.india.Model.PaymentOptionOfferinfo> wallet) {
        this.wallet = wallet;
    }
}
