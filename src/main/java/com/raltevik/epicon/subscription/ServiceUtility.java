/*
 * Builds a form body one field at a time, each field ending in "&". For example,
 * addToPostParams("amount", "100") gives "amount=100&", and a null value gives "amount=&". Values
 * are added as given.
 */
package com.raltevik.epicon.subscription;

/** Helpers of the card-payment web checkout: null-safe values and the posted form's fields. */
public class ServiceUtility {

    /** The value itself, or "" for null. */
    public static Object chkNull(Object value) {
        return value == null ? "" : value;
    }

    /** One "name=value&" field of the form posted to the gateway (null values become ""). */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null) {
            return paramKey + "=" + paramValue + "&";
        }
        return paramKey + "=&";
    }
}
