// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class SeekEvent {

    private final double position;

    private final double offset;

    public SeekEvent(double position, double offset) {
        this.position = position;
        this.offset = offset;
    }

    public double getPosition() {
        return position;
    }
}
