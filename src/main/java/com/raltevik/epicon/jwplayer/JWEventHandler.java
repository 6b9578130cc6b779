/*
 * Traces the player's lifecycle. On construction it registers itself on the given player view for
 * ready, play, pause, buffer, complete and error events. Each callback then writes one short line
 * through Logging: errors go to the error level with the player's message, and every other event
 * goes to debug. The handler holds no state and changes nothing in the player.
 */
package com.raltevik.epicon.jwplayer;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.raltevik.epicon.utils.Logging;

/** Writes the player's state changes to the debug log. It registers itself on the player when built. */
public class JWEventHandler implements VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnErrorListener {

    /**
     * Tag on every line this handler logs.
     */
    private static final String TAG = "JWEventHandler";

    /**
     * Registration happens here, so building the handler is all a caller needs to do. Nothing in
     * this class removes the six listeners again.
     */
    public JWEventHandler(JWPlayerView playerView) {
        playerView.addOnReadyListener(this);
        playerView.addOnPlayListener(this);
        playerView.addOnPauseListener(this);
        playerView.addOnBufferListener(this);
        playerView.addOnCompleteListener(this);
        playerView.addOnErrorListener(this);
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {
        Logging.debug(TAG, "ready");
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        Logging.debug(TAG, "play");
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        Logging.debug(TAG, "pause");
    }

    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        Logging.debug(TAG, "buffer");
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        Logging.debug(TAG, "complete");
    }

    @Override
    public void onError(ErrorEvent errorEvent) {
        Logging.error(TAG, "error: " + errorEvent.getMessage());
    }
}
