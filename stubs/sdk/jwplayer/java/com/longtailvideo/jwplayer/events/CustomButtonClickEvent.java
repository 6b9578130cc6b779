// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class CustomButtonClickEvent {

    private final String buttonId;

    public CustomButtonClickEvent(String buttonId) {
        this.buttonId = buttonId;
    }
}
