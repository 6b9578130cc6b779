// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class AdErrorEvent {

    private final String tag;

    private final String message;

    public AdErrorEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }
}
