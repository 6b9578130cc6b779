/*
 * Models a server response listing plan purchases. Gson fills it from JSON through the
 * @SerializedName keys, and it passes between Android components as a Parcelable. The outer object
 * parcels only its content list. writeList hands each Content to writeValue, which calls that
 * record's own writeToParcel. Reading runs the same sequence through the CREATORs, so the write
 * and read order of each class must change together.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetStepAppPurchase extends BaseReponse implements Parcelable {

    /**
     * The JSON array under the "content" key. It remains null when the key is absent, so callers
     * of getContent must allow for null until the object has been through a parcel.
     */
    @SerializedName("content")
    @Expose
    private List<Content> content = null;

    /**
     * Rebuilds the object from data written by writeToParcel. The list must exist before readList
     * runs, because readList only fills the list it is given. A null list is written by writeList
     * as length -1 and read back as no elements, so the copy holds an empty list instead of null.
     */
    public GetSetStepAppPurchase(Parcel in) {

        content = new ArrayList<>();
        in.readList(content, Content.class.getClassLoader());
    }

    public static final Creator<GetSetStepAppPurchase> CREATOR = new Creator<GetSetStepAppPurchase>() {
        @Override
        public GetSetStepAppPurchase createFromParcel(Parcel in) {
            return new GetSetStepAppPurchase(in);
        }

        @Override
        public GetSetStepAppPurchase[] newArray(int size) {
            return new GetSetStepAppPurchase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes only the content list, matching the single read in the parcel constructor. State
        // kept in BaseReponse is not carried into the parcel. writeValue recognises each Content
        // as Parcelable and uses its writeToParcel.
        dest.writeList(content);
    }

    /**
     * Returns the held list itself, so changes made by a caller show through this object.
     */
    public List<Content> getContent() {
        return content;
    }

    /**
     * One purchase record. Amounts and dates stay as the strings the server sent. Only gradeId and
     * validityDays are ints, and they read as 0 when their keys are missing.
     */
    public static class Content  implements Parcelable {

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
        @SerializedName("plan_amount")
        @Expose
        private String planAmount;
        @SerializedName("grade_id")
        @Expose
        private int gradeId;
        @SerializedName("board_id")
        @Expose
        private String boardId;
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
        @SerializedName("validity_days")
        @Expose
        private int validityDays;

        /**
         * Reads the thirteen values in exactly the order writeToParcel writes them. Each readValue
         * returns whatever type the next tag names. Moving one line here without the matching
         * write would put a value in the wrong field or fail at an Integer cast.
         */
        protected Content(Parcel in) {
            userId = (String) in.readValue(String.class.getClassLoader());
            orderId = (String) in.readValue(String.class.getClassLoader());
            planId = (String) in.readValue(String.class.getClassLoader());
            planName = (String) in.readValue(String.class.getClassLoader());
            planAmount = (String) in.readValue(String.class.getClassLoader());
            // The cast unboxes into the int field. writeValue stored the int boxed, so the value
            // is not null here as long as the two orders agree.
            gradeId = (Integer) in.readValue(Integer.class.getClassLoader());
            boardId = (String) in.readValue(String.class.getClassLoader());
            subscriptionStartDate = (String) in.readValue(String.class.getClassLoader());
            subscriptionEndDate = (String) in.readValue(String.class.getClassLoader());
            planStatus = (String) in.readValue(String.class.getClassLoader());
            device = (String) in.readValue(String.class.getClassLoader());
            currency = (String) in.readValue(String.class.getClassLoader());
            validityDays = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // writeValue tags each value with its type. This lets null strings survive the round
            // trip and lets the two ints be boxed and restored.
            dest.writeValue(userId);
            dest.writeValue(orderId);
            dest.writeValue(planId);
            dest.writeValue(planName);
            dest.writeValue(planAmount);
            dest.writeValue(gradeId);
            dest.writeValue(boardId);
            dest.writeValue(subscriptionStartDate);
            dest.writeValue(subscriptionEndDate);
            dest.writeValue(planStatus);
            dest.writeValue(device);
            dest.writeValue(currency);
            dest.writeValue(validityDays);
        }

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

        public int getGradeId() {
            return gradeId;
        }

        public String getBoardId() {
            return boardId;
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
}
