/*
 * Encrypts text with an RSA public key given as Base64-encoded X.509 key bytes, using PKCS#1 v1.5
 * padding. It returns the ciphertext as Base64 text, or null on any failure such as a bad key
 * string.
 */
package com.raltevik.epicon.subscription;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

    public static String encrypt(String plainText, String keyText) {
        String output= null;
        try {
            String public_key_string = keyText;

            // Get the public key from the key string
            X509EncodedKeySpec keySpecPublic = new X509EncodedKeySpec(Base64.decode(public_key_string, Base64.DEFAULT));
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey publicKey = kf.generatePublic(keySpecPublic);


            // Encryption Process
            String plaintext = plainText;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits input to the key length minus 11 bytes, so a 2048-bit key
            // takes at most 245 UTF-8 bytes; longer text throws and the method returns null.
            byte[] encryptedBytes = cipher.doFinal(plaintext.getBytes("UTF-8"));
            // Base64.DEFAULT wraps lines every 76 characters and ends the text with a newline.
            output = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

}
