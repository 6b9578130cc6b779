/*
 * Gson target for a payment call's reply: a success flag, a message, a text error code, and a
 * nested AmazonProcessResponse that stays null when amazon_response is absent. There are getters
 * only, so values come solely from parsing.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetAmazonPay {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String, so Gson accepts the code whether the JSON gives it as a number or as text.
     */
    @SerializedName("errorcode")
    @Expose
    private String errorcode;
    @SerializedName("amazon_response")
    @Expose
    private AmazonProcessResponse amazonResponse = null;

    public AmazonProcessResponse getAmazonResponse() {
        return amazonResponse;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }
}
