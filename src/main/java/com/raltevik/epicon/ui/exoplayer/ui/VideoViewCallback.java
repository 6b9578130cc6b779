/*
 * Keeps the given control view in a public field and declares no listener methods.
 */
package com.raltevik.epicon.ui.exoplayer.ui;

public final class VideoViewCallback implements ExoVideoPlaybackControlView.ControllerListener {
  public final ExoVideoPlaybackControlView activity;

  public VideoViewCallback(ExoVideoPlaybackControlView activity) {
    this.activity = activity;

  }
}
