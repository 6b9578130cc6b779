/*
 * Pairs a subtitle language string with a file string, both read from the JSON keys lang and file.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subtitle {
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("file")
    private String file;

    /**
     * Reads lang and then file from a Parcel, in that order.
     */
    private Subtitle(Parcel in) {
        lang = (String) in.readValue(String.class.getClassLoader());
        file = (String) in.readValue(String.class.getClassLoader());
    }

    public String getLang() {
        return lang;
    }

    public String getFile() {
        return file;
    }

    public int describeContents() {
        return 0;
    }
}
