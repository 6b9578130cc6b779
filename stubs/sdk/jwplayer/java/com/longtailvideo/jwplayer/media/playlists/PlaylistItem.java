// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one playlist entry, with empty caption and ad lists to start. Its Builder fills a single
 * item it creates up front, and build() returns that same object, so using the builder after
 * build() still changes that item.
 */
public class PlaylistItem {

    private String file;
    private String title;
    private String mediaId;
    private String image;
    private List<Caption> captions = new ArrayList<>();
    private List<AdBreak> adSchedule = new ArrayList<>();

    public PlaylistItem() {
    }

    public PlaylistItem(String file) {
        this.file = file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Caption> getCaptions() {
        return captions;
    }

    public void setCaptions(List<Caption> captions) {
        this.captions = captions;
    }

    public static class Builder {
        private final PlaylistItem item = new PlaylistItem();

        public Builder file(String file) {
            item.file = file;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public Builder mediaId(String mediaId) {
            item.mediaId = mediaId;
            return this;
        }

        public Builder image(String image) {
            item.image = image;
            return this;
        }

        public Builder adSchedule(List<AdBreak> adSchedule) {
            item.adSchedule = adSchedule;
            return this;
        }

        public PlaylistItem build() {
            return item;
        }
    }
}
