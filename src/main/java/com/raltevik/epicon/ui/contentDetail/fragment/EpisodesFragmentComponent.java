/*
 * Declares the one injection method the fragment component must provide for EpisodesFragment.
 */
package com.raltevik.epicon.ui.contentDetail.fragment;

public interface EpisodesFragmentComponent {
    void injectEpisodesFragment(EpisodesFragment fragment);
}
