/*
 * Collects the fields of a server reply that Gson fills by reflection and exposes through getters
 * only. These cover a success flag and message, paging values, a promotion image and text, a game
 * URL, an autoplay flag, session, analytics-user and device values, and a set of player
 * credentials.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseReponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * The paging values total_count, no_of_pages and page_no are strings even when the server
     * sends numbers, so callers must parse them. A missing key yields null, not zero.
     */
    @Expose
    @SerializedName("total_count")
    private String total_count;

    @Expose
    @SerializedName("no_of_pages")
    private String no_of_pages;

    @Expose
    @SerializedName("page_no")
    private String page_no;

    public String getAdd_image() {
        return add_image;
    }

    public String getPromotion_text() {
        return promotion_text;
    }

    @Expose

    @SerializedName("add_image")
    private String add_image;

    @Expose
    @SerializedName("promotion_text")
    private String promotion_text;


    public String getNo_of_pages() {
        return no_of_pages;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getPage_no() {
        return page_no;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    @Expose

    @SerializedName("game_url")
    private String gameUrl;

    //autoplay
    @Expose
    @SerializedName("autoplay")
    private boolean autoplay;

    //samzo credential object
    @Expose
    @SerializedName("ID")
    private String samzoID;
    /**
     * The credential keys use capitalized names such as ID and PlayerID. Gson matches keys
     * case-sensitively, so they must appear in the JSON exactly as written here or the fields stay
     * null.
     */
    @Expose
    @SerializedName("SamzoToken")
    private String samzoToken;
    @Expose
    @SerializedName("PlayerID")
    private String samzoPlayerID;

    @Expose
    @SerializedName("session_id")
    private String sessionId;
    @Expose
    @SerializedName("ga_user_id")
    private String gaUserId;
    @Expose
    @SerializedName("device")
    private String device;

    @Expose
    @SerializedName("message")
    private String message;

    public String getSessionId() {
        return sessionId;
    }

    public String getDevice() {
        return device;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getGaUserId() {
        return gaUserId;
    }

    public String getSamzoID() {
        return samzoID;
    }

    public String getSamzoToken() {
        return samzoToken;
    }

    public String getSamzoPlayerID() {
        return samzoPlayerID;
    }

    public boolean isAutoplay() {
        return autoplay;
    }
}
