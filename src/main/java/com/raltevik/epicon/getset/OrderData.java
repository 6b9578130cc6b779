/*
 * Carries one order record from the server as Gson parses it. It covers identifiers for the
 * record, user, order and plan, along with the plan name and amount, validity, order value and
 * status. It also holds the creation and subscription dates, the device, the receipt, the payment
 * mode, a renewal count and a version number. The class is read-only, with getters but no setters.
 * No conversion happens here: dates and money amounts stay as the strings the server sent, and
 * only the renewal count and version are numbers.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderData {

    /**
     * Bound to the JSON key _id, which is the record's own identifier and is separate from
     * orderId.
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
    /**
     * planAmount and orderValue are strings, so comparing or adding them needs parsing by the
     * caller.
     */
    @Expose
    @SerializedName("plan_amount")
    private String planAmount;
    @Expose
    @SerializedName("validity")
    private String validity;
    @Expose
    @SerializedName("order_value")
    private String orderValue;
    @Expose
    @SerializedName("order_status")
    private String orderStatus;
    /**
     * The created and subscription dates are raw strings, and their format is whatever the server
     * sends.
     */
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("subscription_start_date")
    private String subscriptionStartDate;
    @Expose
    @SerializedName("subscription_end_date")
    private String subscriptionEndDate;
    @Expose
    @SerializedName("device")
    private String device;
    @Expose
    @SerializedName("order_receipt")
    private String orderReceipt;
    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;
    /**
     * An int here, so a missing key reads as 0, and a non-numeric JSON value makes Gson fail to
     * parse.
     */
    @Expose
    @SerializedName("renewal_count")
    private int renewalCount;
    /**
     * Bound to the JSON key __v; it is a separate number from the renewal count.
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

    public String getOrderId() {
        return orderId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public String getValidity() {
        return validity;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getSubscriptionStartDate() {
        return subscriptionStartDate;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public String getDevice() {
        return device;
    }

    public String getOrderReceipt() {
        return orderReceipt;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getRenewalCount() {
        return renewalCount;
    }

    public int getV() {
        return v;
    }
}
