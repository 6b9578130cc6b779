/*
 * Runs podcast audio playback in a bound service that holds one ExoPlayer, a concatenated playlist
 * built from the episodes' file URLs, and a media-style notification with its media session. The
 * episode list comes from the application's content data in onStartCommand, or from loadPlaylist;
 * initPlayer reads it, so one of these must run before getPlayer or play. Clients bind through
 * LocalBinder to call play, loadPlaylist and release, while PlayerControls lets ImaService pause
 * and resume playback. The paused flag, the saved window and the saved position are shared by
 * PlayerControls and the notification adapter, and release or a cancelled notification stops the
 * whole service.
 */
package com.raltevik.epicon.ui.podcast.service

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.raltevik.epicon.R
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.exoplayer.manager.ExoPlayerAudioManager
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.utils.ImaService
import com.raltevik.epicon.utils.Logging
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.extensions.showToastShort
import com.google.android.exoplayer2.ui.ExoPlayerNotificationManagerCustom

@UnstableApi
class AudioPlayerService : Service(), Player.Listener
{
    // Hands bound clients in the same process the running service instance, so they call its
    // methods directly instead of going through IPC.
    inner class LocalBinder : Binder()
    {
        fun getService() : AudioPlayerService
        {
            return this@AudioPlayerService
        }
    }

    //region PRIVATE MEMBER FIELD
    private var player: SimpleExoPlayer? = null
    // Set by PlayerControls.pause and cleared by resume; while true, the notification shows the
    // app name with no text and no large icon.
    private var paused = false
    // Lateinit, so any read before onStartCommand or loadPlaylist assigns it throws
    // UninitializedPropertyAccessException; the notification adapter indexes it by the player's
    // current window index.
    private lateinit var episodes: MutableList<Content>
    private var mediaSession: MediaSessionCompat? = null
    private var notificationManager: ExoPlayerNotificationManagerCustom? = null
    private var currentSource: MediaSource? = null
    // Window index and position saved by PlayerControls.pause so resume can return to the same
    // point after re-preparing.
    private var windowIndex = 0
    private var positionMs: Long = 0L
    private var dataSourceFactory: DefaultDataSourceFactory? = null
    private var concatSource: ConcatenatingMediaSource? = null
    private var imaService: ImaService? = null
    private val prerollUrl =
        "https://cmod800.live.streamtheworld.com/ondemand/ars?type=preroll&stid=12345&version=1.7.3&banners=300x250"
    private val midrollUrl =
        "https://cmod800.live.streamtheworld.com/ondemand/ars?type=midroll&stid=12345&version=1.7.3&banners=300x250"
    //endregion

    //region Notification Channel Handling
    private fun showNotification()
    {
        // Releases the session from an earlier call, because each play() on a stopped player
        // builds a fresh session here.
        mediaSession?.release()
        // The notification manager is built only once and then reused; later calls only rebind the
        // player and the new session token.
        if (notificationManager == null) notificationManager =
            ExoPlayerNotificationManagerCustom.createWithNotificationChannel(
                this,
                "1",
                R.string.app_name,
                R.string.app_name,
                1,
                NotificationDescriptionAdapter(),
                NotificationEventListener()
            )
        notificationManager?.setPlayer(player)
        notificationManager?.setColor(ContextCompat.getColor(this, R.color.notification_color))
        notificationManager?.setUseChronometer(true)
        notificationManager?.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
        mediaSession = MediaSessionCompat(this, "PodPlayer")
        mediaSession?.isActive = true
        // The session was created two lines above, so its token is non-null here.
        notificationManager?.setMediaSessionToken(mediaSession?.sessionToken!!)
        notificationManager?.setPlayer(player)
        Logging.debug(AudioPlayerService::class.java.name, "Connect Notification")
    }
    //endregion

    //region Player Events
    private fun initPlayer()
    {
        val trackSelector = DefaultTrackSelector(this)
        // Caps video at SD size; for audio-only sources this leaves track selection unchanged.
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())

        player = SimpleExoPlayer.Builder(this)
            .setTrackSelector (trackSelector)
            .build()

        dataSourceFactory = DefaultDataSourceFactory(
            this, Util.getUserAgent(this, this.getString(R.string.app_name))
        )
        concatSource = ConcatenatingMediaSource()

        // ImaService is created once per service and gets PlayerControls so it can pause and
        // resume the main player.
        if (null == imaService){
            imaService = ImaService(applicationContext, dataSourceFactory, PlayerControls())
        }

        // Builds one source per episode with a non-empty URL; for example, three episodes whose
        // middle URL is "" give a playlist of two sources.
        for (content in episodes) {
            currentSource = null
            val audioUrl = content.file_url_original
            if (audioUrl != null && "" != audioUrl) {
                currentSource = dataSourceFactory?.let {
                    ProgressiveMediaSource.Factory(it).createMediaSource(
                        MediaItem.Builder()
                            .setUri(Uri.parse(audioUrl))
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                    )
                }
            }
            if (currentSource != null) {
                concatSource!!.addMediaSource(currentSource!!)
            }
        }
        // Prepares the player but does not set playWhenReady, so playback starts only when
        // loadPlaylist or another caller asks for it.
        player!!.prepare(concatSource!!)

        try {
            player!!.addListener(object : Player.Listener{
                // On a playback error, drops the failing item from the playlist, shows the
                // message, re-prepares with the remaining items and sends a "Player" broadcast;
                // any failure in this recovery is only printed.
                override fun onPlayerError(e1: PlaybackException) {
                    try {
                        player?.let {
                            concatSource!!.removeMediaSource(it.currentWindowIndex)
                        }

                        this@AudioPlayerService.showToastShort(this@AudioPlayerService, e1.message)
                        player?.prepare(concatSource!!)

                        sendBroadcast(Intent().setAction("Player"))
                    }catch (e2: Exception){
                        e2.printStackTrace()
                    }
                }
            })
        }catch (e1: Exception){
            e1.printStackTrace()
        }
    }
    //endregion

    fun attachView(context: Context, textView: ViewGroup?)
    {
    }

    fun setStatusText(statusText: String)
    {
    }

    //region Get Player Instance
    fun getPlayer() : SimpleExoPlayer?
    {
        // Builds the player lazily on first access, which needs episodes to be set already.
        if (player == null)
            initPlayer()
        Logging.debug(AudioPlayerService::class.java.name, "Player Instance")
        return player
    }
    //endregion

    //region Play
    fun play()
    {
        if (player == null)
            initPlayer()
        // Shows the notification only when the player is not already playing; play() itself does
        // not start playback.
        if(!player!!.isPlaying)
            showNotification()
        Logging.debug(AudioPlayerService::class.java.name, "Play Audio")
    }
    //endregion

    //region Bind Service
    private val binder: IBinder = LocalBinder()
    override fun onBind(intent: Intent?): IBinder
    {
        Logging.debug(AudioPlayerService::class.java.name, "On Bind")
        return binder
    }
    //endregion

    override fun onCreate() {
        super.onCreate()
        Logging.debug(AudioPlayerService::class.java.name, "On Create")
    }

    // Releases the session and detaches the notification manager before releasing the player, so
    // the manager no longer holds a released player.
    override fun onDestroy()
    {
        mediaSession?.release()
        notificationManager?.setPlayer(null)
        //Release Player
        if (player != null)
        {
            player!!.release()
            player = null
        }
        Logging.debug(AudioPlayerService::class.java.name, "On Destroy")
        super.onDestroy()
    }

    //region On StartCommand
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    {
        // A null intent means Android restarted this sticky service without a new command;
        // START_NOT_STICKY keeps it from being restarted again.
        if (intent == null)
        {
            Logging.debug(AudioPlayerService::class.java.name, "Intent is null")
            return START_NOT_STICKY
        }

        try {
            // Any failure, such as the application not being a MyApplication, is only printed; if
            // contentData or its episodes are null, episodes keeps its previous value.
            val myApplication = application as MyApplication
            val contentData = myApplication.contentData
            contentData?.let {
                contentData.episodes?.let { episodes = it }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        Logging.debug(AudioPlayerService::class.java.name, "OnStartCommand")
        // START_STICKY asks Android to recreate the service after it is killed, which leads to the
        // null-intent branch above.
        return START_STICKY
    }
    //endregion

    //region Remove Task
    override fun onTaskRemoved(rootIntent: Intent?)
    {
        // When the user swipes the app away, playback is released and the service stops, and the
        // shared audio manager drops its callback.
        super.onTaskRemoved(rootIntent)
        //Release Player Instance
        release()
        ExoPlayerAudioManager.instance?.playbackCallback = null
        Logging.debug(AudioPlayerService::class.java.name, "Stop Self")
    }
    //endregion

    //region Load Playlist
    fun loadPlaylist(playlist: MutableList<Content>, trackPosition: Int, activity: Activity)
    {
        // Does nothing until initPlayer has created concatSource, so a player must exist before a
        // playlist can be loaded.
        if (concatSource != null)
        {
            concatSource!!.clear()
            for (content in playlist)
            {
                currentSource = null
                val audioUrl = content.file_url_original
                if (audioUrl != null && "" != audioUrl) {
                    currentSource = dataSourceFactory?.let {
                        ProgressiveMediaSource.Factory(
                             it
                            ).createMediaSource(
                                MediaItem.Builder()
                                    .setUri(Uri.parse(audioUrl))
                                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                                    .build()
                                )
                    }

                }
                if (currentSource != null)
                    concatSource!!.addMediaSource(currentSource!!)
            }
            // Replaces episodes so the notification adapter reads titles from the new list.
            episodes = playlist

            // prepare returns Unit, so this check passes only when a player exists, and then
            // playback starts at once.
            if (concatSource != null && player?.prepare(concatSource!!) != null)
            {
                player!!.playWhenReady = true
            }
        }
    }
    //endregion

    //region Release Player
    fun release()
    {
       //Release Player Instance
        if (player != null)
            // After the player is released, stopForeground(true) removes the notification and
            // stopSelf ends the service.
            player!!.release()
        player = null
        stopForeground(true)
        stopSelf()
        Logging.debug(AudioPlayerService::class.java.name, "Release")
    }
    //endregion

    //region Notification Player UI
    inner class NotificationDescriptionAdapter() : ExoPlayerNotificationManagerCustom.MediaDescriptionAdapter
    {
        // Tapping the notification opens MainActivity, reusing an existing instance at the top of
        // the task instead of stacking a new one.
        override fun createCurrentContentIntent(player: Player?): PendingIntent
        {
            val intent = Intent(this@AudioPlayerService, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The two flags are separate bits, so adding them gives the same value as a bitwise
            // or.
            return PendingIntent.getActivity(this@AudioPlayerService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE)
        }

        override fun getCurrentContentText(player: Player?): String?
        {
            return if (!paused)
            {
                // Shows the current item's short description, or no text while paused.
                episodes[player!!.currentWindowIndex].short_description
            } else null
        }

        override fun getCurrentContentTitle(player: Player?): String?
        {
            if (paused) {
                return getString(R.string.app_name)
            }
            try {
                // Any failure to read the title, such as an index past the end of episodes, falls
                // back to "Pod Player".
                return episodes[player!!.currentWindowIndex].title
            }catch (e: Exception){
                e.printStackTrace()
                return "Pod Player"
            }
        }

        override fun getCurrentLargeIcon(): String?
        {
            return if (!paused)
                // Uses the original cover image of the current episode as the large icon, or none
                // while paused.
                episodes[player!!.currentWindowIndex].cover_image?.original
            else
                null
        }
    }
    //endregion

    //region Notification Channel Handling
    inner class NotificationEventListener : ExoPlayerNotificationManagerCustom.NotificationListener
    {
        // Dismissing the notification stops playback and the whole service through release().
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean)
        {
            this@AudioPlayerService.release()
            Logging.debug(AudioPlayerService::class.java.name, "Notification Cancelled")
        }
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean)
        {
            // Makes the service foreground with the manager's notification, so playback keeps
            // running in the background.
            this@AudioPlayerService.startForeground(notificationId, notification)
            Logging.debug(AudioPlayerService::class.java.name, "On Notification Posted")
        }
    }
    //endregion

    //region Pause / Resume
    inner class PlayerControls{
        /**
         * Saves the current window and position before stopping playback so resume can restore
         * them.
         */
        fun pause()
        {
            if (null != player)
            {
                windowIndex = player!!.currentWindowIndex
                positionMs = player!!.currentPosition
                paused = true
                player!!.setPlayWhenReady(false)
            }
        }
        fun resume()
        {
            if (paused && null != player)
            {
                paused = false

                // Re-prepares the playlist, seeks to the start of the saved window, then seeks
                // within that window to the saved position before playing again.
                player!!.prepare(concatSource!!)
                player!!.seekTo(windowIndex, C.TIME_UNSET)
                player!!.seekTo(positionMs)
                player?.setPlayWhenReady(true)
            }
        }

        /**
         * Attaches the listener only if a player exists; otherwise the listener is dropped.
         */
        fun addAnalyticsListener2(analyticsListener: AnalyticsListener) {
            if (null != player){
                player!!.addAnalyticsListener(analyticsListener)
            }
        }

        fun getPlayer(): androidx.media3.common.Player? {
            return player
        }
    }


    //endregion

    val isPaused : Boolean
        get() = paused
    // Returns the live list, not a copy, and throws if episodes was never assigned.
    val playlist : MutableList<Content>
        get() = episodes
}
