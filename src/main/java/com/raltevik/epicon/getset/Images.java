/*
 * Gson model for two lists of image strings under the keys web and app. Either list stays null
 * when its key is missing from the JSON.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Images {

    @SerializedName("web")
    @Expose
    private List<String> web = null;

    @SerializedName("app")
    @Expose
    private List<String> app = null;

    public List<String> getWeb() {
        return web;
    }

    public List<String> getApp() {
        return app;
    }
}
