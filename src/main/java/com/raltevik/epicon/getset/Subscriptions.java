/*
 * Records one purchased subscription. It holds the record, user, order and plan identifiers, the
 * plan name and amount, and the start and end dates. It also holds the bank reference, transaction
 * id, device, coupon, receipt, payment gateway, payment mode, renewal count and a version number.
 * It is Serializable, so it can be passed as a Serializable extra, and it exposes getters only.
 * Every value except the version is a string, with no parsing here.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscriptions implements Serializable {

    /**
     * Bound to the JSON key _id, the record's own identifier, which is separate from orderId.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("plan_id")
    private String planId;
    @Expose
    @SerializedName("plan_name")
    private String planName;
    @Expose
    @SerializedName("plan_amount")
    private String planAmount;
    /**
     * The dates are raw server strings, and comparing them as dates needs parsing by the caller.
     */
    @Expose
    @SerializedName("subscription_start_date")
    private String subscriptionStartDate;
    @Expose
    @SerializedName("subscription_end_date")
    private String subscriptionEndDate;
    @Expose
    @SerializedName("bank_ref_no")
    private String bankRefNo;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("device")
    private String device;
    /**
     * Bound to the JSON key coupon_used; it is null when no coupon key is present.
     */
    @Expose
    @SerializedName("coupon_used")
    private String coupon_used;
    @Expose
    @SerializedName("order_receipt")
    private String orderReceipt;
    @Expose
    @SerializedName("payment_gateway")
    private String paymentGateway;
    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;
    /**
     * A String here, so Gson takes the renewal count as text and callers must parse it before
     * using it as a number.
     */
    @Expose
    @SerializedName("renewal_count")
    private String renewalCount;
    /**
     * Bound to the JSON key __v; it reads as 0 when the key is missing.
     */
    @Expose
    @SerializedName("__v")
    private int v;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCoupon_used() {
        return coupon_used;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public String getDevice() {
        return device;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public String getSubscriptionStartDate() {
        return subscriptionStartDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderReceipt() {
        return orderReceipt;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getRenewalCount() {
        return renewalCount;
    }

    public int getV() {
        return v;
    }
}
