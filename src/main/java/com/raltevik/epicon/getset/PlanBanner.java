package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with a single private id string and no accessor.
 */
public class PlanBanner {
    @Expose
    @SerializedName("id")
    private String id;
}
