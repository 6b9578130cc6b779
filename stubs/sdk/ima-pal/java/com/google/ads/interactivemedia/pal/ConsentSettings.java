// Stand-in for the IMA Programmatic Access Library (com.google.ads.interactivemedia.pal), which no
// registry serves. Ads are not rebuilt: a nonce is a fresh random token per request.
package com.google.ads.interactivemedia.pal;

public final class ConsentSettings {

    private ConsentSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ConsentSettings build() {
            return new ConsentSettings();
        }
    }
}
