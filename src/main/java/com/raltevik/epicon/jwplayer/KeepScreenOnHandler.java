/*
 * Ties the window's screen-on flag to playback. It registers for play, pause, complete, idle and
 * error events. On play, keepScreenOn adds FLAG_KEEP_SCREEN_ON, and each of the other four events
 * clears it. The window is the only state this class holds.
 */
package com.raltevik.epicon.jwplayer;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Keeps the screen on while the player plays, and lets it sleep again once playback pauses,
 * stops, ends or fails. It registers itself on the player when built.
 */
public class KeepScreenOnHandler implements VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnErrorListener {

    /**
     * May be null, in which case every event is ignored instead of throwing.
     */
    private final Window window;

    public KeepScreenOnHandler(JWPlayerView playerView, Window window) {
        this.window = window;
        playerView.addOnPlayListener(this);
        playerView.addOnPauseListener(this);
        playerView.addOnCompleteListener(this);
        playerView.addOnIdleListener(this);
        playerView.addOnErrorListener(this);
    }

    /**
     * Adding a flag that is already set, or clearing one that is absent, leaves the window
     * unchanged, so repeated events of the same kind change nothing.
     */
    private void keepScreenOn(boolean on) {
        if (window == null) {
            return;
        }
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        keepScreenOn(true);
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        keepScreenOn(false);
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        keepScreenOn(false);
    }

    @Override
    public void onIdle(IdleEvent idleEvent) {
        keepScreenOn(false);
    }

    @Override
    public void onError(ErrorEvent errorEvent) {
        keepScreenOn(false);
    }
}
