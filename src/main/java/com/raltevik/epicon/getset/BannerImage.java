/*
 * Holds the URLs of a banner image in three sizes. Gson fills them from the large, original and
 * medium keys, and the class is passed between Android components as a Parcelable.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerImage implements Parcelable {

    public static final Parcelable.Creator<BannerImage> CREATOR = new Parcelable.Creator<BannerImage>() {
        @SuppressWarnings({
                "unchecked"
        })
        public BannerImage createFromParcel(Parcel in) {
            return new BannerImage(in);
        }

        public BannerImage[] newArray(int size) {
            return (new BannerImage[size]);
        }

    };
    @SerializedName("large")
    @Expose
    private String large;
    @SerializedName("original")
    @Expose
    private String original;
    @SerializedName("medium")
    @Expose
    private String medium;

    /**
     * Private, so instances come only from CREATOR or from Gson's reflection. The read order here
     * is original, large, medium, which differs from the declaration order and must match
     * writeToParcel.
     */
    private BannerImage(Parcel in) {
        this.original = ((String) in.readValue((String.class.getClassLoader())));
        this.large = ((String) in.readValue((String.class.getClassLoader())));
        this.medium = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getOriginal() {
        return original;
    }

    public String getLarge() {
        return large;
    }

    public String getMedium() {
        return medium;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(original);
        dest.writeValue(large);
        dest.writeValue(medium);
    }

}
