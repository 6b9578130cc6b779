// Stand-in for PayU Checkout Pro (com.payu.base / com.payu.checkoutpro / com.payu.ui), whose served
// 1.8.0 lacks members the app calls; all of Checkout Pro is stood in, written from the app's calls.
package com.payu.base.models;

public class PayUSIParams {

    public final boolean isFreeTrial;
    public final String billingAmount;
    public final PayUBillingCycle billingCycle;
    public final String billingCurrency;
    public final int billingInterval;
    public final String paymentStartDate;
    public final String paymentEndDate;
    public final PayuBillingRule billingRule;
    public final PayuBillingLimit billingLimit;
    public final String remarks;

    private PayUSIParams(Builder b) {
        isFreeTrial = b.isFreeTrial;
        billingAmount = b.billingAmount;
        billingCycle = b.billingCycle;
        billingCurrency = b.billingCurrency;
        billingInterval = b.billingInterval;
        paymentStartDate = b.paymentStartDate;
        paymentEndDate = b.paymentEndDate;
        billingRule = b.billingRule;
        billingLimit = b.billingLimit;
        remarks = b.remarks;
    }

    public static class Builder {
        private boolean isFreeTrial;
        private String billingAmount;
        private PayUBillingCycle billingCycle;
        private String billingCurrency;
        private int billingInterval;
        private String paymentStartDate;
        private String paymentEndDate;
        private PayuBillingRule billingRule;
        private PayuBillingLimit billingLimit;
        private String remarks;

        public Builder setIsFreeTrial(boolean value) {
            isFreeTrial = value;
            return this;
        }

        public Builder setBillingAmount(String value) {
            billingAmount = value;
            return this;
        }

        public Builder setBillingCycle(PayUBillingCycle value) {
            billingCycle = value;
            return this;
        }

        public Builder setBillingCurrency(String value) {
            billingCurrency = value;
            return this;
        }

        public Builder setBillingInterval(int value) {
            billingInterval = value;
            return this;
        }

        public Builder setPaymentStartDate(String value) {
            paymentStartDate = value;
            return this;
        }

        public Builder setPaymentEndDate(String value) {
            paymentEndDate = value;
            return this;
        }

        public Builder setBillingRule(PayuBillingRule value) {
            billingRule = value;
            return this;
        }

        public Builder setBillingLimit(PayuBillingLimit value) {
            billingLimit = value;
            return this;
        }

        public Builder setRemarks(String value) {
            remarks = value;
            return this;
        }

        public PayUSIParams build() {
            return new PayUSIParams(this);
        }
    }
}
