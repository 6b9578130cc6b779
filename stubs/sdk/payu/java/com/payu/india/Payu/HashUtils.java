// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Payu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Signing for PayU's signed calls: the app signs the string made here (with its salt, on its own
 * side) and hands back one hash per call name, which the calls then send as headers.
 */
public final class HashUtils {

    private static final HashUtils INSTANCE = new HashUtils();

    private final HashMap<String, String> hashes = new HashMap<>();
    private String date = "";

    private HashUtils() {
    }

    public static HashUtils getInstance() {
        return INSTANCE;
    }

    /** The string to sign: the request body and the date that goes with it. */
    public synchronized String createSigningString(String postData) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        date = format.format(new Date());
        return (postData != null ? postData : "") + "|" + date;
    }

    public synchronized void storeHashes(HashMap<String, String> hashData, String salt) {
        if (hashData != null) {
            hashes.putAll(hashData);
        }
    }

    /** The hash the app gave for hashName, or null. */
    public synchronized String getHash(String hashName) {
        return hashes.get(hashName);
    }

    /** The date the hash signed and the hash itself. */
    public synchronized HashMap<String, String> getHeaders(String hashName) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("date", date);
        String hash = hashes.get(hashName);
        if (hash != null) {
            headers.put("authorization", hash);
        }
        return headers;
    }
}
