/*
 * Holds a download links response parsed by Gson: a success flag, MP4 links keyed by a string, and
 * one MP3 link.
 */
package com.raltevik.epicon.download;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DownloadUrls {

    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Stays null when the JSON has no mp4_files object, so readers must check for null first.
     */
    @SerializedName("mp4_files")
    @Expose
    public HashMap<String, String> mp4Files = null;
    @SerializedName("mp3_files")
    @Expose
    public String mp3_files;

}
