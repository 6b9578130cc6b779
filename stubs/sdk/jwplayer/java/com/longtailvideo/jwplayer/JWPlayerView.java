// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.*;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JWPlayerView extends FrameLayout {

    private final Map<String, VideoPlayerEvents.OnCustomButtonClickListener> buttons = new LinkedHashMap<>();
    private List<PlaylistItem> playlist = new ArrayList<>();
    private int playlistIndex;
    private PlayerState state = PlayerState.IDLE;
    private double position;
    private boolean fullscreen;
    private boolean controls = true;
    private boolean mute;
    private boolean backgroundAudio;
    private int currentCaptions;
    private int currentQuality;

    /**
     * Only some of these lists are ever called: ready, play, pause, idle, seek, seeked,
     * playlist-item, fullscreen, control-bar, captions-changed and levels-changed. The ad, buffer,
     * first-frame, time, complete, error, meta, warning and other lists just hold listeners that
     * JW Player would call during playback.
     */
    private final List<AdvertisingEvents.OnAdCompleteListener> onAdCompleteListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdErrorListener> onAdErrorListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdMetaListener> onAdMetaListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdPauseListener> onAdPauseListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdPlayListener> onAdPlayListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdRequestListener> onAdRequestListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdSkippedListener> onAdSkippedListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdStartedListener> onAdStartedListeners = new CopyOnWriteArrayList<>();
    private final List<AdvertisingEvents.OnAdTimeListener> onAdTimeListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnBufferListener> onBufferListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnCaptionsChangedListener> onCaptionsChangedListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnCaptionsListListener> onCaptionsListListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnCompleteListener> onCompleteListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnControlBarVisibilityListener> onControlBarVisibilityChangedListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnCustomButtonClickListener> onCustomButtonClickListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnErrorListener> onErrorListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnFirstFrameListener> onFirstFrameListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnFullscreenListener> onFullscreenListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnIdleListener> onIdleListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnLevelsChangedListener> onLevelsChangedListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnLevelsListener> onLevelsListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnMetaListener> onMetaListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnPauseListener> onPauseListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnPlayListener> onPlayListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnPlaylistItemListener> onPlaylistItemListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnReadyListener> onReadyListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnSeekListener> onSeekListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnSeekedListener> onSeekedListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnTimeListener> onTimeListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnVisualQualityListener> onVisualQualityListeners = new CopyOnWriteArrayList<>();
    private final List<VideoPlayerEvents.OnWarningListener> onWarningListeners = new CopyOnWriteArrayList<>();

    /**
     * Unlike JW Player, nothing is read from the XML attributes, so the playlist stays empty and
     * play() does nothing until setup() or load().
     */
    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayerView(Context context, PlayerConfig config) {
        super(context);
        setup(config);
    }

    /** Takes the config's playlist; autostart plays its first item. */
    public void setup(PlayerConfig config) {
        controls = config.getControls();
        playlist = new ArrayList<>(config.getPlaylist());
        playlistIndex = 0;
        position = 0;
        state = PlayerState.IDLE;
        for (VideoPlayerEvents.OnReadyListener l : onReadyListeners) {
            l.onReady(new ReadyEvent(0));
        }
        if (config.getAutostart() && !playlist.isEmpty()) {
            play();
        }
    }

    public void load(PlaylistItem item) {
        load(Collections.singletonList(item));
    }

    /**
     * Unlike JW Player, no onPlaylistItem event fires here; the new first item waits for play().
     */
    public void load(List<PlaylistItem> items) {
        stop();
        playlist = new ArrayList<>(items);
        playlistIndex = 0;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public int getPlaylistIndex() {
        return playlistIndex;
    }

    public PlaylistItem getPlaylistItem() {
        return playlistIndex < playlist.size() ? playlist.get(playlistIndex) : null;
    }

    /** Moves to the item at index and plays it. */
    public void playlistItem(int index) {
        if (index < 0 || index >= playlist.size()) {
            return;
        }
        playlistIndex = index;
        position = 0;
        for (VideoPlayerEvents.OnPlaylistItemListener l : onPlaylistItemListeners) {
            l.onPlaylistItem(new PlaylistItemEvent(index, playlist.get(index)));
        }
        play();
    }

    /**
     * Goes straight to PLAYING, with no onBuffer or onFirstFrame as in JW Player, and the position
     * never advances, so no onTime or onComplete follows. While already PLAYING this returns at
     * once, so playlistItem() then fires only onPlaylistItem.
     */
    public void play() {
        if (playlist.isEmpty() || state == PlayerState.PLAYING) {
            return;
        }
        PlayerState old = state;
        state = PlayerState.PLAYING;
        for (VideoPlayerEvents.OnPlayListener l : onPlayListeners) {
            l.onPlay(new PlayEvent(old));
        }
    }

    public void pause() {
        if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) {
            return;
        }
        PlayerState old = state;
        state = PlayerState.PAUSED;
        for (VideoPlayerEvents.OnPauseListener l : onPauseListeners) {
            l.onPause(new PauseEvent(old));
        }
    }

    public void stop() {
        if (state == PlayerState.IDLE) {
            return;
        }
        PlayerState old = state;
        state = PlayerState.IDLE;
        position = 0;
        for (VideoPlayerEvents.OnIdleListener l : onIdleListeners) {
            l.onIdle(new IdleEvent(old));
        }
    }

    /**
     * onSeek and onSeeked fire back to back, since no media has to load; in JW Player onSeeked
     * comes when the seek completes. Only a negative target is corrected (-5 becomes 0), as there
     * is no duration to cap it.
     */
    public void seek(double position) {
        double from = this.position;
        this.position = Math.max(0, position);
        for (VideoPlayerEvents.OnSeekListener l : onSeekListeners) {
            l.onSeek(new SeekEvent(from, this.position));
        }
        for (VideoPlayerEvents.OnSeekedListener l : onSeekedListeners) {
            l.onSeeked(new SeekedEvent());
        }
    }

    public double getPosition() {
        return position;
    }

    /** Unknown without a media engine. */
    public double getDuration() {
        return 0;
    }

    public PlayerState getState() {
        return state;
    }

    /**
     * allowRotation is ignored and the view's layout stays the same; unlike JW Player, only the
     * flag flips and onFullscreen fires.
     */
    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        for (VideoPlayerEvents.OnFullscreenListener l : onFullscreenListeners) {
            l.onFullscreen(new FullscreenEvent(fullscreen));
        }
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    /**
     * No control bar is drawn; the flag is stored and the event fires on every call, even with an
     * unchanged value.
     */
    public void setControls(boolean controls) {
        this.controls = controls;
        for (VideoPlayerEvents.OnControlBarVisibilityListener l : onControlBarVisibilityChangedListeners) {
            l.onControlBarVisibilityChanged(new ControlBarVisibilityEvent(controls));
        }
    }

    public boolean getControls() {
        return controls;
    }

    /** The current item's captions. */
    public List<Caption> getCaptionsList() {
        PlaylistItem item = getPlaylistItem();
        return item != null ? item.getCaptions() : null;
    }

    /** No adaptive stream is decoded, so there are no quality levels. */
    public List<QualityLevel> getQualityLevels() {
        return null;
    }

    /**
     * Only the listener is kept, keyed by id, and image, tooltip and className are ignored. No
     * button is drawn, so onCustomButtonClick never fires, unlike JW Player's control-bar button.
     */
    public void addButton(String image, String tooltip, VideoPlayerEvents.OnCustomButtonClickListener listener,
                          String id, String className) {
        buttons.put(id, listener);
    }

    public void removeButton(String id) {
        buttons.remove(id);
    }

    /**
     * Only sets a flag, which nothing reads; with no audio there is nothing to silence.
     */
    public void setMute() {
        mute = true;
    }

    /** Whether audio keeps playing while the app is in the background. */
    public void setBackgroundAudio(boolean backgroundAudio) {
        // Only stored: onPause() and onStop() still pause, whereas JW Player keeps audio playing
        // in the background when this is on.
        this.backgroundAudio = backgroundAudio;
    }

    /** Selects a caption track by its index in getCaptionsList(). */
    public void setCurrentCaptions(int index) {
        currentCaptions = index;
        for (VideoPlayerEvents.OnCaptionsChangedListener l : onCaptionsChangedListeners) {
            l.onCaptionsChanged(new CaptionsChangedEvent(index));
        }
    }

    /** Selects a quality level by its index in getQualityLevels(). */
    public void setCurrentQuality(int index) {
        // Fires onLevelsChanged for any index although getQualityLevels() is always null here, so
        // the index matches no level.
        currentQuality = index;
        for (VideoPlayerEvents.OnLevelsChangedListener l : onLevelsChangedListeners) {
            l.onLevelsChanged(new LevelsChangedEvent(index));
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        pause();
    }

    public void onDestroy() {
        stop();
    }

    /**
     * Empty: no rendering surface exists to release.
     */
    public void destroySurface() {
    }

    public void addOnAdCompleteListener(AdvertisingEvents.OnAdCompleteListener listener) {
        onAdCompleteListeners.add(listener);
    }

    public void removeOnAdCompleteListener(AdvertisingEvents.OnAdCompleteListener listener) {
        onAdCompleteListeners.remove(listener);
    }

    public void addOnAdErrorListener(AdvertisingEvents.OnAdErrorListener listener) {
        onAdErrorListeners.add(listener);
    }

    public void removeOnAdErrorListener(AdvertisingEvents.OnAdErrorListener listener) {
        onAdErrorListeners.remove(listener);
    }

    public void addOnAdMetaListener(AdvertisingEvents.OnAdMetaListener listener) {
        onAdMetaListeners.add(listener);
    }

    public void removeOnAdMetaListener(AdvertisingEvents.OnAdMetaListener listener) {
        onAdMetaListeners.remove(listener);
    }

    public void addOnAdPauseListener(AdvertisingEvents.OnAdPauseListener listener) {
        onAdPauseListeners.add(listener);
    }

    public void removeOnAdPauseListener(AdvertisingEvents.OnAdPauseListener listener) {
        onAdPauseListeners.remove(listener);
    }

    public void addOnAdPlayListener(AdvertisingEvents.OnAdPlayListener listener) {
        onAdPlayListeners.add(listener);
    }

    public void removeOnAdPlayListener(AdvertisingEvents.OnAdPlayListener listener) {
        onAdPlayListeners.remove(listener);
    }

    public void addOnAdRequestListener(AdvertisingEvents.OnAdRequestListener listener) {
        onAdRequestListeners.add(listener);
    }

    public void removeOnAdRequestListener(AdvertisingEvents.OnAdRequestListener listener) {
        onAdRequestListeners.remove(listener);
    }

    public void addOnAdSkippedListener(AdvertisingEvents.OnAdSkippedListener listener) {
        onAdSkippedListeners.add(listener);
    }

    public void removeOnAdSkippedListener(AdvertisingEvents.OnAdSkippedListener listener) {
        onAdSkippedListeners.remove(listener);
    }

    public void addOnAdStartedListener(AdvertisingEvents.OnAdStartedListener listener) {
        onAdStartedListeners.add(listener);
    }

    public void removeOnAdStartedListener(AdvertisingEvents.OnAdStartedListener listener) {
        onAdStartedListeners.remove(listener);
    }

    public void addOnAdTimeListener(AdvertisingEvents.OnAdTimeListener listener) {
        onAdTimeListeners.add(listener);
    }

    public void removeOnAdTimeListener(AdvertisingEvents.OnAdTimeListener listener) {
        onAdTimeListeners.remove(listener);
    }

    public void addOnBufferListener(VideoPlayerEvents.OnBufferListener listener) {
        onBufferListeners.add(listener);
    }

    public void removeOnBufferListener(VideoPlayerEvents.OnBufferListener listener) {
        onBufferListeners.remove(listener);
    }

    public void addOnCaptionsChangedListener(VideoPlayerEvents.OnCaptionsChangedListener listener) {
        onCaptionsChangedListeners.add(listener);
    }

    public void removeOnCaptionsChangedListener(VideoPlayerEvents.OnCaptionsChangedListener listener) {
        onCaptionsChangedListeners.remove(listener);
    }

    public void addOnCaptionsListListener(VideoPlayerEvents.OnCaptionsListListener listener) {
        onCaptionsListListeners.add(listener);
    }

    public void removeOnCaptionsListListener(VideoPlayerEvents.OnCaptionsListListener listener) {
        onCaptionsListListeners.remove(listener);
    }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        onCompleteListeners.add(listener);
    }

    public void removeOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        onCompleteListeners.remove(listener);
    }

    public void addOnControlBarVisibilityListener(VideoPlayerEvents.OnControlBarVisibilityListener listener) {
        onControlBarVisibilityChangedListeners.add(listener);
    }

    public void removeOnControlBarVisibilityListener(VideoPlayerEvents.OnControlBarVisibilityListener listener) {
        onControlBarVisibilityChangedListeners.remove(listener);
    }

    public void addOnCustomButtonClickListener(VideoPlayerEvents.OnCustomButtonClickListener listener) {
        onCustomButtonClickListeners.add(listener);
    }

    public void removeOnCustomButtonClickListener(VideoPlayerEvents.OnCustomButtonClickListener listener) {
        onCustomButtonClickListeners.remove(listener);
    }

    public void addOnErrorListener(VideoPlayerEvents.OnErrorListener listener) {
        onErrorListeners.add(listener);
    }

    public void removeOnErrorListener(VideoPlayerEvents.OnErrorListener listener) {
        onErrorListeners.remove(listener);
    }

    public void addOnFirstFrameListener(VideoPlayerEvents.OnFirstFrameListener listener) {
        onFirstFrameListeners.add(listener);
    }

    public void removeOnFirstFrameListener(VideoPlayerEvents.OnFirstFrameListener listener) {
        onFirstFrameListeners.remove(listener);
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        onFullscreenListeners.add(listener);
    }

    public void removeOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        onFullscreenListeners.remove(listener);
    }

    public void addOnIdleListener(VideoPlayerEvents.OnIdleListener listener) {
        onIdleListeners.add(listener);
    }

    public void removeOnIdleListener(VideoPlayerEvents.OnIdleListener listener) {
        onIdleListeners.remove(listener);
    }

    public void addOnLevelsChangedListener(VideoPlayerEvents.OnLevelsChangedListener listener) {
        onLevelsChangedListeners.add(listener);
    }

    public void removeOnLevelsChangedListener(VideoPlayerEvents.OnLevelsChangedListener listener) {
        onLevelsChangedListeners.remove(listener);
    }

    public void addOnLevelsListener(VideoPlayerEvents.OnLevelsListener listener) {
        onLevelsListeners.add(listener);
    }

    public void removeOnLevelsListener(VideoPlayerEvents.OnLevelsListener listener) {
        onLevelsListeners.remove(listener);
    }

    public void addOnMetaListener(VideoPlayerEvents.OnMetaListener listener) {
        onMetaListeners.add(listener);
    }

    public void removeOnMetaListener(VideoPlayerEvents.OnMetaListener listener) {
        onMetaListeners.remove(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        onPauseListeners.add(listener);
    }

    public void removeOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        onPauseListeners.remove(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        onPlayListeners.add(listener);
    }

    public void removeOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        onPlayListeners.remove(listener);
    }

    public void addOnPlaylistItemListener(VideoPlayerEvents.OnPlaylistItemListener listener) {
        onPlaylistItemListeners.add(listener);
    }

    public void removeOnPlaylistItemListener(VideoPlayerEvents.OnPlaylistItemListener listener) {
        onPlaylistItemListeners.remove(listener);
    }

    public void addOnReadyListener(VideoPlayerEvents.OnReadyListener listener) {
        onReadyListeners.add(listener);
    }

    public void removeOnReadyListener(VideoPlayerEvents.OnReadyListener listener) {
        onReadyListeners.remove(listener);
    }

    public void addOnSeekListener(VideoPlayerEvents.OnSeekListener listener) {
        onSeekListeners.add(listener);
    }

    public void removeOnSeekListener(VideoPlayerEvents.OnSeekListener listener) {
        onSeekListeners.remove(listener);
    }

    public void addOnSeekedListener(VideoPlayerEvents.OnSeekedListener listener) {
        onSeekedListeners.add(listener);
    }

    public void removeOnSeekedListener(VideoPlayerEvents.OnSeekedListener listener) {
        onSeekedListeners.remove(listener);
    }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        onTimeListeners.add(listener);
    }

    public void removeOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        onTimeListeners.remove(listener);
    }

    public void addOnVisualQualityListener(VideoPlayerEvents.OnVisualQualityListener listener) {
        onVisualQualityListeners.add(listener);
    }

    public void removeOnVisualQualityListener(VideoPlayerEvents.OnVisualQualityListener listener) {
        onVisualQualityListeners.remove(listener);
    }

    public void addOnWarningListener(VideoPlayerEvents.OnWarningListener listener) {
        onWarningListeners.add(listener);
    }

    public void removeOnWarningListener(VideoPlayerEvents.OnWarningListener listener) {
        onWarningListeners.remove(listener);
    }
}
