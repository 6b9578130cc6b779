// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.media.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdBreak {

    private final List<String> tags;
    private final String offset;
    private final AdSource source;

    private AdBreak(Builder b) {
        tags = b.tags;
        offset = b.offset;
        source = b.source;
    }

    public static class Builder {
        private List<String> tags = Collections.emptyList();
        private String offset = "pre";
        private AdSource source = AdSource.VAST;

        public Builder tag(String tag) {
            tags = Collections.singletonList(tag);
            return this;
        }

        public Builder tag(String[] tags) {
            this.tags = Arrays.asList(tags);
            return this;
        }

        public Builder offset(String offset) {
            this.offset = offset;
            return this;
        }

        public Builder source(AdSource source) {
            this.source = source;
            return this;
        }

        public AdBreak build() {
            return new AdBreak(this);
        }
    }
}
