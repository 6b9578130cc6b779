/*
 * Wraps a user-account response in which the same UserData shape can arrive under three keys:
 * user_data, update_data or data. Each field stays null when its key is absent. Gson fills the
 * fields from JSON. For parcelling, writeValue stores each UserData by Java serialization, and the
 * parcel constructor reads the three back in the same order as fresh copies. Of the three, only
 * userData has a setter.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetSetUserData extends BaseReponse implements Parcelable {

    @SerializedName("user_data")
    @Expose
    private UserData userData;

    @SerializedName("update_data")
    @Expose
    private UserData updateData;

    /**
     * Filled from the generic "data" key but exposed as getPinData. It holds the same UserData
     * type as the other two fields.
     */
    @SerializedName("data")
    @Expose
    private UserData pinData;


    /**
     * Each readValue rebuilds a UserData by Java deserialization, so the object read is a new
     * copy, not the instance that was written. A field written as null reads back as null. The
     * three reads must keep the write order of writeToParcel.
     */
    protected GetSetUserData(Parcel in) {

        userData = (UserData) in.readValue(UserData.class.getClassLoader());
        updateData = (UserData) in.readValue(UserData.class.getClassLoader());
        pinData = (UserData) in.readValue(UserData.class.getClassLoader());

    }

    public static final Creator<GetSetUserData> CREATOR = new Creator<GetSetUserData>() {
        @Override
        public GetSetUserData createFromParcel(Parcel in) {
            return new GetSetUserData(in);
        }

        @Override
        public GetSetUserData[] newArray(int size) {
            return new GetSetUserData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue sees a Serializable and serializes the whole UserData graph, nested lists and
        // Subscriptions included. A non-serializable value anywhere in that graph makes this call
        // throw.
        dest.writeValue(userData);
        dest.writeValue(updateData);
        dest.writeValue(pinData);
    }

    public UserData getUserData() {
        return userData;
    }

    public UserData getUpdateData() {
        return updateData;
    }

    public UserData getPinData() {
        return pinData;
    }

    /**
     * Replaces only userData; updateData and pinData keep their parsed values.
     */
    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * Plain Gson model with no parcel code of its own: it goes into a parcel as Serializable.
     * Primitive fields default to 0 or false when a key is missing, and the Object fields hold
     * whatever JSON type arrived.
     */
    public static class UserData implements Serializable {

        /**
         * Replaced as a whole by setInterests. getInterests hands out this list itself, so edits
         * made through it change this object.
         */
        @SerializedName("interests")
        @Expose
        private List<String> interests = null;

        /**
         * Part of the serialized form, so the Subscriptions type has to be Serializable for
         * parcelling the outer response to work.
         */
        @SerializedName("subscriptions")
        @Expose
        private Subscriptions subscriptions;


        public String getFlipkart_customer_hash() {
            return flipkart_customer_hash;
        }

        @SerializedName("flipkart_customer_hash")
        @Expose
        private String flipkart_customer_hash;

        /**
         * Replaced as a whole by setContentLanguages, which stores the caller's list itself rather
         * than a copy.
         */
        @SerializedName("content_languages")
        @Expose
        private List<String> contentLanguages = null;

        /**
         * One of three identifiers in this model, alongside the "_id" string and the numeric "ID".
         * Each has its own key and getter.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("fb_id")
        @Expose
        private String fbId;

        /**
         * Kept as Object so Gson stores the JSON value as it came. setOtp is the only setter among
         * the non-list fields, so callers can overwrite this value after parsing.
         */
        @SerializedName("otp")
        @Expose
        private Object otp;

        public int getresendOtpCount() {
            return resendOtpCount;
        }

        /**
         * An int, so a response without this key reports a count of 0 through getresendOtpCount.
         */
        @SerializedName("resendOtpCount")
        @Expose
        private int resendOtpCount;

        /**
         * A separate key from "otp", also kept as an untyped Object and only readable, through
         * getMobileOTP.
         */
        @SerializedName("mobile_OTP")
        @Expose
        private Object mobileOTP;

        @SerializedName("date_of_birth")
        @Expose
        private String dateOfBirth;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("user_subscription_type")
        @Expose
        private String userSubscriptionType;


        /**
         * Read through getVerified. The isMobileVerified flag further down comes from a different
         * key.
         */
        @SerializedName("is_verified")
        @Expose
        private boolean isVerified;

        @SerializedName("news_letter_subscription")
        @Expose
        private boolean newsLetterSubscription;


        @SerializedName("samzo_disable")
        @Expose
        private boolean samzo_disable;

        @SerializedName("merge_email")
        @Expose
        private String mergeEmail;



        /**
         * Read through isMergeFlag, alongside the merge_email and merge_id strings from the same
         * response.
         */
        @SerializedName("merge_flag")
        @Expose
        private boolean mergeFlag;

        @SerializedName("password")
        @Expose
        private String password;

        /**
         * The end date is kept as the server's text; no date parsing happens in this class.
         */
        @SerializedName("subscription_end_date")
        @Expose
        private String subscriptionEndDate;


        /**
         * Held as one string, even though content_languages arrives as a list.
         */
        @SerializedName("display_languages")
        @Expose
        private String displayLanguages;

        @SerializedName("last_login")
        @Expose
        private String lastLogin;

        @SerializedName("registration_date")
        @Expose
        private String registrationDate;

        @SerializedName("device")
        @Expose
        private String device;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("profile_imagename")
        @Expose
        private String profile_imagename;

        @SerializedName("gender")
        @Expose
        private String gender;


        /**
         * String id from the "_id" key, returned by getId. The numeric "ID" key below is a
         * different field, returned by getUniqueID.
         */
        @SerializedName("_id")
        @Expose
        private String id;

        @SerializedName("ID")
        @Expose
        private int ID;


        /**
         * Exposed by isMobileVerified, while is_verified is exposed by getVerified, so the getter
         * names for the two flags differ in form.
         */
        @SerializedName("is_mobile_verified")
        @Expose
        private boolean isMobileVerified;

        public boolean isSamzo_disable() {
            return samzo_disable;
        }

        public String getMergeId() {
            return mergeId;
        }

        @SerializedName("merge_id")
        @Expose
        private String mergeId;

        /**
         * Numeric pin from the "pin" key. profilePin further down is a different key kept as a
         * string, and nothing here converts one into the other.
         */
        @SerializedName("pin")
        @Expose
        private int pin;

        /**
         * The token fields are all plain strings. This includes the expiry value, which is kept as
         * sent and never parsed into a number here.
         */
        @SerializedName("amazon_access_token")
        @Expose
        private String amazon_access_token;

        public String getDisplayLanguages() {
            return displayLanguages;
        }

        @SerializedName("amazon_android_client_id")
        @Expose
        private String amazonAndroidClientId;

        @SerializedName("amazon_access_token_android")
        @Expose
        private String amazon_access_token_android;

        @SerializedName("amazon_look_ahead_token")
        @Expose
        private String amazonLookAheadToken;

        public Object getMobileOTP() {
            return mobileOTP;
        }

        @SerializedName("amazon_expires_in")
        @Expose
        private String amazon_expires_in;

        public String getProfilePin() {
            return profilePin;
        }

        @SerializedName("profilePin")
        @Expose
        private String profilePin;


        public String getAmazonAndroidClientId() {
            return amazonAndroidClientId;
        }

        public String getAmazonLookAheadToken() {
            return amazonLookAheadToken;
        }



        public boolean isMergeFlag() {
            return mergeFlag;
        }


        public String getMergeEmail() {
            return mergeEmail;
        }


        @SerializedName("amazon_refresh_token")
        @Expose
        private String amazon_refresh_token;

        @SerializedName("amazon_refresh_token_android")
        @Expose
        private String amazon_refresh_token_android;

        @SerializedName("amazon_token_type")
        @Expose
        private String amazon_token_type;

        /**
         * Read through getKidSection. No setter exists, so only a fresh parse or deserialization
         * changes it.
         */
        @SerializedName("kidSection")
        @Expose
        private boolean kidSection;

        @SerializedName("isPinVerified")
        @Expose
        private boolean isPinVerified;
        public String getFbId() {
            return fbId;
        }

        /**
         *
         * @return
         * The otp
         */
        public Object getOtp() {
            return otp;
        }

        /**
         *
         * @param otp
         * The otp
         */
        public void setOtp(Object otp) {
            this.otp = otp;
        }


        /**
         *
         * @return
         * The userId
         */
        public String getUserId() {
            return userId;
        }

        /**
         *
         * @return
         * The name
         */
        public String getName() {
            return name;
        }

        /**
         *
         * @return
         * The dateOfBirth
         */
        public String getDateOfBirth() {
            return dateOfBirth;
        }

        /**
         *
         * @return
         * The country
         */
        public String getCountry() {
            return country;
        }

        /**
         *
         * @return
         * The state
         */
        public String getState() {
            return state;
        }

        /**
         *
         * @return
         * The userSubscriptionType
         */
        public String getUserSubscriptionType() {
            return userSubscriptionType;
        }

        /**
         *
         * @return
         * The verified
         */
        public boolean getVerified() {
            return isVerified;
        }

        /**
         *
         * @return
         * The newsLetterSubscription
         */
        public boolean getNewsLetterSubscription() {
            return newsLetterSubscription;
        }

        /**
         *
         * @return
         * The password
         */
        public String getPassword() {
            return password;
        }

        /**
         *
         * @return
         * The subscriptionEndDate
         */
        public String getSubscriptionEndDate() {
            return subscriptionEndDate;
        }

        /**
         *
         * @return
         * The lastLogin
         */
        public String getLastLogin() {
            return lastLogin;
        }

        /**
         *
         * @return
         * The registrationDate
         */
        public String getRegistrationDate() {
            return registrationDate;
        }

        /**
         *
         * @return
         * The device
         */
        public String getDevice() {
            return device;
        }

        /**
         *
         * @return
         * The email
         */
        public String getEmail() {
            return email;
        }

        /**
         *
         * @return
         * The mobile
         */
        public String getMobile() {
            return mobile;
        }

        /**
         *
         * @return
         * The profile_imagename
         */
        public String getProfile_imagename() {
            return profile_imagename;
        }

        /**
         *
         * @return
         * The gender
         */
        public String getGender() {
            return gender;
        }

        /**
         *
         * @return
         * The id
         */
        public String getId() {
            return id;
        }

        /**
         *
         * @return
         * The ID
         */
        public int getUniqueID() {
            return ID;
        }

        /**
         *
         * @return
         * The isMobileVerified
         */
        public boolean isMobileVerified() {
            return isMobileVerified;
        }




        /**
         *
         * @return
         * The pin
         */
        public int getPin() {
            return pin;
        }

        public String getAmazon_access_token() {
            return amazon_access_token;
        }

        public String getAmazon_access_token_android() {
            return amazon_access_token_android;
        }

        public String getAmazon_expires_in() {
            return amazon_expires_in;
        }

        public String getAmazon_refresh_token() {
            return amazon_refresh_token;
        }

        public String getAmazon_refresh_token_android() {
            return amazon_refresh_token_android;
        }

        public String getAmazon_token_type() {
            return amazon_token_type;
        }

        public List<String> getInterests() {
            return interests;
        }

        public List<String> getContentLanguages() {
            return contentLanguages;
        }

        public Subscriptions getSubscriptions() {
            return subscriptions;
        }

        public void setContentLanguages(List<String> contentLanguages) {
            this.contentLanguages = contentLanguages;
        }

        public void setInterests(List<String> interests) {
            this.interests = interests;
        }


        public boolean getKidSection() {
            return kidSection;
        }




        public boolean getisPinVerified() {
            return isPinVerified;
        }

    }


}
