/*
 * Holds one vertical banner image at five sizes, from the original down to smaller, each read from
 * its own JSON key. The class is Parcelable: writeToParcel writes the five strings from largest to
 * smallest, and the protected constructor, reached through CREATOR, reads them back in the same
 * order. Any size the JSON omits stays null.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerticalBannerImage implements Parcelable {
    @Expose
    @SerializedName("original")
    private String original;
    @Expose
    @SerializedName("large")
    private String large;
    @Expose
    @SerializedName("medium")
    private String medium;
    @Expose
    @SerializedName("small")
    private String small;
    @Expose
    @SerializedName("smaller")
    private String smaller;

    /**
     * The reads must follow the write order exactly (original, large, medium, small, smaller);
     * reordering one side swaps image sizes.
     */
    protected VerticalBannerImage(Parcel in) {
        original = (String) in.readValue(String.class.getClassLoader());
        large = (String) in.readValue(String.class.getClassLoader());
        medium = (String) in.readValue(String.class.getClassLoader());
        small = (String) in.readValue(String.class.getClassLoader());
        smaller = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<VerticalBannerImage> CREATOR = new Creator<VerticalBannerImage>() {
        @Override
        public VerticalBannerImage createFromParcel(Parcel in) {
            return new VerticalBannerImage(in);
        }

        @Override
        public VerticalBannerImage[] newArray(int size) {
            return new VerticalBannerImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each string, so a size that is null comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(original);
        parcel.writeValue(large);
        parcel.writeValue(medium);
        parcel.writeValue(small);
        parcel.writeValue(smaller);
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

    public String getSmall() {
        return small;
    }

    public String getSmaller() {
        return smaller;
    }
}
