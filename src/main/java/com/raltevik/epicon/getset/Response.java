package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the fields of a payment-gateway reply as Gson parses them: status, amount, look-ahead
 * token, the merchant and gateway transaction IDs, timestamp, currency code and pay URL. Every
 * value, including the amount and the timestamp, stays a string, and the class offers getters
 * only.
 */
public class Response {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("lookAheadToken")
    private String lookAheadToken;
    @Expose
    @SerializedName("merchantTransactionId")
    private String merchantTransactionId;
    @Expose
    @SerializedName("timeStamp")
    private String timeStamp;
    @Expose
    @SerializedName("amazonTransactionId")
    private String amazonTransactionId;
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;
    /**
     * Bound to the JSON key payURL, whose exact casing must match the server reply for Gson to
     * fill it.
     */
    @Expose
    @SerializedName("payURL")
    private String payURL;

    public String getAmazonTransactionId() {
        return amazonTransactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLookAheadToken() {
        return lookAheadToken;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getPayURL() {
        return payURL;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
