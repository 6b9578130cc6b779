// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.media.meta;

import org.json.JSONException;
import org.json.JSONObject;

public class Metadata {

    private final int videoBitrate;

    public Metadata(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("videoBitrate", videoBitrate);
        } catch (JSONException ignored) {
            // a plain int under a fixed key cannot fail
        }
        return json;
    }
}
