/*
 * Keeps a single manager that binds to AudioPlayerService, takes the service's player and drives a
 * mini-player control view placed inside MainActivity. playSeason records the season and activity,
 * inflates the control layout into the container and routes button clicks to onClick. The first
 * play click starts and binds the service. onServiceConnected then hands the player to the
 * PlayerView and the PlayerConsumer, registers playerListener and, if play was requested, seeks to
 * the chosen episode and offset. playerListener keeps the title and play/pause buttons in step
 * with the player, and an idle player tears everything down through release. Views are held only
 * through weak references, so playSeason must run before selectEpisode or any click that
 * dereferences them.
 */
package com.raltevik.epicon.ui.exoplayer.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.raltevik.epicon.R
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService
import com.raltevik.epicon.utils.Logging
import com.raltevik.epicon.utils.constant.ConstantFunctions
import java.lang.ref.WeakReference

/**
 * Holds cross-call state in fields, so it is reached through the companion's instance rather than
 * constructed directly.
 */
@UnstableApi
class ExoPlayerAudioManager private constructor() : View.OnClickListener, Player.Listener {
    /**
     * The host activity; several paths cast it to MainActivity, so callers must pass a
     * MainActivity or those casts throw.
     */
    private var activity: Activity? = null
    private var season: Season? = null
    /**
     * Never created here: it stays null until onServiceConnected copies the service's player, so
     * any `!!` on it before binding completes throws.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Becomes true on connection; the play click uses it to choose between starting the service
     * and driving an existing player.
     */
    private var prepared = false
    private var audioPlayerService: AudioPlayerService? = null
    private var connected = false
    /**
     * Shared by every bindService and unbindService call, so one connection object covers the
     * whole manager.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Runs asynchronously after bindService succeeds, so anything that needs the player has to
        // wait for this callback.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as AudioPlayerService.LocalBinder
            audioPlayerService = binder.getService()
            exoPlayer = audioPlayerService!!.getPlayer()
            serviceHost!!.attachPlayer(exoPlayer!!)
            prepared = true
            resumable = false
            // Points the UI's PlayerView at the service-owned player; the view must already have
            // been found by playSeason or attach.
            playerView!!.get()!!.player = exoPlayer
            exoPlayer!!.addListener(playerListener)
            // The title comes from the service playlist entry at the player's current window, not
            // from the season held here.
            postTitle(audioPlayerService!!.playlist[exoPlayer!!.currentWindowIndex].title)
            connected = true
            Logging.debug(TAG, "Service Connected")
            // playRequested is set by a play click or setPlayRequested; without it, connecting
            // only attaches the player and leaves it idle.
            if (playRequested) {
                audioPlayerService!!.attachView(activity!!, null)
                Logging.debug(
                    TAG,
                    "Service Connected isplayclicked $startOffset"
                )
                audioPlayerService!!.play()
                // startOffset is in seconds and is truncated before scaling, so 12.5 becomes 12
                // and then 12000 ms.
                exoPlayer!!.seekTo(
                    episodeIndex,
                    startOffset.toLong() * 1000
                )
                exoPlayer!!.playWhenReady = true
            }
        }

        // Android calls this only when the connection is lost unexpectedly, not after
        // unbindService. Clearing INSTANCE makes the next instance lookup build a fresh manager.
        override fun onServiceDisconnected(arg0: ComponentName) {
            Logging.debug(TAG, "Service Disconnected")
            connected = false
            prepared = false
            INSTANCE = null
        }
    }
    /**
     * Receives the player in onServiceConnected; playSeason and attach store it before binding.
     */
    private var serviceHost: PlayerConsumer? = null
    /**
     * Registered on the service's player, so it reports that player's state no matter which screen
     * started playback.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Records the window the player is on, and onTracksChanged compares against this
            // value; 0 is used when no player exists yet.
            currentWindowIndex = if (exoPlayer != null) exoPlayer!!.currentWindowIndex else 0
            when (playbackState) {
                // An idle player with a live service is treated as finished, so the service player
                // and this manager are both released.
                Player.STATE_IDLE ->
                    if (exoPlayer != null && audioPlayerService != null) {
                        exoPlayer!!.removeListener(this)
                        if (timeBar != null) {
                            timeBar?.get()?.visibility = View.GONE
                        }
                        audioPlayerService!!.release()
                        release()
                    }
                // While buffering, both control buttons and the time bar are made visible.
                Player.STATE_BUFFERING -> {
                    playButton?.get()?.visibility = View.VISIBLE
                    pauseButton?.get()?.visibility = View.VISIBLE
                    if (timeBar != null) {
                        timeBar?.get()?.visibility = View.VISIBLE
                    }
                }
                // Passes playWhenReady to MainActivity so its play/pause buttons match the player,
                // and hides the time bar again.
                Player.STATE_READY -> {
                    (activity as MainActivity).updatePlayPauseButtons(playWhenReady)
                    if (timeBar != null) {
                        timeBar?.get()?.visibility = View.GONE
                    }
                    if (audioPlayerService != null) {
                        audioPlayerService!!.isPaused
                        return
                    }
                }
                // At the end of the playlist, MainActivity's buttons are set to the not-playing
                // state.
                Player.STATE_ENDED -> {
                    (activity as MainActivity).updatePlayPauseButtons(false)
                }
            }
        }

        // Fires when the current item's tracks change, which includes moving to another playlist
        // window, so the title and thumbnail are refreshed here.
        override fun onTracksChanged(trackGroupArray: Tracks) {
            if (exoPlayer != null && audioPlayerService != null && audioPlayerService!!.playlist != null && audioPlayerService!!.playlist
                    .size > 0
            ) {
                postTitle(
                    audioPlayerService!!.playlist[exoPlayer!!.currentWindowIndex].title
                )

                applyThumbnailTransform(exoPlayer!!.currentWindowIndex)
                // Comparing with true also treats a null flag as false.
                if ((season!!.free_premium == true)) {
                    if (audioPlayerService!!.isPaused) {
                        // While the service reports paused, only the index is recorded and the
                        // status call below is skipped.
                        currentWindowIndex = exoPlayer!!.currentWindowIndex
                        return
                    }
                    // A fixed string is sent to the service only when the window differs from the
                    // one last recorded.
                    if (currentWindowIndex != exoPlayer!!.currentWindowIndex) {
                        audioPlayerService!!.setStatusText("https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator=")
                    }
                }
            }
            super.onTracksChanged(trackGroupArray)
        }

        // Playback errors are received but not acted on.
        override fun onPlayerError(playbackException: PlaybackException) {
        }

    }

    /**
     * Displays given title in the player control view.
     */
    private fun postTitle(title: String) {
        // View updates are posted to the UI thread, whichever thread calls this.
        activity!!.runOnUiThread { updateTitle(this, title) }
    }

    /**
     * Weak references let the activity's views be collected. After that, get() returns null, and
     * the `!!` uses throw, where surrounding try blocks catch them.
     */
    private var timeBar: WeakReference<DefaultTimeBar>? = null
    private var playButton: WeakReference<ImageButton>? = null
    private var pauseButton: WeakReference<ImageButton>? = null
    private var closeButton: WeakReference<ImageButton>? = null
    private var stopButton: WeakReference<ImageButton>? = null
    private var nextButton: WeakReference<ImageButton>? = null
    private var prevButton: WeakReference<ImageButton>? = null

    /**
     * Assigned only in playSeason's first-season branch; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootLayout: WeakReference<RelativeLayout?>

    @SuppressLint("CheckResult")
    private fun applyThumbnailTransform(position: Int) {
        val requestOptions = RequestOptions()
            .transform(RoundedCorners(20))

    }

    /**
     * Set when playback is started and cleared on close or release.
     */
    private var playbackStarted = false
     /**
      * Needs exoPlayer, which is set only in onServiceConnected. In both cases it seeks to
      * episodeIndex, restarting it if already current. C.TIME_UNSET selects
      * the window's default start position.
      */
     fun playEpisode() {
        if (playerView!!.get()!!.visibility == View.GONE) {
            playerView!!.get()!!.visibility = View.VISIBLE
        }

        // Both branches below seek to episodeIndex at its default position and start playback.
        playbackStarted = true
        if (exoPlayer!!.currentWindowIndex == episodeIndex) {
            exoPlayer!!.seekTo(
                episodeIndex, C.TIME_UNSET
            )
            exoPlayer!!.playWhenReady = (true)
        } else {

            exoPlayer!!.seekTo(
                episodeIndex, C.TIME_UNSET
            )
            exoPlayer!!.playWhenReady = (true)
        }
    }

    /**
     * Rebuilt by attach and playSeason for binding to AudioPlayerService.
     */
    private var serviceIntent: Intent? = null
    private lateinit var controlContainer: WeakReference<RelativeLayout?>
    private lateinit var titleView: WeakReference<TextView?>
    private lateinit var episodeView: WeakReference<TextView?>
    private lateinit var positionView: WeakReference<TextView?>
    private lateinit var durationView: WeakReference<TextView?>
    private lateinit var thumbnailView: WeakReference<ImageView?>
    private var controlView: WeakReference<View?>? = null
    private lateinit var controlLayout: WeakReference<LinearLayout?>
    private lateinit var progressBar: WeakReference<ProgressBar?>
    /**
     * Index used both into the season's episodes and as the player's window index, so both must
     * list episodes in the same order.
     */
    private var episodeIndex = 0
    /**
     * Seconds into the episode to start from; onServiceConnected converts it to milliseconds.
     */
    private var startOffset = 0.0
    /**
     * Moves an existing session to a new activity. It acts only when an activity was already
     * recorded and the service is still running, then rebinds and rebuilds the control view inside
     * the new activity.
     */
    fun attach(activity: Activity, serviceHost: PlayerConsumer?) {
        if (this.activity != null && ConstantFunctions.isMyServiceRunning(
                AudioPlayerService::class.java,
                this.activity!!
            )
        ) {
            this.serviceHost = serviceHost
            this.activity = activity
            serviceIntent = Intent(activity, AudioPlayerService::class.java)

            // The connection callback arrives later, so the player is not yet available when this
            // method returns.
            activity.bindService(serviceIntent!!, serviceConnection, Context.BIND_AUTO_CREATE)

            controlContainer = WeakReference(activity.findViewById(R.id.jwContainerM))
            playerView = WeakReference(activity.findViewById(R.id.mAudioPlayer))
            controlContainer.get()!!.visibility = View.VISIBLE
            try {
                controlView = WeakReference(
                    activity.layoutInflater
                        .inflate(R.layout.exo_player_control_view, null)
                )
                // Clears the container so the newly inflated control view replaces any previous
                // one.
                controlContainer.get()!!.removeAllViews()
                controlContainer.get()!!.addView(controlView!!.get())
                controlContainer.get()!!.visibility = View.GONE

                titleView = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_title))
                episodeView = WeakReference(
                    controlView!!.get()!!.findViewById(
                        R.id.exo_episode
                    )
                )
                // Shows the first episode's title; an empty or null episode list throws here and
                // is caught below.
                titleView!!.get()!!.text = season!!.episodes!![0].title
                episodeView!!.get()!!.text = season!!.episodes!![0].title

                (activity as MainActivity).season = season!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Handles three cases: no season yet (full setup), the same season ID (only syncs the play
     * button) and a different season (retitles and reloads the service playlist). Exceptions
     * anywhere are caught and printed.
     */
    fun playSeason(
        activity: Activity,
        season: Season,
        serviceHost: PlayerConsumer?,
        callback: PlaybackCallback,
        resumable: Boolean,
        startOffset: Double
    ) {
        try {
            if (this.season == null) {
                // Clears pending flags so the first play click takes the service-start path.
                serviceRequested = false
                this.serviceHost = serviceHost
                pendingEpisodeStart = false
                playbackCallback = callback
                this.season = season
                this.activity = activity
                this.startOffset = startOffset
                serviceIntent = Intent(activity, AudioPlayerService::class.java)
                controlContainer = WeakReference(activity.findViewById(R.id.jwContainerM))
                playerView = WeakReference(activity.findViewById(R.id.mAudioPlayer))
                controlContainer.get()!!.visibility = View.VISIBLE

                // If the service is already running, binding now reattaches to its existing
                // playback. Otherwise the service starts only on the first play click.
                if (ConstantFunctions.isMyServiceRunning(
                        AudioPlayerService::class.java,
                        activity
                    )
                ) {
                    activity.bindService(
                        serviceIntent!!,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )

                    try {
                        controlView = WeakReference(
                            activity.layoutInflater
                                .inflate(R.layout.exo_player_control_view, null)
                        )
                        controlContainer.get()!!.removeAllViews()
                        controlContainer.get()!!.addView(controlView!!.get())
                        controlContainer.get()!!.visibility = View.GONE

                        titleView = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_title))
                        episodeView = WeakReference(
                            controlView!!.get()!!.findViewById(
                                R.id.exo_episode
                            )
                        )
                        titleView!!.get()!!.text = this.season!!.episodes!![0].title
                        episodeView!!.get()!!.text = this.season!!.episodes!![0].title
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Without a running service, only the control view and title are prepared.
                    controlView = WeakReference(
                        activity.layoutInflater
                            .inflate(R.layout.exo_player_control_view, null)
                    )
                    controlContainer.get()!!.removeAllViews()
                    controlContainer.get()!!.addView(controlView!!.get())
                    controlContainer.get()!!.visibility = View.GONE

                    titleView = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_title))
                    titleView!!.get()!!.text = this.season!!.episodes!![0].title
                }
                // The lookups below run for both branches and overwrite titleView and episodeView
                // from the same inflated view.
                thumbnailView = WeakReference(controlView!!.get()!!.findViewById(R.id.ivThumbnailP))

                titleView = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_title))
                episodeView = WeakReference(
                    controlView!!.get()!!.findViewById(
                        R.id.exo_episode
                    )
                )
                playButton = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_play))
                pauseButton = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_pause))
                closeButton = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_close))
                stopButton = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_stop))
                nextButton = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_next))
                prevButton = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_prev))
                progressBar = WeakReference(
                    controlView!!.get()!!.findViewById(
                        R.id.exo_progressbar
                    )
                )
                timeBar = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_progress))
                controlLayout = WeakReference(controlView!!.get()!!.findViewById(R.id.llControl))
                positionView = WeakReference(
                    controlView!!.get()!!.findViewById(
                        R.id.exo_position
                    )
                )

                durationView = WeakReference(
                    controlView!!.get()!!.findViewById(
                        R.id.exo_duration
                    )
                )
                rootLayout = WeakReference(controlView!!.get()!!.findViewById(R.id.rlRootLayout))




                // Every control button reports to onClick, which dispatches on the view ID.
                playButton!!.get()!!.setOnClickListener(this)
                pauseButton!!.get()!!.setOnClickListener(this)
                closeButton!!.get()!!.setOnClickListener(this)
                stopButton!!.get()!!.setOnClickListener(this)
                nextButton!!.get()!!.setOnClickListener(this)
                prevButton!!.get()!!.setOnClickListener(this)
                // The container's own ID matches no branch in onClick, so its clicks do nothing.
                controlContainer.get()!!.setOnClickListener(this)
                thumbnailView!!.get()!!.visibility = View.VISIBLE
            } else if (this.season!!.ID == season.ID) {
                if (exoPlayer != null && exoPlayer!!.isPlaying) {
                    (this.activity as MainActivity).updatePlayPauseButtons(true)
                }
            } else {
                // Switching seasons needs a connected service; if audioPlayerService is null, the
                // `!!` below throws and the catch absorbs it.
                titleView = WeakReference(controlView!!.get()!!.findViewById(R.id.exo_title))
                val textView = titleView!!.get() as TextView
                textView.text = season.episodes!![0].title
                this.season = season
                // Loads the new season's episodes, starting at the current episodeIndex rather
                // than at 0.
                audioPlayerService!!.loadPlaylist(
                    this.season!!.episodes!!,
                    episodeIndex,
                    this.activity!!
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the chosen episode's title, then starts it through the play button's click path.
     */
    fun selectEpisode(index: Int) {
        if (playerView!!.get()!!.visibility == View.GONE) {
            playerView!!.get()!!.visibility = View.VISIBLE
        }
        titleView!!.get()!!.text = season!!.episodes!![index].title
        // While the service is paused, switching to a different episode stops here, after the
        // title has already changed.
        if (audioPlayerService != null && audioPlayerService!!.isPaused && episodeIndex != index) {
            return
        }
        episodeIndex = index
        // Makes the play click load the season into the service instead of just seeking.
        pendingEpisodeStart = true
        playButton!!.get()!!.performClick()
    }

    /**
     * Notified with the playlist entry when the play click loads a newly selected episode.
     */
    var playbackCallback: PlaybackCallback? = null
    private var savedPosition: Long = -1
    /**
     * Set once the service is started or a playlist is loaded; while true, the play click does not
     * load the playlist again.
     */
    private var serviceRequested = false
    private var playRequested = false
    private var currentWindowIndex = -1
    private var pendingEpisodeStart = false
    private var resumable = true
    /**
     * Acts only while the service is running. It hides the player, releases the service and resets
     * the flags so the next play click goes through startPlaybackService again.
     */
    fun release() {
        if (activity != null) {
            if (ConstantFunctions.isMyServiceRunning(
                    AudioPlayerService::class.java,
                    activity!!
                )
            ) {
                if (serviceConnection != null) {
                    exoPlayer!!.removeListener(this)

                    timeBar!!.get()!!.visibility = View.GONE

                    playerView!!.get()!!.visibility = View.GONE
                    playButton!!.get()!!.setOnClickListener(this)
                    audioPlayerService!!.release()
                    connected = false
                    playbackStarted = false
                    serviceRequested = false
                    prepared = false
                    // Resets the flag that onServiceConnected clears.
                    resumable = true

                    (activity as MainActivity).unbindService(serviceConnection)
                }
            }
        }
    }

    /**
     * Dispatches the control buttons by view ID; the next and prev branches catch their own
     * exceptions, and the other branches do not.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Scales the button up to 1.2 over 200 ms and then back through resetNextScale.
            R.id.exo_next -> try {
                nextButton!!.get()!!.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction {
                    resetNextScale()
                }
                Logging.debug("exoplayeraudio", "next")
                // Rewinds the current window first. For a five-item playlist at window 2, the
                // check below (5 != 2) then seeks to window 3 at its default position.
                exoPlayer!!.seekToDefaultPosition()
                if (season!!.free_premium == true) {
                    if (audioPlayerService!!.isPaused) {
                        return
                    }
                }
                // The next index comes from the player's current window.
                if (audioPlayerService!!.playlist.size != exoPlayer!!.currentWindowIndex) exoPlayer!!.seekTo(
                    exoPlayer!!.currentWindowIndex + 1, C.TIME_UNSET
                ) else {
                    exoPlayer!!.seekTo(
                        exoPlayer!!.currentWindowIndex, -9223372036854774807L
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Pauses only if the player is set to play; otherwise the click does nothing.
            R.id.exo_pause -> if (exoPlayer!!.playWhenReady) {
                exoPlayer!!.playWhenReady = false
                if (season!!.free_premium == true) {
                    if (audioPlayerService!!.isPaused) {
                        return
                    }
                }
                Logging.debug("exoplayeraudio", "pause")
            }
            // Picks between starting the service, loading a pending episode selection and simply
            // playing, depending on the manager's state.
            R.id.exo_play -> {
                if (activity != null) {
                    playRequested = true
                    // Before connection, the service is started; playback then begins in
                    // onServiceConnected because playRequested is now true.
                    if (!prepared) {
                        (activity as MainActivity).updatePlayPauseButtons(true)
                        startPlaybackService()
                    } else if (!serviceRequested && pendingEpisodeStart) {
                        pendingEpisodeStart = false
                        serviceRequested = true
                        audioPlayerService!!.loadPlaylist(
                            season!!.episodes!!,
                            episodeIndex,
                            activity!!
                        )
                        // Reports the playlist entry at the player's current window to the
                        // callback.
                        if (playbackCallback != null) {
                            playbackCallback!!.onEpisodeSelected(
                                audioPlayerService!!.playlist[exoPlayer!!.currentWindowIndex]
                            )
                        }
                    } else {
                        playEpisode()
                    }
                } else if (exoPlayer != null) {
                    episodeIndex = exoPlayer!!.currentWindowIndex
                    playEpisode()
                }
            }
            // Pulses the button, then moves to the previous window; at window 0 it restarts the
            // first item.
            R.id.exo_prev -> try
            {
                prevButton!!.get()!!.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction {
                    resetPrevScale()
                }
                if (season!!.free_premium == true) {
                    if (audioPlayerService!!.isPaused) {
                        return
                    }
                }

                if (exoPlayer!!.currentWindowIndex != 0) {
                    exoPlayer!!.seekTo(
                        exoPlayer!!.currentWindowIndex - 1,
                        C.TIME_UNSET
                    )
                } else {
                    exoPlayer!!.seekTo(0, C.TIME_UNSET)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Stops and releases the player, hides the views, then releases both the service and
            // this manager.
            R.id.exo_close -> if (exoPlayer != null && audioPlayerService != null) {
                exoPlayer!!.stop()
                exoPlayer!!.release()
                exoPlayer!!.removeListener(this)
                timeBar!!.get()!!.visibility = View.GONE
                playerView!!.get()!!.visibility = View.GONE
                playbackStarted = false
                playButton!!.get()!!.setOnClickListener(this)
                audioPlayerService!!.release()
                release()
            }
            // Pauses and rewinds to the start of the current item, unless the service reports
            // paused.
            R.id.exo_stop -> if (exoPlayer != null && !audioPlayerService!!.isPaused) {
                savedPosition = -1
                exoPlayer!!.playWhenReady = false
                exoPlayer!!.seekTo(0)
            }
            else -> {
            }
        }
    }

    /**
     * Implemented by screens that need to know which playlist entry was chosen.
     */
    interface PlaybackCallback {
        fun onEpisodeSelected(content: Content?)
    }

    /**
     * Shows the player view, starts the service in the foreground only if it is not already
     * running, and binds in either case.
     */
    private fun startPlaybackService() {
        try {
            if (activity == null) {
                return
            }
            if (playerView!!.get()!!.visibility == View.GONE) {
                playerView!!.get()!!.visibility = View.VISIBLE
            }
            playbackStarted = true
            serviceRequested = true

            val intent = Intent(activity, AudioPlayerService::class.java)
            if (!ConstantFunctions.isMyServiceRunning(
                    AudioPlayerService::class.java,
                    activity!!
                )
            ) {
                // Util.startForegroundService uses the foreground-start call on API levels that
                // require it.
                Util.startForegroundService(activity!!, intent)

            }
            activity!!.bindService(
                intent,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )

            // Listeners are attached again here, because the service path can start after the view
            // setup.
            stopButton!!.get()!!.setOnClickListener(this)
            closeButton!!.get()!!.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The PlayerView that shows the service's player; it is set by attach and playSeason.
     */
    private var playerView: WeakReference<PlayerView>? = null


    /**
     * Holds the singleton and the title helper that needs access to the manager's private fields.
     */
    companion object {
        private const val TAG = "ExoPlayerAudioManager"
        /**
         * Public and nullable; onServiceDisconnected sets it to null, so the next lookup creates a
         * new manager.
         */
        var INSTANCE: ExoPlayerAudioManager? = null
        /**
         * Creates the manager on first access and again after INSTANCE is cleared.
         */
        val instance: ExoPlayerAudioManager?
            get() {
                if (INSTANCE == null) {
                    INSTANCE = ExoPlayerAudioManager()
                }
                return INSTANCE
            }

        /**
         * Sends the title and current window to MainActivity. The mini player then shows
         * "Advertisement" while the service is paused, or the episode title otherwise.
         */
        private fun updateTitle(manager: ExoPlayerAudioManager, title: String) {
            try {
                (manager.activity as MainActivity?)!!.showEpisodeInfo(
                    title,
                    manager.exoPlayer!!.currentWindowIndex
                )

                if (manager.audioPlayerService != null) {
                    if (manager.audioPlayerService!!.isPaused) {
                        manager.titleView!!.get()!!.text = "Advertisement"
                        return
                    }
                }

                manager.titleView!!.get()!!.text = title
                manager.titleView!!.get()!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getSeason(): Season? {
        return this.season;
    }

    fun getPlayerListener(): Player.Listener {
        return playerListener;
    }

    /**
     * Lets callers decide whether the next service connection starts playback.
     */
    fun setPlayRequested(b: Boolean) {
        this.playRequested = b
    }

    /**
     * Returns the next button to normal size after its 200 ms pulse.
     */
    private fun resetNextScale() {
        nextButton!!.get()!!.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200)
    }

    private fun resetPrevScale() {
        prevButton!!.get()!!.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200)
    }

}
