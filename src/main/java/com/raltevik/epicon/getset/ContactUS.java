/*
 * Holds one contact message as the server returns it, filled by Gson and read through getters
 * only; an instance built any other way has all fields null or 0.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUS {

    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("device")
    @Expose
    private String device;
    /**
     * The underscore keys _id and __v map to id and version. getV exposes version, an int that is
     * 0 when the key is absent.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    /**
     * Declared above its field. Gson maps by annotation, not by position, so this order does not
     * matter.
     */
    public String getCountry() {
        return country;
    }

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("__v")
    @Expose
    private int version;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getDevice() {
        return device;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getV() {
        return version;
    }
}
