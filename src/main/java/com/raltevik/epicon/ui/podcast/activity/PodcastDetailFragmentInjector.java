package com.raltevik.epicon.ui.podcast.activity;

/**
 * Injects the dependencies of a podcast detail fragment.
 */
public interface PodcastDetailFragmentInjector {

    /**
     * Called once per fragment instance, from inject during attach.
     */
    void injectPodcastDetailFragment(PodcastDetailFragment fragment);
}
