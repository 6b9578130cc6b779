/*
 * Holds three strings under the JSON keys Hindi, Tamil and Bengali. It is Serializable, so it can
 * be passed as a Serializable extra in an Intent or Bundle.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherLanguage implements Serializable {
    @Expose
    @SerializedName("Hindi")
    private String hindi;
    @Expose
    @SerializedName("Tamil")
    private String tamil;
    @Expose
    @SerializedName("Bengali")
    private String bengali;

    public String getHindi() {
        return hindi;
    }

    public String getTamil() {
        return tamil;
    }

    public String getBengali() {
        return bengali;
    }

}
