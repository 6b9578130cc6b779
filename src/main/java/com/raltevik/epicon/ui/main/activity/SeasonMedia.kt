/*
 * Turns a Season into inputs for Media3 playback. mediaSource builds the playlist from the
 * season's episodes using the caller's data source factory, and tag builds the matching label for
 * the mini-player item.
 */
package com.raltevik.epicon.ui.main.activity

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.raltevik.epicon.model.content.Season

/**
 * The season's episodes as one playlist, one progressive source per episode that has an audio
 * URL, in episode order; null when no episode has one.
 */
@UnstableApi
fun Season.mediaSource(factory: DataSource.Factory): MediaSource? {
    val playlist = ConcatenatingMediaSource()
    episodes?.forEach { episode ->
        val url = episode.file_url_original
        if (!url.isNullOrEmpty()) {
            playlist.addMediaSource(
                ProgressiveMediaSource.Factory(factory).createMediaSource(
                    MediaItem.Builder().setUri(Uri.parse(url)).setMediaId(episode.ID ?: url).build()
                )
            )
        }
    }
    // An empty playlist is reported as null, so callers can tell that nothing is playable.
    return if (playlist.size == 0) null else playlist
}

/**
 * The tag the mini-player's media item carries: the season id followed by the given suffix.
 */
fun Season.tag(suffix: String): String = "${ID ?: ""}/$suffix"
