// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class MerchantInfo {

    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String logo;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private com.payu.india.Model.MerchantParamInfo merchantParamInfo;

    public void setMerchantParamInfo(com.payu.india.Model.MerchantParamInfo merchantParamInfo) {
        this.merchantParamInfo = merchantParamInfo;
    }

    private java.util.ArrayList<String> minkasuIbiboCodes;

    public void setMinkasuIbiboCodes(java.util.ArrayList<String> minkasuIbiboCodes) {
        this.minkasuIbiboCodes = minkasuIbiboCodes;
    }

    private int retryAllowed;

    public void setRetryAllowed(int retryAllowed) {
        this.retryAllowed = retryAllowed;
    }

    private String walletIdentifier;

    public void setWalletIdentifier(String walletIdentifier) {
        this.walletIdentifier = walletIdentifier;
    }
}
