// Stand-in for the IMA Programmatic Access Library (com.google.ads.interactivemedia.pal), which no
// registry serves. Ads are not rebuilt: a nonce is a fresh random token per request.
package com.google.ads.interactivemedia.pal;

public class NonceManager {

    private final String nonce;

    NonceManager(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
