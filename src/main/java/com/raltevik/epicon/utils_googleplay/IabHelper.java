package com.raltevik.epicon.utils_googleplay;

/**
 * Currently holds only the SKU type constant used for one-time purchases.
 */
public class IabHelper {

    /**
     * There are two types of SKUs in Google Play In-app Billing: Products and
     * Subscriptions. This field takes a string which represents the product
     * type, which we set to the `inapp` type. That is, this field represents
     * a non-recurring product bought by a given user account.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";

}
