// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class CaptionsListEvent {

    private final java.util.List<com.longtailvideo.jwplayer.media.captions.Caption> tracks;

    private final int currentTrack;

    public CaptionsListEvent(java.util.List<com.longtailvideo.jwplayer.media.captions.Caption> tracks, int currentTrack) {
        this.tracks = tracks;
        this.currentTrack = currentTrack;
    }
}
