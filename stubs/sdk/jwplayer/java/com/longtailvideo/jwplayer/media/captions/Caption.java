// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.media.captions;

public class Caption {

    private final String file;
    private final String label;

    private Caption(Builder b) {
        file = b.file;
        label = b.label;
    }

    public static class Builder {
        private String file;
        private String label;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Caption build() {
            return new Caption(this);
        }
    }

    public String getLabel() {
        return label;
    }
}
