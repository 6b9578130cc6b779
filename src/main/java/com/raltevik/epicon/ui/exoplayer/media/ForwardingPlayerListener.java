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
import androidx.media3.common.j0;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.util.List;

/**
 * Most callbacks pass this listener and their arguments to the matching static method of j0. The
 * rest have empty bodies, so those events have no effect here.
 */
@UnstableApi
final class ForwardingPlayerListener implements Player.Listener {
    public ForwardingPlayerListener(MappingTrackSelector trackSelector) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        j0.a(this, audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        j0.b(this, i);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        j0.c(this, commands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        j0.d(this, cueGroup);
    }

    /**
     * Both onCues overloads are forwarded, each to its own j0 method.
     */
    @Override
    public void onCues(List list) {
        j0.e(this, list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        j0.f(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean z) {
        j0.g(this, i, z);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        j0.h(this, player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean z) {
        j0.i(this, z);
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        j0.j(this, z);
    }

    /**
     * Empty body; loading changes still arrive through onIsLoadingChanged, which is forwarded.
     */
    @Override
    public void onLoadingChanged(boolean z) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long j) {
        j0.l(this, j);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        j0.m(this, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        j0.n(this, mediaMetadata);
    }

    /**
     * Empty body, so metadata events are dropped here.
     */
    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z, int i) {
        j0.p(this, z, i);
    }

    /**
     * Empty body, so speed and pitch changes are not forwarded.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        j0.r(this, i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        j0.s(this, i);
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        j0.t(this, playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        j0.u(this, playbackException);
    }

    /**
     * Empty body; state changes still reach j0 through onPlayWhenReadyChanged and
     * onPlaybackStateChanged.
     */
    @Override
    public void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        j0.w(this, mediaMetadata);
    }

    /**
     * Empty body; the three-argument overload below is the one that forwards discontinuities.
     */
    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        j0.y(this, positionInfo, positionInfo2, i);
    }

    @Override
    public void onRenderedFirstFrame() {
        j0.z(this);
    }

    /**
     * Empty body, so repeat mode changes are not forwarded.
     */
    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onSeekBackIncrementChanged(long j) {
        j0.B(this, j);
    }

    @Override
    public void onSeekForwardIncrementChanged(long j) {
        j0.C(this, j);
    }

    /**
     * Empty body, so shuffle changes are not forwarded.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
        j0.E(this, z);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
        j0.F(this, i, i2);
    }

    /**
     * Empty body, so timeline changes are not forwarded.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        j0.H(this, trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        j0.I(this, tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        j0.J(this, videoSize);
    }

    @Override
    public void onVolumeChanged(float f) {
        j0.K(this, f);
    }
}
