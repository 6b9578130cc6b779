// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class MerchantParamInfo {

    private boolean adsEnabled;

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    private boolean deviceFpEnabled;

    public void setDeviceFpEnabled(boolean deviceFpEnabled) {
        this.deviceFpEnabled = deviceFpEnabled;
    }

    private boolean offerEnabled;

    public void setOfferEnabled(boolean offerEnabled) {
        this.offerEnabled = offerEnabled;
    }

    private boolean quickPayEnabled;

    public void setQuickPayEnabled(boolean quickPayEnabled) {
        this.quickPayEnabled = quickPayEnabled;
    }
}
