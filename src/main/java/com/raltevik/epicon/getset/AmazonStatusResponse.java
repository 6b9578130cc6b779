/*
 * Carries the status of one transaction in six string values, which Gson fills from JSON by
 * reflection. As a Parcelable it can also move between Android components: writeToParcel and the
 * Parcel constructor copy the same six fields in one fixed order, and CREATOR rebuilds instances
 * from a Parcel. There are no setters, so through this class's API the fields can only be read
 * after creation.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmazonStatusResponse implements Parcelable {

    /**
     * Android looks up this public static field by the exact name CREATOR to unmarshal the class,
     * so renaming it breaks reading from a Parcel.
     */
    public final static Creator<AmazonStatusResponse> CREATOR = new Creator<AmazonStatusResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AmazonStatusResponse createFromParcel(Parcel in) {
            return new AmazonStatusResponse(in);
        }

        public AmazonStatusResponse[] newArray(int size) {
            return (new AmazonStatusResponse[size]);
        }

    };
    @SerializedName("merchantTransactionId")
    @Expose
    private String merchantTransactionId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("amazonTransactionId")
    @Expose
    private String amazonTransactionId;
    @SerializedName("timeStamp")
    @Expose
    private String timeStamp;

    /**
     * Reads the fields in the exact order writeToParcel wrote them. readValue also restores nulls,
     * so a missing status round-trips as null.
     */
    protected AmazonStatusResponse(Parcel in) {
        this.merchantTransactionId = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.amount = ((String) in.readValue((String.class.getClassLoader())));
        this.currencyCode = ((String) in.readValue((String.class.getClassLoader())));
        this.amazonTransactionId = ((String) in.readValue((String.class.getClassLoader())));
        this.timeStamp = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmazonTransactionId() {
        return amazonTransactionId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, which lets null strings be written. Changing this
     * order without changing the constructor to match would swap fields silently.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(merchantTransactionId);
        dest.writeValue(status);
        dest.writeValue(amount);
        dest.writeValue(currencyCode);
        dest.writeValue(amazonTransactionId);
        dest.writeValue(timeStamp);
    }
}
