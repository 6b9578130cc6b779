/*
 * A single callback lets the caller decide how a season becomes playable media. PlayerManager
 * calls it once the service's player is connected and before playback starts.
 */
package com.raltevik.epicon.ui.exoplayer.manager

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import com.raltevik.epicon.model.content.Season

/**
 * Builds the media source PlayerManager plays for a season, from the given HTTP data source
 * factory; startTime is where playback starts, in seconds.
 */
@UnstableApi
interface OnMediaItemCreatedListener {
    fun createMediaItem(mSeason: Season, startTime: Double, httpDataSourceFactory: DataSource.Factory): MediaSource
}
