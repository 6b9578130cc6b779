/*
 * Holds a list of redeemed offers that Gson reads from the "offers" key of a JSON response, and
 * lets that list pass between Android components through a Parcel. The outer object parcels only
 * the list. Each element is an Offer that writes its fourteen fields one by one with writeValue
 * and is rebuilt from those values through its own CREATOR. In both classes the Parcel constructor
 * must read in exactly the order writeToParcel writes, because a Parcel is read by position and
 * not by name.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetOfferReedeem extends BaseReponse implements Parcelable {

    /**
     * Filled from the JSON "offers" array and stays null when that key is absent, so callers of
     * getOffers must be ready for null.
     */
    @SerializedName("offers")
    @Expose
    private List<Offer> offers = null;

    /**
     * Rebuilds the list from a parcel written by writeToParcel. The list is created first because
     * readList adds into the list it is given. Each element is restored through Offer.CREATOR,
     * which is found with Offer's class loader.
     */
    protected GetSetOfferReedeem(Parcel in) {
        offers = new ArrayList<>();
        in.readList(offers, Offer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Offer is written together with its class name, so that readList can locate
        // Offer.CREATOR when the parcel is read back.
        dest.writeList(offers);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * One redeemed offer: its coin cost, offer texts and images, coupon details, vendor, the user
     * and redeem fields, and the "__v" number from the JSON.
     */
    public static class Offer implements Parcelable {

        @SerializedName("_id")
        @Expose
        private String id;
        /**
         * A primitive int, so it reads 0 when the JSON has no "epicoins" key.
         */
        @SerializedName("epicoins")
        @Expose
        private int epicoins;
        @SerializedName("offer_description")
        @Expose
        private String offerDescription;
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
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("coupon_type")
        @Expose
        private String couponType;
        @SerializedName("vendor_image")
        @Expose
        private String vendorImage;
        @SerializedName("vendor_name")
        @Expose
        private String vendorName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("reedem_on")
        @Expose
        private String reedemOn;
        @SerializedName("__v")
        @Expose
        private int v;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field therefore means changing both methods together, or every later read
         * shifts.
         */
        protected Offer(Parcel in) {
            id = (String) in.readValue(String.class.getClassLoader());
            // writeValue boxed the int as an Integer, so readValue returns an Integer here, and
            // the cast unboxes it into the field.
            epicoins = (Integer) in.readValue(Integer.class.getClassLoader());
            offerDescription = (String) in.readValue(String.class.getClassLoader());
            offerExpiryDate = (String) in.readValue(String.class.getClassLoader());
            offerImage = (String) in.readValue(String.class.getClassLoader());
            offerRules = (String) in.readValue(String.class.getClassLoader());
            offerTitle = (String) in.readValue(String.class.getClassLoader());
            couponCode = (String) in.readValue(String.class.getClassLoader());
            couponType = (String) in.readValue(String.class.getClassLoader());
            vendorImage = (String) in.readValue(String.class.getClassLoader());
            vendorName = (String) in.readValue(String.class.getClassLoader());
            userId = (String) in.readValue(String.class.getClassLoader());
            reedemOn = (String) in.readValue(String.class.getClassLoader());
            v = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The strings may be null. writeValue records a null and readValue returns null, so
            // texts missing from the JSON survive the round trip.
            dest.writeValue(id);
            dest.writeValue(epicoins);
            dest.writeValue(offerDescription);
            dest.writeValue(offerExpiryDate);
            dest.writeValue(offerImage);
            dest.writeValue(offerRules);
            dest.writeValue(offerTitle);
            dest.writeValue(couponCode);
            dest.writeValue(couponType);
            dest.writeValue(vendorImage);
            dest.writeValue(vendorName);
            dest.writeValue(userId);
            dest.writeValue(reedemOn);
            dest.writeValue(v);
        }

        /**
         * Used by Parcel, and by readList in the outer class, to recreate Offer objects from their
         * written values.
         */
        public static final Creator<Offer> CREATOR = new Creator<Offer>() {
            @Override
            public Offer createFromParcel(Parcel in) {
                return new Offer(in);
            }

            @Override
            public Offer[] newArray(int size) {
                return new Offer[size];
            }
        };

        public String getId() {
            return id;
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

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getVendorImage() {
            return vendorImage;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getUserId() {
            return userId;
        }

        public String getReedemOn() {
            return reedemOn;
        }

        public int getV() {
            return v;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Lets a Parcel or Bundle rebuild the whole response by delegating to the protected Parcel
     * constructor.
     */
    public static final Creator<GetSetOfferReedeem> CREATOR = new Creator<GetSetOfferReedeem>() {
        @Override
        public GetSetOfferReedeem createFromParcel(Parcel in) {
            return new GetSetOfferReedeem(in);
        }

        @Override
        public GetSetOfferReedeem[] newArray(int size) {
            return new GetSetOfferReedeem[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<Offer> getOffers() {
        return offers;
    }
}
