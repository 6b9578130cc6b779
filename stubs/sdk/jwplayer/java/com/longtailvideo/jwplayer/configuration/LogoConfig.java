// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.configuration;

public class LogoConfig {

    private final String file;

    /**
     * Margin and position set on the builder are dropped here, unlike the SDK's LogoConfig, which
     * keeps them and returns them through getters.
     */
    private LogoConfig(Builder b) {
        file = b.file;
    }

    public static class Builder {
        private String file;
        private int margin;
        private String position;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder position(String position) {
            this.position = position;
            return this;
        }

        public LogoConfig build() {
            return new LogoConfig(this);
        }
    }
}
