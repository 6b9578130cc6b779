// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class ReadyEvent {

    private final int setupTime;

    public ReadyEvent(int setupTime) {
        this.setupTime = setupTime;
    }
}
