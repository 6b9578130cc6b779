package com.raltevik.epicon.ui.exoplayer.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.SimpleExoPlayer
import com.raltevik.epicon.R
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService

/**
 * Plays the episodes of one season for the mini-player. There is one current manager, which
 * outlives the activity that started it, so a recreated activity takes over the same player.
 * The player is AudioPlayerService's, which keeps playing in the background under its
 * notification; the service reads the season from MyApplication.contentData when started.
 */
@UnstableApi
class PlayerManager private constructor() {

    companion object {
        @JvmStatic
        var current: PlayerManager? = null

        @JvmStatic
        fun getInstance(): PlayerManager = current ?: PlayerManager().also { current = it }
    }

    private var player: SimpleExoPlayer? = null
    private var season: Season? = null
    private var eventListener: Player.Listener? = null
    private var increaseCount = true
    private var startTime = 0.0
    private var service: AudioPlayerService? = null
    private var connection: ServiceConnection? = null
    private var boundContext: Context? = null
    private var pendingSkip = -1

    fun getSeason(): Season? = season

    fun getPlayer(): SimpleExoPlayer? = player

    /**
     * Whether starting playback counts as a new play; a screen that only takes over a running
     * player turns it off.
     */
    fun setCountIncrease(increase: Boolean) {
        increaseCount = increase
    }

    fun isCountIncrease(): Boolean = increaseCount

    /**
     * Hands the running player to a new screen: it gets the player and, instead of the previous
     * screen, the player's events.
     */
    fun setPlayerListener(playerListener: PlayerListener, listener: Player.Listener) {
        val current = player ?: return
        eventListener?.let { current.removeListener(it) }
        eventListener = listener
        current.addListener(listener)
        playerListener.attachPlayer(current)
    }

    /**
     * Plays the season from startTime seconds, replacing what was playing.
     */
    fun startPlayer(
        context: Context,
        season: Season,
        playerListener: PlayerListener,
        onMediaItemCreatedListener: OnMediaItemCreatedListener,
        isLive: Boolean,
        startTime: Double
    ) {
        release()
        this.season = season
        this.startTime = startTime
        val appContext = context.applicationContext
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(appContext, appContext.getString(R.string.app_name)))
            .setAllowCrossProtocolRedirects(true)
        val newConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
                val audioService = (binder as? AudioPlayerService.LocalBinder)?.getService() ?: return
                val newPlayer = audioService.getPlayer() ?: return
                service = audioService
                newPlayer.setMediaSource(onMediaItemCreatedListener.createMediaItem(season, startTime, dataSourceFactory))
                newPlayer.prepare()
                if (!isLive && startTime > 0) {
                    newPlayer.seekTo((startTime * 1000).toLong())
                }
                audioService.play()
                newPlayer.playWhenReady = true
                player = newPlayer
                if (playerListener is Player.Listener) {
                    eventListener = playerListener
                    newPlayer.addListener(playerListener)
                }
                playerListener.attachPlayer(newPlayer)
                if (pendingSkip >= 0) onSkip(pendingSkip)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                player = null
                service = null
            }
        }
        val intent = Intent(appContext, AudioPlayerService::class.java)
        Util.startForegroundService(appContext, intent)
        appContext.bindService(intent, newConnection, Context.BIND_AUTO_CREATE)
        connection = newConnection
        boundContext = appContext
    }

    /**
     * Plays the episode at the given index from its start.
     */
    fun onSkip(index: Int) {
        if (index < 0) return
        pendingSkip = index
        val current = player ?: return
        pendingSkip = -1
        current.seekTo(index, C.TIME_UNSET)
        current.playWhenReady = true
    }

    fun release() {
        player?.let { p ->
            eventListener?.let { p.removeListener(it) }
        }
        connection?.let { boundContext?.unbindService(it) }
        service?.release()
        player = null
        eventListener = null
        service = null
        connection = null
        pendingSkip = -1
    }
}
