/*
 * Turns a string into a lowercase hex digest. digest picks SHA-512 over data followed by hashType
 * when no usable key is given, or HMAC-SHA1 keyed with hashKey otherwise. Both paths share toHex
 * for encoding, and the class keeps no state beyond its single INSTANCE.
 */
package com.raltevik.epicon.ui.paymentMethod;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public final class Hasher {
    public static final Hasher INSTANCE = new Hasher();

    private Hasher() {
    }

    public static String digest$default(Hasher hasher, String data, String hashType, String hashKey, int mask, Object marker) {
        // Bit 4 of mask marks hashKey as left out, so it becomes null and digest takes the SHA-512
        // path.
        if ((mask & 4) != 0) {
            hashKey = null;
        }
        return hasher.digest(data, hashType, hashKey);
    }

    private final String hmacSha1Hex(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(Charsets.UTF_8), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            return toHex(mac.doFinal(data.getBytes(Charsets.UTF_8)));
        } catch (Exception e) {
            // Any exception from key setup or hashing gives null to the caller, while sha512Hex
            // lets its failures propagate through sneakyThrow.
            return null;
        }
    }

    private final String sha512Hex(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(data.getBytes(Charsets.UTF_8));
            String hex = toHex(messageDigest.digest());
            return hex;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte value : bytes) {
            // Masking with 0xff makes a negative byte such as -1 print as ff, and the loop pads
            // one-digit values, so 10 becomes 0a. Every byte gives two characters: 128 for SHA-512
            // and 40 for HMAC-SHA1.
            String hexString = Integer.toHexString(value & 0xff);
            while (hexString.length() < 2) {
                hexString = "0" + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    // Without a key the hash type is appended and SHA-512 is used, otherwise HMAC-SHA1 with the key.
    public final String digest(String data, String hashType, String hashKey) {
        CharSequence charSequence;
        boolean noKey = true;
        if (hashKey != null) {
            charSequence = hashKey;
        } else {
            charSequence = null;
        }
        // An empty key counts as no key, just like null.
        if (charSequence != null && charSequence.length() != 0) {
            noKey = false;
        }
        if (noKey) {
            return sha512Hex(data + hashType);
        }
        return hmacSha1Hex(data, hashKey);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable escapes as it is; the
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
