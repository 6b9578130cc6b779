/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes and returns Base64
 * ciphertext. On any failure it prints the stack trace and returns null.
 */
package com.raltevik.epicon.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtility {

    public static final RSAUtility INSTANCE = new RSAUtility();

    private RSAUtility() {
    }

    public final String encrypt(String str, String publicKey) {
        try {

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKeyobj = keyFactory.generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // PKCS#1 padding limits input to key bytes minus 11, e.g. 256 − 11 = 245 bytes for a
            // 2048-bit key. Longer text throws, so the method returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, publicKeyobj);
            return Base64.encodeToString(cipher.doFinal(str.getBytes(Charset.forName("UTF-8"))), Base64.DEFAULT);
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }
}
