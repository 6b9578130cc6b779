// Stand-in for PayU Checkout Pro (com.payu.base / com.payu.checkoutpro / com.payu.ui), whose served
// 1.8.0 lacks members the app calls; all of Checkout Pro is stood in, written from the app's calls.
package com.payu.base.models;

import java.util.HashMap;

/**
 * Carries one Checkout Pro payment request as public final fields, copied from a Builder when
 * build() is called. Fields that are never set stay null, isProduction stays false and
 * additionalParams stays an empty HashMap. The map given to setAdditionalParams is stored as it
 * is, so later changes to it show in the built params.
 */
public class PayUPaymentParams {

    public final String amount;
    public final boolean isProduction;
    public final String key;
    public final String productInfo;
    public final String phone;
    public final String transactionId;
    public final String firstName;
    public final String email;
    public final String userCredential;
    public final String surl;
    public final String furl;
    public final HashMap<String, Object> additionalParams;
    public final PayUSIParams payUSIParams;

    private PayUPaymentParams(Builder b) {
        amount = b.amount;
        isProduction = b.isProduction;
        key = b.key;
        productInfo = b.productInfo;
        phone = b.phone;
        transactionId = b.transactionId;
        firstName = b.firstName;
        email = b.email;
        userCredential = b.userCredential;
        surl = b.surl;
        furl = b.furl;
        additionalParams = b.additionalParams;
        payUSIParams = b.payUSIParams;
    }

    public static class Builder {
        private String amount;
        private boolean isProduction;
        private String key;
        private String productInfo;
        private String phone;
        private String transactionId;
        private String firstName;
        private String email;
        private String userCredential;
        private String surl;
        private String furl;
        private HashMap<String, Object> additionalParams = new HashMap<>();
        private PayUSIParams payUSIParams;

        public Builder setAmount(String value) {
            amount = value;
            return this;
        }

        public Builder setIsProduction(boolean value) {
            isProduction = value;
            return this;
        }

        public Builder setKey(String value) {
            key = value;
            return this;
        }

        public Builder setProductInfo(String value) {
            productInfo = value;
            return this;
        }

        public Builder setPhone(String value) {
            phone = value;
            return this;
        }

        public Builder setTransactionId(String value) {
            transactionId = value;
            return this;
        }

        public Builder setFirstName(String value) {
            firstName = value;
            return this;
        }

        public Builder setEmail(String value) {
            email = value;
            return this;
        }

        public Builder setUserCredential(String value) {
            userCredential = value;
            return this;
        }

        public Builder setSurl(String value) {
            surl = value;
            return this;
        }

        public Builder setFurl(String value) {
            furl = value;
            return this;
        }

        public Builder setAdditionalParams(HashMap<String, Object> value) {
            additionalParams = value;
            return this;
        }

        public Builder setPayUSIParams(PayUSIParams value) {
            payUSIParams = value;
            return this;
        }

        public PayUPaymentParams build() {
            return new PayUPaymentParams(this);
        }
    }
}
