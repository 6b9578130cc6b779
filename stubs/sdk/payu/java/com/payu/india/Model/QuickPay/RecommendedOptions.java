// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model.QuickPay;

public class RecommendedOptions {

    private String action;

    public void setAction(String action) {
        this.action = action;
    }

    private boolean eligibilityCheck;

    public void setEligibilityCheck(boolean eligibilityCheck) {
        this.eligibilityCheck = eligibilityCheck;
    }

    private String eligibleAmount;

    public void setEligibleAmount(String eligibleAmount) {
        this.eligibleAmount = eligibleAmount;
    }

    private String ibiboCode;

    public void setIbiboCode(String ibiboCode) {
        this.ibiboCode = ibiboCode;
    }

    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String paymentInfo;

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    private int paymentType;

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    private String userInfo;

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
