/*
 * Receives ExoPlayer playback events and decides for each callback whether the event goes on to
 * the interface's default behavior or stops here. It keeps no fields and no state between calls,
 * so the order in which callbacks arrive does not change what any of them does. MediaSourceFactory
 * creates one instance in its constructor.
 */
package com.raltevik.epicon.ui.exoplayer.media;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.util.List;

/**
 * Most callbacks pass their arguments on to the matching default method of Player.Listener. The
 * rest have empty bodies, so those events have no effect here.
 */
@UnstableApi
final class ForwardingPlayerListener implements Player.Listener {
    public ForwardingPlayerListener(MappingTrackSelector trackSelector) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        // i is the new audio session id, passed on unchanged.
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    /**
     * Both onCues overloads are forwarded, each to its own Player.Listener default.
     */
    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean z) {
        // i is the device volume and z whether the device is muted, in Player.Listener's parameter
        // order.
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    /**
     * Called after one or more individual callbacks, with the player and the set of events raised
     * together; forwarded as is, so a listener that reacts to batches still sees every event,
     * including those whose own callbacks have empty bodies here.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean z) {
        // z is true while the player is loading media.
        Player.Listener.super.onIsLoadingChanged(z);
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    /**
     * Empty body; loading changes still go on through onIsLoadingChanged, which reports the same
     * flag.
     */
    @Override
    public void onLoadingChanged(boolean z) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    /**
     * Empty body, so timed metadata from the stream is dropped here and not passed on.
     */
    @Override
    public void onMetadata(Metadata metadata) {
    }

    /**
     * z is the new play-when-ready flag and i the reason for its change.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean z, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(z, i);
    }

    /**
     * Empty body: speed and pitch changes are not passed on.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /**
     * i is one of the Player.STATE_ constants, such as buffering, ready or ended.
     */
    @Override
    public void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        Player.Listener.super.onPlayerError(playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    /**
     * Empty body; state changes still reach Player.Listener through onPlayWhenReadyChanged and
     * onPlaybackStateChanged.
     */
    @Override
    public void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    /**
     * Empty body; position jumps go on only through the three-argument overload below, which
     * carries the old and new positions and the reason.
     */
    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    /**
     * Empty body, so repeat mode changes stop here.
     */
    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override
    public void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    /**
     * Empty body, so shuffle mode changes stop here.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
        // i and i2 are the surface width and height in pixels.
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    /**
     * Empty body; timeline changes are not passed on here, though onEvents still receives the
     * batch that contains them.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float f) {
        // f is the new player volume, where 0 is silent and 1 is unscaled.
        Player.Listener.super.onVolumeChanged(f);
    }
}
