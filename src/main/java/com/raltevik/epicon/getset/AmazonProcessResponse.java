/*
 * Read-only Gson holder for a processing reply: a request id, a signature string and a nested
 * Response object.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmazonProcessResponse {
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("response")
    @Expose
    private Response response=null;

    public Response getResponse() {
        return response;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSignature() {
        return signature;
    }

}
