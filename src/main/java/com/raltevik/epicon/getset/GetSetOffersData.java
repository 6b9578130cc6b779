/*
 * Gson model for a list of offers read from the "offers" JSON key. Each element carries an offer's
 * coin cost, texts, images, vendor and coupon details, together with records of who created and
 * modified it and when. Neither class here is Parcelable, so these objects are only built from
 * JSON and read through their getters.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetOffersData{
    @SerializedName("offers")
    @Expose
    private List<OffersData> offersDataList = null;

    public List<OffersData> getOffersData() {
        return offersDataList;
    }

    /**
     * An inner class rather than a static one, so each instance belongs to an enclosing
     * GetSetOffersData.
     */
    public class OffersData{
        /**
         * The JSON carries two distinct identifiers: the string "_id" here and the integer "ID"
         * below. getId returns the first and getID the second, so the letter case of the getter
         * decides which field you get.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("ID")
        @Expose
        private int iD;
        /**
         * created_by and modified_by are ints and read 0 when their keys are absent. created_on
         * and modified_on are kept as raw strings.
         */
        @SerializedName("created_by")
        @Expose
        private int createdBy;
        @SerializedName("created_on")
        @Expose
        private String createdOn;
        @SerializedName("epicoins")
        @Expose
        private int epicoins;
        @SerializedName("offer_description")
        @Expose
        private String offerDescription;
        /**
         * Kept as the raw JSON string; nothing in this class parses it as a date.
         */
        @SerializedName("offer_expiry_date")
        @Expose
        private String offerExpiryDate;
        @SerializedName("offer_image")
        @Expose
        private String offerImage;
        @SerializedName("offer_rules")
        @Expose
        private String offerRules;
        @SerializedName("offer_title")
        @Expose
        private String offerTitle;
        @SerializedName("vendor_image")
        @Expose
        private String vendorImage;
        @SerializedName("vendor_name")
        @Expose
        private String vendorName;
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("coupon_type")
        @Expose
        private String couponType;
        @SerializedName("modified_by")
        @Expose
        private int modifiedBy;
        @SerializedName("modified_on")
        @Expose
        private String modifiedOn;

        public String getId() {
            return id;
        }

        public int getID() {
            return iD;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public int getEpicoins() {
            return epicoins;
        }

        public String getOfferDescription() {
            return offerDescription;
        }

        public String getOfferExpiryDate() {
            return offerExpiryDate;
        }

        public String getOfferImage() {
            return offerImage;
        }

        public String getOfferRules() {
            return offerRules;
        }

        public String getOfferTitle() {
            return offerTitle;
        }

        public String getVendorImage() {
            return vendorImage;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public int getModifiedBy() {
            return modifiedBy;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }
    }
}
