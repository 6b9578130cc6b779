/*
 * Three image strings, original, large and medium, filled by Gson and parcelled with writeString
 * and readString in that order. Unlike the other models here, it writes no type tags. The
 * constructor and writeToParcel must therefore list the fields in the same sequence. Null strings
 * still round-trip, because writeString records null.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveTvImages implements Parcelable {

    @SerializedName("original")
    @Expose
    private String original;

    @SerializedName("large")
    @Expose
    private String large;

    @SerializedName("medium")
    @Expose
    private String medium;

    /**
     * Reads with readString in the order writeToParcel writes. These values carry no type tags, so
     * nothing would catch a mismatch in the order.
     */
    protected LiveTvImages(Parcel in) {
        original = in.readString();
        large = in.readString();
        medium = in.readString();
    }

    public static final Creator<LiveTvImages> CREATOR = new Creator<LiveTvImages>() {
        @Override
        public LiveTvImages createFromParcel(Parcel in) {
            return new LiveTvImages(in);
        }

        @Override
        public LiveTvImages[] newArray(int size) {
            return new LiveTvImages[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(original);
        dest.writeString(large);
        dest.writeString(medium);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
