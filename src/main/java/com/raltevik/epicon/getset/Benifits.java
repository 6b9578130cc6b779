/*
 * Mutable record of one offer or coupon with its vendor, code, rules and dates. Gson fills it from
 * snake-case JSON keys. Every field also has a public setter, so code can build an instance by
 * hand or adjust one after parsing. Dates are kept as the raw strings received and are not parsed
 * here.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Benifits {

    /**
     * Two identifiers coexist: the numeric ID key lands here, while the string _id key goes to a
     * separate field. Gson accepts a numeric string such as "42" for this int, but non-numeric
     * text makes the whole parse fail.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("offer_title")
    @Expose
    private String offer_title;
    @SerializedName("coupon_type")
    @Expose
    private String coupon_type;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("offer_description")
    @Expose
    private String offer_description;
    @SerializedName("offer_rules")
    @Expose
    private String offer_rules;
    @SerializedName("vendor_name")
    @Expose
    private String vendor_name;
    @SerializedName("offer_image")
    @Expose
    private String offer_image;
    @SerializedName("vendor_image")
    @Expose
    private String vendor_image;
    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;
    /**
     * Kept as the raw string from the server; nothing here parses or compares it, so any expiry
     * checks belong to callers.
     */
    @SerializedName("offer_expiry_date")
    @Expose
    private String offer_expiry_date;
    @SerializedName("created_on")
    @Expose
    private String created_on;
    /**
     * Follows the same int rules as ID, and a missing key leaves 0.
     */
    @SerializedName("created_by")
    @Expose
    private int created_by;
    @SerializedName("_id")
    @Expose
    private String _id;

    /**
     * The getter and setter names follow the snake-case fields. The setters write straight to the
     * fields Gson fills, so they overwrite whatever was parsed.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getID() {
        return iD;
    }

    /**
     * Changes only the numeric ID; _id keeps its own value.
     */
    public void setID(int iD) {
        this.iD = iD;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public void setOffer_description(String offer_description) {
        this.offer_description = offer_description;
    }

    public String getOffer_expiry_date() {
        return offer_expiry_date;
    }

    public void setOffer_expiry_date(String offer_expiry_date) {
        this.offer_expiry_date = offer_expiry_date;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getOffer_rules() {
        return offer_rules;
    }

    public void setOffer_rules(String offer_rules) {
        this.offer_rules = offer_rules;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getVendor_image() {
        return vendor_image;
    }

    public void setVendor_image(String vendor_image) {
        this.vendor_image = vendor_image;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }
}
