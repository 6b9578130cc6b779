/*
 * Holds the outcome of a transaction: a status, two transaction identifiers, a bill amount and
 * date, and one field whose type is not fixed. Gson fills it from JSON. writeToParcel and the
 * parcel constructor move the six fields as tagged values in one shared order.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetSuperCoin implements Parcelable
{

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so it holds whatever JSON value arrives (text, number, boolean, object
     * or array), and callers must check its type.
     */
    @SerializedName("customer_pwa_hash")
    @Expose
    private Object customerPwaHash;
    @SerializedName("twid_transaction_id")
    @Expose
    private String twidTransactionId;
    @SerializedName("merchant_transaction_id")
    @Expose
    private String merchantTransactionId;
    /**
     * The amount stays as the text that was sent; nothing here parses or validates it.
     */
    @SerializedName("bill_amount")
    @Expose
    private String billAmount;
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;

    protected GetSetSuperCoin(Parcel in) {
        status = (String) in.readValue(String.class.getClassLoader());
        // There is no cast here. The value comes back as the type writeValue recorded, so a map or
        // list built by Gson returns as a plain map or list.
        customerPwaHash = in.readValue(Object.class.getClassLoader());
        twidTransactionId = (String) in.readValue(String.class.getClassLoader());
        merchantTransactionId = (String) in.readValue(String.class.getClassLoader());
        billAmount = (String) in.readValue(String.class.getClassLoader());
        transactionDate = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<GetSetSuperCoin> CREATOR = new Creator<GetSetSuperCoin>() {
        @Override
        public GetSetSuperCoin createFromParcel(Parcel in) {
            return new GetSetSuperCoin(in);
        }

        @Override
        public GetSetSuperCoin[] newArray(int size) {
            return new GetSetSuperCoin[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(customerPwaHash);
        dest.writeValue(twidTransactionId);
        dest.writeValue(merchantTransactionId);
        dest.writeValue(billAmount);
        dest.writeValue(transactionDate);
    }

    public String getStatus() {
        return status;
    }

    public Object getCustomerPwaHash() {
        return customerPwaHash;
    }

    public String getTwidTransactionId() {
        return twidTransactionId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }
}
