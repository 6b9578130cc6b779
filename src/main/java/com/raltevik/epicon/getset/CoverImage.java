/*
 * Holds five size variants of one cover image as strings, filled by Gson from keys of the same
 * names and passed between components as a Parcelable.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverImage implements Parcelable {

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
     * Reads the five strings in the order writeToParcel writes them. writeValue tags a null
     * separately, so a missing size comes back as null rather than as a string.
     */
    protected CoverImage(Parcel in) {
        original = (String) in.readValue(String.class.getClassLoader());
        large = (String) in.readValue(String.class.getClassLoader());
        medium = (String) in.readValue(String.class.getClassLoader());
        small = (String) in.readValue(String.class.getClassLoader());
        smaller = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * The order here must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(original);
        dest.writeValue(large);
        dest.writeValue(medium);
        dest.writeValue(small);
        dest.writeValue(smaller);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a CoverImage, including when another Parcelable nests it
     * through writeValue.
     */
    public static final Parcelable.Creator<CoverImage> CREATOR = new Parcelable.Creator<CoverImage>() {

        @Override
        public CoverImage createFromParcel(Parcel in) {
            return new CoverImage(in);
        }

        @Override
        public CoverImage[] newArray(int size) {
            return new CoverImage[size];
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

}
