/*
 * Holds a user's purchase records that Gson reads from JSON: a list under "content" and a
 * "renew_show" flag. It also lets them pass between Android components through a Parcel. The outer
 * object writes the list and then the flag. Each Content element writes its eleven fields with
 * writeValue and is rebuilt through its own CREATOR. In both classes reads must follow the same
 * order as writes, because a Parcel is read by position.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetPurchase extends BaseReponse implements Parcelable {
    @SerializedName("content")
    @Expose
    private List<Content> content = null;
    /**
     * A primitive boolean, so it is false when "renew_show" is absent from the JSON.
     */
    @SerializedName("renew_show")
    @Expose
    private boolean renewShow;
    public static final Parcelable.Creator<GetSetPurchase> CREATOR = new Parcelable.Creator<GetSetPurchase>() {
        @Override
        public GetSetPurchase createFromParcel(Parcel in) {
            return new GetSetPurchase(in);
        }

        @Override
        public GetSetPurchase[] newArray(int size) {
            return new GetSetPurchase[size];
        }
    };

    /**
     * The list must be read before the flag because writeToParcel writes it first. The list is
     * created here because readList adds into a list it is given. writeValue boxed the flag to a
     * Boolean, and the cast unboxes it.
     */
    public GetSetPurchase(Parcel in) {
        content = new ArrayList<>();
        in.readList(content, Content.class.getClassLoader());
        renewShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Content elements are written with their class name so that readList can find
        // Content.CREATOR when reading.
        dest.writeList(content);
        dest.writeValue(renewShow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Content implements Parcelable {
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("plan_id")
        @Expose
        private String planId;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        /**
         * The amount is kept as the string the JSON gives. No number parsing or currency handling
         * happens here.
         */
        @SerializedName("plan_amount")
        @Expose
        private String planAmount;
        /**
         * The start and end dates are raw strings; nothing in this class parses or compares them.
         */
        @SerializedName("subscription_start_date")
        @Expose
        private String subscriptionStartDate;
        @SerializedName("subscription_end_date")
        @Expose
        private String subscriptionEndDate;
        @SerializedName("plan_status")
        @Expose
        private String planStatus;
        @SerializedName("device")
        @Expose
        private String device;
        @SerializedName("currency")
        @Expose
        private String currency;
        /**
         * An int that is 0 when "validity_days" is missing. It is the last value written and read
         * in the Content parcel.
         */
        @SerializedName("validity_days")
        @Expose
        private int validityDays;

        /**
         * Reads the eleven fields in the order writeToParcel writes them. A field added to one
         * method but not the other shifts every later read.
         */
        protected Content(Parcel in) {
            userId = (String) in.readValue(String.class.getClassLoader());
            orderId = (String) in.readValue(String.class.getClassLoader());
            planId = (String) in.readValue(String.class.getClassLoader());
            planName = (String) in.readValue(String.class.getClassLoader());
            planAmount = (String) in.readValue(String.class.getClassLoader());
            subscriptionStartDate = (String) in.readValue(String.class.getClassLoader());
            subscriptionEndDate = (String) in.readValue(String.class.getClassLoader());
            planStatus = (String) in.readValue(String.class.getClassLoader());
            device = (String) in.readValue(String.class.getClassLoader());
            currency = (String) in.readValue(String.class.getClassLoader());
            validityDays = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(userId);
            dest.writeValue(orderId);
            dest.writeValue(planId);
            dest.writeValue(planName);
            dest.writeValue(planAmount);
            dest.writeValue(subscriptionStartDate);
            dest.writeValue(subscriptionEndDate);
            dest.writeValue(planStatus);
            dest.writeValue(device);
            dest.writeValue(currency);
            dest.writeValue(validityDays);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        public String getUserId() {
            return userId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanAmount() {
            return planAmount;
        }

        public String getSubscriptionStartDate() {
            return subscriptionStartDate;
        }

        public String getSubscriptionEndDate() {
            return subscriptionEndDate;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public String getDevice() {
            return device;
        }

        public String getCurrency() {
            return currency;
        }

        public int getValidityDays() {
            return validityDays;
        }

    }

    /**
     * Returns the stored list itself. It is null only when Gson built this object from JSON
     * without "content", because the Parcel constructor always creates a list.
     */
    public List<Content> getContent() {
        return content;
    }

    public boolean isRenewShow() {
        return renewShow;
    }
}
