// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class LevelsEvent {

    private final java.util.List<com.longtailvideo.jwplayer.media.adaptive.QualityLevel> levels;

    private final int currentQuality;

    public LevelsEvent(java.util.List<com.longtailvideo.jwplayer.media.adaptive.QualityLevel> levels, int currentQuality) {
        this.levels = levels;
        this.currentQuality = currentQuality;
    }
}
