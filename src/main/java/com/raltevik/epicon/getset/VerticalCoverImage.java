/*
 * Holds five optional strings, one per size name (original, large, medium, small, smaller). Gson
 * fills them from the JSON keys of the same names, and they pass between Android components as a
 * Parcel. The parcel constructor must read the fields in the same order that writeToParcel writes
 * them.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerticalCoverImage implements Parcelable {

    @SerializedName("original")
    @Expose
    private String original;
    @SerializedName("large")
    @Expose
    private String large;
    @SerializedName("medium")
    @Expose
    private String medium;

    @SerializedName("small")
    @Expose
    private String small;

    @SerializedName("smaller")
    @Expose
    private String smaller;

    /**
     * Reads with readValue, which restores the nulls that writeValue wrote; swapping any two reads
     * would silently swap those sizes.
     */
    protected VerticalCoverImage(Parcel in) {
        original = (String) in.readValue(String.class.getClassLoader());
        large = (String) in.readValue(String.class.getClassLoader());
        medium = (String) in.readValue(String.class.getClassLoader());
        small = (String) in.readValue(String.class.getClassLoader());
        smaller = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VerticalCoverImage> CREATOR = new Creator<VerticalCoverImage>() {
        @Override
        public VerticalCoverImage createFromParcel(Parcel in) {
            return new VerticalCoverImage(in);
        }

        @Override
        public VerticalCoverImage[] newArray(int size) {
            return new VerticalCoverImage[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the parcel constructor, which reads the same five
        // values in the same sequence.
        dest.writeValue(original);
        dest.writeValue(large);
        dest.writeValue(medium);
        dest.writeValue(small);
        dest.writeValue(smaller);
    }
}
