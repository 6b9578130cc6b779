// Stand-in for JW Player Android SDK 3.x (com.longtailvideo.jwplayer), which no registry serves.
// Playback is not rebuilt: the player view keeps its state and tells its listeners of each change.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.CustomButtonClickEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;

/**
 * Nests one single-method listener interface for each player event, so a class can implement any
 * mix of them and get that event's object through the matching callback.
 */
public interface VideoPlayerEvents {
    interface OnBufferListener {
        void onBuffer(BufferEvent event);
    }

    interface OnCaptionsChangedListener {
        void onCaptionsChanged(CaptionsChangedEvent event);
    }

    interface OnCaptionsListListener {
        void onCaptionsList(CaptionsListEvent event);
    }

    interface OnCompleteListener {
        void onComplete(CompleteEvent event);
    }

    interface OnControlBarVisibilityListener {
        void onControlBarVisibilityChanged(ControlBarVisibilityEvent event);
    }

    interface OnCustomButtonClickListener {
        void onCustomButtonClick(CustomButtonClickEvent event);
    }

    interface OnErrorListener {
        void onError(ErrorEvent event);
    }

    interface OnFirstFrameListener {
        void onFirstFrame(FirstFrameEvent event);
    }

    interface OnFullscreenListener {
        void onFullscreen(FullscreenEvent event);
    }

    interface OnIdleListener {
        void onIdle(IdleEvent event);
    }

    interface OnLevelsChangedListener {
        void onLevelsChanged(LevelsChangedEvent event);
    }

    interface OnLevelsListener {
        void onLevels(LevelsEvent event);
    }

    interface OnMetaListener {
        void onMeta(MetaEvent event);
    }

    interface OnPauseListener {
        void onPause(PauseEvent event);
    }

    interface OnPlayListener {
        void onPlay(PlayEvent event);
    }

    interface OnPlaylistItemListener {
        void onPlaylistItem(PlaylistItemEvent event);
    }

    interface OnReadyListener {
        void onReady(ReadyEvent event);
    }

    interface OnSeekListener {
        void onSeek(SeekEvent event);
    }

    interface OnSeekedListener {
        void onSeeked(SeekedEvent event);
    }

    interface OnTimeListener {
        void onTime(TimeEvent event);
    }

    interface OnVisualQualityListener {
        void onVisualQuality(VisualQualityEvent event);
    }

    interface OnWarningListener {
        void onWarning(WarningEvent event);
    }
}
