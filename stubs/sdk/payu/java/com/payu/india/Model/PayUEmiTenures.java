// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

/**
 * Keeps EMI tenure details through setters only, with no getters, so nothing set here can be read
 * back through this stub, unlike the SDK's own model, which exposes getters.
 */
public class PayUEmiTenures {

    private String additionalCharge;

    public void setAdditionalCharge(String additionalCharge) {
        this.additionalCharge = additionalCharge;
    }

    private String bankCharge;

    public void setBankCharge(String bankCharge) {
        this.bankCharge = bankCharge;
    }

    private String bankCode;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    private boolean bankDown;

    public void setBankDown(boolean bankDown) {
        this.bankDown = bankDown;
    }

    private String eligibilityReason;

    public void setEligibilityReason(String eligibilityReason) {
        this.eligibilityReason = eligibilityReason;
    }

    private boolean eligible;

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    private String interestCharged;

    public void setInterestCharged(String interestCharged) {
        this.interestCharged = interestCharged;
    }

    private String interestRate;

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    private String maximumAmount;

    public void setMaximumAmount(String maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    private String minimumAmount;

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    private String monthlyEmi;

    public void setMonthlyEmi(String monthlyEmi) {
        this.monthlyEmi = monthlyEmi;
    }

    private java.util.ArrayList<com.payu.india.Model.PayuOffer> offers;

    public void setOffers(java.util.ArrayList<com.payu.india.Model.PayuOffer> offers) {
        this.offers = offers;
    }

    private String paybackAmount;

    public void setPaybackAmount(String paybackAmount) {
        this.paybackAmount = paybackAmount;
    }

    private String tenure;

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }
}
