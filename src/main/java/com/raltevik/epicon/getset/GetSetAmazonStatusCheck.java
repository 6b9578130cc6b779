/*
 * Adds an amazon_response object to the BaseReponse fields and makes the whole reply Parcelable.
 * Only that nested object is written to the parcel, so inherited fields do not survive a round
 * trip.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetAmazonStatusCheck extends BaseReponse implements Parcelable {

    @SerializedName("amazon_response")
    @Expose
    private AmazonStatusResponse amazonResponse;

    protected GetSetAmazonStatusCheck(Parcel in) {
        // readValue returns a value of the type writeValue tagged, using the class loader to find
        // AmazonStatusResponse's class. The cast assumes that is what was stored, and a null
        // response comes back as null.
        amazonResponse = (AmazonStatusResponse) in.readValue(AmazonStatusResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amazonResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetSetAmazonStatusCheck> CREATOR = new Parcelable.Creator<GetSetAmazonStatusCheck>() {

        @Override
        public GetSetAmazonStatusCheck createFromParcel(Parcel in) {
            return new GetSetAmazonStatusCheck(in);
        }

        @Override
        public GetSetAmazonStatusCheck[] newArray(int size) {
            return new GetSetAmazonStatusCheck[size];
        }

    };


    public AmazonStatusResponse getAmazonResponse() {
        return amazonResponse;
    }

}
