// Stand-in for the IMA Programmatic Access Library (com.google.ads.interactivemedia.pal), which no
// registry serves. Ads are not rebuilt: a nonce is a fresh random token per request.
package com.google.ads.interactivemedia.pal;

public final class NonceRequest {

    final String playerType;
    final String playerVersion;
    final String sessionId;
    final int videoPlayerHeight;
    final int videoPlayerWidth;
    final boolean willAdAutoPlay;
    final boolean willAdPlayMuted;

    private NonceRequest(Builder b) {
        playerType = b.playerType;
        playerVersion = b.playerVersion;
        sessionId = b.sessionId;
        videoPlayerHeight = b.videoPlayerHeight;
        videoPlayerWidth = b.videoPlayerWidth;
        willAdAutoPlay = b.willAdAutoPlay;
        willAdPlayMuted = b.willAdPlayMuted;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This builder keeps only seven of the library's options; PAL setters such as descriptionURL,
     * ppid and omidPartnerName are absent here.
     */
    public static final class Builder {
        private String playerType;
        private String playerVersion;
        private String sessionId;
        private int videoPlayerHeight;
        private int videoPlayerWidth;
        private boolean willAdAutoPlay;
        private boolean willAdPlayMuted;

        public Builder playerType(String value) {
            playerType = value;
            return this;
        }

        public Builder playerVersion(String value) {
            playerVersion = value;
            return this;
        }

        public Builder sessionId(String value) {
            sessionId = value;
            return this;
        }

        public Builder videoPlayerHeight(int value) {
            videoPlayerHeight = value;
            return this;
        }

        public Builder videoPlayerWidth(int value) {
            videoPlayerWidth = value;
            return this;
        }

        public Builder willAdAutoPlay(boolean value) {
            willAdAutoPlay = value;
            return this;
        }

        public Builder willAdPlayMuted(boolean value) {
            willAdPlayMuted = value;
            return this;
        }

        public NonceRequest build() {
            return new NonceRequest(this);
        }
    }
}
