// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class Emi {

    private String bankCode;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    private String bankName;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    private String eligibilityReason;

    public void setEligibilityReason(String eligibilityReason) {
        this.eligibilityReason = eligibilityReason;
    }

    private boolean eligible;

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    private java.util.ArrayList<com.payu.india.Model.PayUEmiTenures> emiTenures;

    public void setEmiTenures(java.util.ArrayList<com.payu.india.Model.PayUEmiTenures> emiTenures) {
        this.emiTenures = emiTenures;
    }

    private String maximumAmount;

    public void setMaximumAmount(String maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    private String minimumAmount;

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    private String shortTitle;

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }
}
