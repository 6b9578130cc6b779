/*
 * Two static helpers for network details: one fetches the TelephonyManager system service, and the
 * other maps a TelephonyManager network-type constant to a generation label.
 */
package com.raltevik.epicon.clevertap;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The phone's network, for the analytics profile: its TelephonyManager and the class of a network type. */
public class Connectivity {

    public static TelephonyManager getNetworkClass(Context context) {
        // Returns the TelephonyManager itself, cast from getSystemService, not a network class or
        // label.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** "2G", "3G", "4G", "5G", or "Unknown" for a TelephonyManager network type. */
    public static String getNetworkType(int networkType) {
        // Example: NETWORK_TYPE_HSPAP gives "3G" and NETWORK_TYPE_LTE gives "4G". IWLAN, calls
        // carried over Wi-Fi, also counts as "4G". NETWORK_TYPE_UNKNOWN and any constant not
        // listed fall to "Unknown".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "Unknown";
        }
    }
}
