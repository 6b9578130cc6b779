/*
 * A playback callback for the audio manager whose episode-selection handler does nothing.
 */
package com.raltevik.epicon.ui.main.activity

import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.exoplayer.manager.ExoPlayerAudioManager

class ContentCallback : ExoPlayerAudioManager.PlaybackCallback {
    override fun onEpisodeSelected(content: Content?) {
    }
}
