// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model.QuickPay;

public class QuickPaySavedOption {

    private String ibiboCode;

    public void setIbiboCode(String ibiboCode) {
        this.ibiboCode = ibiboCode;
    }

    private String paymentType;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    private String pgDetails;

    public void setPgDetails(String pgDetails) {
        this.pgDetails = pgDetails;
    }

    private boolean pgDisplay;

    public void setPgDisplay(boolean pgDisplay) {
        this.pgDisplay = pgDisplay;
    }

    private String pgId;

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    private String pgTitle;

    public void setPgTitle(String pgTitle) {
        this.pgTitle = pgTitle;
    }

    private boolean pgUp;

    public void setPgUp(boolean pgUp) {
        this.pgUp = pgUp;
    }

    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private boolean tokenTxn;

    public void setTokenTxn(boolean tokenTxn) {
        this.tokenTxn = tokenTxn;
    }

    private String userCredentials;

    public void setUserCredentials(String userCredentials) {
        this.userCredentials = userCredentials;
    }
}
