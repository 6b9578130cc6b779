/*
 * Gson model of a PIN reply: a success flag, a message and the PIN as a string. A missing success
 * key leaves the flag at false, the Java default.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer to the TV pairing PIN request. */
public class GetSetPin {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("pin")
    @Expose
    private String pin;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getPin() {
        return pin;
    }
}
