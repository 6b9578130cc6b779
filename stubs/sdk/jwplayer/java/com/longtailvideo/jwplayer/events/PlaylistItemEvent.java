// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events;

public class PlaylistItemEvent {

    private final int index;

    private final com.longtailvideo.jwplayer.media.playlists.PlaylistItem playlistItem;

    public PlaylistItemEvent(int index, com.longtailvideo.jwplayer.media.playlists.PlaylistItem playlistItem) {
        this.index = index;
        this.playlistItem = playlistItem;
    }

    public int getIndex() {
        return index;
    }

    public com.longtailvideo.jwplayer.media.playlists.PlaylistItem getPlaylistItem() {
        return playlistItem;
    }
}
