// Stand-in for the podcast audio ad service (IMA ads): it requests no ads, so the episodes play
// without pre-roll or mid-roll breaks. The ad SDK and its ad server can't be had here.
package com.raltevik.epicon.utils

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService

/**
 * Holds three constructor values as private properties: a Context, a DataSource.Factory that may
 * be null, and the audio player service's PlayerControls. With no body or init block, constructing
 * one does nothing else.
 */
@UnstableApi
class ImaService(
    private val context: Context,
    private val dataSourceFactory: DataSource.Factory?,
    private val playerControls: AudioPlayerService.PlayerControls
)
