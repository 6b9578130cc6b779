/*
 * Refreshes the episode adapter's download markers using the episode download position kept on the
 * application object.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import com.raltevik.epicon.utils.MyApplication

class ResumeDownloadCoroutine(
    private val fragment: EpisodesFragment, private val position: Int
) {
    /**
     * The applicationContext must be a MyApplication, or the cast throws. The adapter receives the
     * application's current position and the position given to this class.
     */
    fun resume() {
        val currentDownloadPosition =
            (fragment.baseActivity.applicationContext as MyApplication).currentEpisodeDownloadPosition
        fragment.episodesAdapter.refreshDownloadPositions(currentDownloadPosition, position)
    }
}
