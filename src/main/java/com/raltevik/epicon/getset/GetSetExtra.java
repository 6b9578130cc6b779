/*
 * Mutable Gson-mapped holder for four optional values, two parent ids, an author and an updated
 * URL, each exposed through a plain getter and setter pair.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetExtra {

    /**
     * Integer rather than int, so an absent or null JSON value stays null instead of becoming 0;
     * callers that unbox it must check for null first.
     */
    @SerializedName("parentId")
    @Expose
    private Integer parentId;
    @SerializedName("masterParentId")
    @Expose
    private Integer masterParentId;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("updated_url")
    @Expose
    private String updatedUrl;

    //getter setter


    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getMasterParentId() {
        return masterParentId;
    }

    public void setMasterParentId(Integer masterParentId) {
        this.masterParentId = masterParentId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdatedUrl() {
        return updatedUrl;
    }

    public void setUpdatedUrl(String updatedUrl) {
        this.updatedUrl = updatedUrl;
    }

}
