/*
 * Gson response model that can carry an order, a single subscription, a list of subscriptions
 * under "content" and contact details under the generic "data" key. Each of these is left null
 * when its JSON key is absent, so a caller must check the one it expects.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetOrderData extends BaseReponse {
    @SerializedName("order_data")
    @Expose
    private OrderData orderData = null;
    @SerializedName("subscription_data")
    @Expose
    private Subscriptions subscriptionData = null;
    @SerializedName("content")
    @Expose
    private List<Subscriptions> content = null;
    @SerializedName("data")
    @Expose
    private ContactUS contactUSData = null;

    public OrderData getOrderData() {
        return orderData;
    }

    public Subscriptions getSubscriptionData() {
        return subscriptionData;
    }

    public List<Subscriptions> getContent() {
        return content;
    }

    public ContactUS getContactUSData() {
        return contactUSData;
    }
}
