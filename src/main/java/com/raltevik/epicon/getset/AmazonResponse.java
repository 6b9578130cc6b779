/*
 * Holds three values that Gson reads from a nested reply object, all kept as strings.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmazonResponse {
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("redeemable")
    @Expose
    private String redeemable;


    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getRedeemable() {
        return redeemable;
    }

    public String getTotal() {
        return total;
    }
}
