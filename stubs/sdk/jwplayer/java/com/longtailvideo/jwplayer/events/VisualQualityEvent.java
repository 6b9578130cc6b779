// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class VisualQualityEvent {

    private final String mode;

    private final com.longtailvideo.jwplayer.media.adaptive.QualityLevel qualityLevel;

    private final String reason;

    public VisualQualityEvent(String mode, com.longtailvideo.jwplayer.media.adaptive.QualityLevel qualityLevel, String reason) {
        this.mode = mode;
        this.qualityLevel = qualityLevel;
        this.reason = reason;
    }

    public String getMode() {
        return mode;
    }

    public com.longtailvideo.jwplayer.media.adaptive.QualityLevel getQualityLevel() {
        return qualityLevel;
    }

    public String getReason() {
        return reason;
    }
}
