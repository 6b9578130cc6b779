/*
 * Declares the call the fragment component implements to inject a MusicListingFragment.
 */
package com.raltevik.epicon.ui.music.fragment;

public interface MusicListingFragmentInjector {
  void injectMusicListing(MusicListingFragment musicListingFragment);
}
