/*
 * Gson target for a card payment gateway's transaction result. It covers order and tracking
 * identifiers, status and failure text, amount and currency, billing and delivery contact details,
 * merchant parameters, offer data, and the si_ fields. Every field is a String, so amounts, codes
 * and dates arrive as text and callers parse them where needed. There are only getters, so
 * instances are filled by Gson and read afterwards, and any key missing from the JSON leaves its
 * field null.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetCCAvenue {

    /**
     * Identifiers are kept as text, so leading zeros and long values keep exactly the form the
     * gateway sent.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("tracking_id")
    @Expose
    private String trackingId;
    @SerializedName("bank_ref_no")
    @Expose
    private String bankRefNo;
    /**
     * Each status-related key binds on its own. A reply can carry order_status without
     * failure_message, leaving failureMessage null.
     */
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("failure_message")
    @Expose
    private String failureMessage;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The amount is stored exactly as sent, for example "499.00". Parse it before comparing or
     * summing, since as strings "100.00" sorts before "99.00".
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Billing fields form a group of name, address, city, state, zip, country, tel and email. The
     * delivery group mirrors it but has no email key.
     */
    @SerializedName("billing_name")
    @Expose
    private String billingName;
    @SerializedName("billing_address")
    @Expose
    private String billingAddress;
    @SerializedName("billing_city")
    @Expose
    private String billingCity;
    @SerializedName("billing_state")
    @Expose
    private String billingState;
    @SerializedName("billing_zip")
    @Expose
    private String billingZip;
    @SerializedName("billing_country")
    @Expose
    private String billingCountry;
    @SerializedName("billing_tel")
    @Expose
    private String billingTel;
    @SerializedName("billing_email")
    @Expose
    private String billingEmail;
    @SerializedName("delivery_name")
    @Expose
    private String deliveryName;
    @SerializedName("delivery_address")
    @Expose
    private String deliveryAddress;
    @SerializedName("delivery_city")
    @Expose
    private String deliveryCity;
    @SerializedName("delivery_state")
    @Expose
    private String deliveryState;
    @SerializedName("delivery_zip")
    @Expose
    private String deliveryZip;
    @SerializedName("delivery_country")
    @Expose
    private String deliveryCountry;
    @SerializedName("delivery_tel")
    @Expose
    private String deliveryTel;
    /**
     * The first four merchant parameters use snake-case keys of the form merchant_paramN.
     */
    @SerializedName("merchant_param1")
    @Expose
    private String merchantParam1;
    @SerializedName("merchant_param2")
    @Expose
    private String merchantParam2;
    @SerializedName("merchant_param3")
    @Expose
    private String merchantParam3;
    @SerializedName("merchant_param4")
    @Expose
    private String merchantParam4;
    /**
     * This one is bound to the camel-case key merchantParam5, and Gson matches keys exactly as
     * written.
     */
    @SerializedName("merchantParam5")
    @Expose
    private String merchantParam5;
    @SerializedName("vault")
    @Expose
    private String vault;
    @SerializedName("offer_type")
    @Expose
    private String offerType;
    @SerializedName("offer_code")
    @Expose
    private String offerCode;
    /**
     * The discount and merchant amount are also plain text, so the same parse-before-arithmetic
     * rule applies.
     */
    @SerializedName("discount_value")
    @Expose
    private String discountValue;
    @SerializedName("mer_amount")
    @Expose
    private String merAmount;
    @SerializedName("eci_value")
    @Expose
    private String eciValue;
    @SerializedName("retry")
    @Expose
    private String retry;
    @SerializedName("response_code")
    @Expose
    private String responseCode;
    @SerializedName("billing_notes")
    @Expose
    private String billingNotes;
    /**
     * The transaction date is kept as the raw string. No date parsing or time zone handling
     * happens here.
     */
    @SerializedName("trans_date")
    @Expose
    private String transDate;
    @SerializedName("bin_country")
    @Expose
    private String binCountry;
    /**
     * The three si_ fields are plain text with the same null-when-absent rule.
     */
    @SerializedName("si_created")
    @Expose
    private String siCreated;
    @SerializedName("si_status")
    @Expose
    private String siStatus;
    @SerializedName("si_ref_no")
    @Expose
    private String siRefNo;


    /**
     * The getters run alphabetically rather than in field order. Each returns the raw text Gson
     * stored.
     */
    public String getAmount() {
        return amount;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public String getBillingEmail() {
        return billingEmail;
    }

    public String getBillingName() {
        return billingName;
    }

    public String getBillingNotes() {
        return billingNotes;
    }

    public String getBillingState() {
        return billingState;
    }

    public String getBillingTel() {
        return billingTel;
    }

    public String getBillingZip() {
        return billingZip;
    }

    public String getBinCountry() {
        return binCountry;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryCountry() {
        return deliveryCountry;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public String getDeliveryZip() {
        return deliveryZip;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getEciValue() {
        return eciValue;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public String getMerAmount() {
        return merAmount;
    }

    public String getMerchantParam1() {
        return merchantParam1;
    }

    public String getMerchantParam2() {
        return merchantParam2;
    }

    public String getMerchantParam3() {
        return merchantParam3;
    }

    public String getMerchantParam4() {
        return merchantParam4;
    }

    public String getMerchantParam5() {
        return merchantParam5;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getRetry() {
        return retry;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getVault() {
        return vault;
    }

    /**
     * The three si_ getters follow the alphabetical run.
     */
    public String getSiCreated() {
        return siCreated;
    }

    public String getSiRefNo() {
        return siRefNo;
    }

    public String getSiStatus() {
        return siStatus;
    }


}
