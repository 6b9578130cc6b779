/*
 * Holds three strings that Gson reads from the JSON keys high, medium and data_saver, each with a
 * plain getter.
 */
package com.raltevik.epicon.download;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mp4Files {
    @Expose
    @SerializedName("high")
    public String high;
    @Expose
    @SerializedName("medium")
    public String medium;
    /**
     * The snake_case key data_saver maps to the dataSaver field.
     */
    @Expose
    @SerializedName("data_saver")
    public String dataSaver;

    /**
     * No args constructor for use in serialization
     */
    public Mp4Files() {
    }

    public String getHigh() {
        return high;
    }

    public String getMedium() {
        return medium;
    }

    public String getDataSaver() {
        return dataSaver;
    }
}
