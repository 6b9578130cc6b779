/*
 * Gson model of a payment result: the transaction id, status, payment mode and bank reference,
 * each read from the JSON key in its annotation. Only deserialization fills the fields, since
 * there are no setters.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The payment gateway's result, as posted back to PayUWebActivity. */
public class GetSetPayUResponse {
    @SerializedName("txnid")
    @Expose
    private String txnid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("bank_ref_num")
    @Expose
    private String bankRefNum;

    public String getTxnid() {
        return txnid;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }

    public String getBankRefNum() {
        return bankRefNum;
    }
}
