/*
 * Declares the injection call that fills a MusicDetailActivity's dependencies from the activity
 * component.
 */
package com.raltevik.epicon.ui.music.activity;

public interface MusicDetailActivityInjector {
  void injectMusicDetailActivity(MusicDetailActivity musicDetailActivity);
}
