// Stand-in for PayU Checkout Pro (com.payu.base / com.payu.checkoutpro / com.payu.ui), whose served
// 1.8.0 lacks members the app calls; all of Checkout Pro is stood in, written from the app's calls.
package com.payu.checkoutpro.models;

import java.util.ArrayList;
import java.util.HashMap;

public class PayUCheckoutProConfig {

    private String merchantName;
    private int merchantLogo;
    private boolean showMerchantLogo;
    private boolean merchantSmsPermission;
    private boolean autoApprove;
    private ArrayList<HashMap<String, String>> enforcePaymentList;
    private int surePayCount;

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantLogo(int merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public void setShowMerchantLogo(boolean showMerchantLogo) {
        this.showMerchantLogo = showMerchantLogo;
    }

    public void setMerchantSmsPermission(boolean merchantSmsPermission) {
        this.merchantSmsPermission = merchantSmsPermission;
    }

    public void setAutoApprove(boolean autoApprove) {
        this.autoApprove = autoApprove;
    }

    public void setEnforcePaymentList(ArrayList<HashMap<String, String>> enforcePaymentList) {
        this.enforcePaymentList = enforcePaymentList;
    }

    public void setSurePayCount(int surePayCount) {
        this.surePayCount = surePayCount;
    }
}
