/*
 * Holds the MP4 stream addresses for one title at five resolutions, from 144p up to 720p. Each one
 * is read from its own JSON key. Any resolution the JSON omits stays null. The class is
 * Parcelable: writeToParcel writes the five strings from lowest to highest resolution, and the
 * protected constructor, reached through CREATOR, reads them back in that order.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mp4Files implements Parcelable {
    @Expose
    @SerializedName("epic_on_sd_144p")
    private String epicOnSd144p;
    @Expose
    @SerializedName("epic_on_sd_240p")
    private String epicOnSd240p;
    @Expose
    @SerializedName("epic_on_sd_320p")
    private String epicOnSd320p;
    @Expose
    @SerializedName("epic_on_sd_480p")
    private String epicOnSd480p;
    @Expose
    @SerializedName("epic_on_hd_720p")
    private String epicOnHd720p;

    /**
     * Must read in the same order as writeToParcel; if one side gains a resolution and the other
     * does not, each later URL lands in the wrong field.
     */
    protected Mp4Files(Parcel in) {
        epicOnSd144p = (String) in.readValue(String.class.getClassLoader());
        epicOnSd240p = (String) in.readValue(String.class.getClassLoader());
        epicOnSd320p = (String) in.readValue(String.class.getClassLoader());
        epicOnSd480p = (String) in.readValue(String.class.getClassLoader());
        epicOnHd720p = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Mp4Files> CREATOR = new Creator<Mp4Files>() {
        @Override
        public Mp4Files createFromParcel(Parcel in) {
            return new Mp4Files(in);
        }

        @Override
        public Mp4Files[] newArray(int size) {
            return new Mp4Files[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each string, so a resolution that is null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(epicOnSd144p);
        parcel.writeValue(epicOnSd240p);
        parcel.writeValue(epicOnSd320p);
        parcel.writeValue(epicOnSd480p);
        parcel.writeValue(epicOnHd720p);
    }

    public String getEpicOnSd144p() {
        return epicOnSd144p;
    }

    public String getEpicOnSd240p() {
        return epicOnSd240p;
    }

    public String getEpicOnSd320p() {
        return epicOnSd320p;
    }

    public String getEpicOnSd480p() {
        return epicOnSd480p;
    }

    public String getEpicOnHd720p() {
        return epicOnHd720p;
    }
}
