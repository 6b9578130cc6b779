/*
 * Gson response model holding a list of plans, the current subscription, image data and two
 * student-identification settings, one a string and one a flag.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetPlans extends BaseReponse {

    @SerializedName("plans")
    @Expose
    private List<Plan> plans = null;
    @SerializedName("subscription_data")
    @Expose
    private Subscriptions subscriptionData = null;

    public List<Plan> getPlans() {
        return plans;
    }

    @SerializedName("stud_iden_str")
    @Expose
    private String studentIdenUrl;

    /**
     * A primitive boolean, so it reads false when "stud_iden_disp" is missing from the JSON.
     */
    @SerializedName("stud_iden_disp")
    @Expose
    private boolean studentIdenDisplay;

    public Subscriptions getSubscriptionData() {
        return subscriptionData;
    }

    @SerializedName("images")
    @Expose
    private Images images;

    public Images getImages() {
        return images;
    }

    public String getStudentIdenUrl() {
        return studentIdenUrl;
    }

    public boolean isStudentIdenDisplay() {
        return studentIdenDisplay;
    }
}
