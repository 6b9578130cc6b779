// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class MetaEvent {

    private final com.longtailvideo.jwplayer.media.meta.Metadata metadata;

    public MetaEvent(com.longtailvideo.jwplayer.media.meta.Metadata metadata) {
        this.metadata = metadata;
    }

    public com.longtailvideo.jwplayer.media.meta.Metadata getMetadata() {
        return metadata;
    }
}
