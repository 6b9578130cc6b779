// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {

    private final List<PlaylistItem> playlist;
    private final boolean autostart;
    private final boolean preload;
    private final boolean displayTitle;
    private final boolean controls;
    private final String image;
    private final String stretching;
    private final SkinConfig skinConfig;
    private final LogoConfig logoConfig;
    private final ImaAdvertising advertising;

    /**
     * Only playlist, autostart and controls can be read back in this stub; the SDK's PlayerConfig
     * also has getters for the preload, title, image, stretching, skin, logo and advertising
     * settings stored here.
     */
    private PlayerConfig(Builder b) {
        playlist = b.playlist;
        autostart = b.autostart;
        preload = b.preload;
        displayTitle = b.displayTitle;
        controls = b.controls;
        image = b.image;
        stretching = b.stretching;
        skinConfig = b.skinConfig;
        logoConfig = b.logoConfig;
        advertising = b.advertising;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public boolean getControls() {
        return controls;
    }

    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private boolean autostart;
        private boolean preload;
        private boolean displayTitle = true;
        private boolean controls = true;
        private String image;
        private String stretching = "uniform";
        private SkinConfig skinConfig;
        private LogoConfig logoConfig;
        private ImaAdvertising advertising;

        /** A one-item playlist of this file. */
        public Builder file(String file) {
            playlist = new ArrayList<>();
            playlist.add(new PlaylistItem(file));
            return this;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder preload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder displayTitle(boolean displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        public Builder controls(boolean controls) {
            this.controls = controls;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder stretching(String stretching) {
            this.stretching = stretching;
            return this;
        }

        public Builder skinConfig(SkinConfig skinConfig) {
            this.skinConfig = skinConfig;
            return this;
        }

        public Builder logoConfig(LogoConfig logoConfig) {
            this.logoConfig = logoConfig;
            return this;
        }

        public Builder advertising(ImaAdvertising advertising) {
            this.advertising = advertising;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
