/*
 * Receives the result of a mobile-number verification call: a success flag, a message and an int
 * OTP. A JSON key that is absent leaves false, null or 0 in the matching field.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileVerificatonResponse {
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("OTP")
    private int otp;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getOtp() {
        return otp;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setSuccess(Boolean b) {
        this.success = b;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
