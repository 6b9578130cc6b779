/*
 * Gson model for one named rail of items: a "rail_name" string and the "contents" list of
 * GetSetItem, which stays null when that key is absent.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetRecosense {
    @SerializedName("rail_name")
    @Expose
    private String railName;
    @SerializedName("contents")
    @Expose
    private List<GetSetItem> contents = null;

    public String getRailName() {
        return railName;
    }

    public List<GetSetItem> getContents() {
        return contents;
    }
}
