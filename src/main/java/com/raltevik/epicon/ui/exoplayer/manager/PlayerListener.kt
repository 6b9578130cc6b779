/*
 * A single callback, called with the player when playback starts or when a running player is
 * handed to another screen.
 */
package com.raltevik.epicon.ui.exoplayer.manager

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer

/**
 * Told of the player PlayerManager plays a season with, so the screen can show its controls.
 */
@UnstableApi
interface PlayerListener {
    fun attachPlayer(player: SimpleExoPlayer)
}
