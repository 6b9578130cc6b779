/*
 * Gson target for an error reply with a success flag, a message and a numeric code. The setters
 * let code build one without JSON.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is errorcode while the field and its accessors use errocode. Gson binds by the
     * annotation, so renaming the field does not change parsing.
     */
    @SerializedName("errorcode")
    @Expose
    private int errocode;


    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getErrocode() {
        return errocode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrocode(int errocode) {
        this.errocode = errocode;
    }


}
