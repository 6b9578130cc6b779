/*
 * Holds an authorization reply parsed by Gson: a success flag, a numeric error code, a message and
 * a nested object with total, currency code and redeemable values.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmazonAuthResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("errorcode")
    @Expose
    private int errorcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("amazon_response")
    @Expose
    private AmazonResponse amazonResponse=null;

    public AmazonResponse getAmazonResponse() {
        return amazonResponse;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

}
