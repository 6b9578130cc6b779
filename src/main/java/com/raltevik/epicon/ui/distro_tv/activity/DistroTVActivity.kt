/*
 * Plays one HLS stream and sends playback analytics through the view model. If the launching
 * intent carries an asset key, the stream goes through IMA server-side ad insertion; otherwise it
 * plays from the stream URL. setData reads the intent extras, rewrites the URL through
 * AdUrlBuilder, creates two main-looper handlers and, when both ids are present, requests
 * programme-guide data, whose response fills the info table. The player is built and released in
 * onStart/onStop above API M and in onResume/onPause at or below it. The ads loader state survives
 * each release and is saved into the instance-state bundle.
 */
package com.raltevik.epicon.ui.distro_tv.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionUriBuilder
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.VideoPlayerBaseBinding
import com.raltevik.epicon.model.distro_epg.DistroEpgResponse
import com.raltevik.epicon.ui.distro_tv.helper.AdUrlBuilder
import com.raltevik.epicon.ui.distro_tv.viewModel.DistroTVViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.AppLog
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.gson.GsonBuilder
import java.util.UUID
import kotlin.random.Random

@UnstableApi
class DistroTVActivity : DistroTVBaseActivity<VideoPlayerBaseBinding>(), Player.Listener {

    /**
     * IMA asset key from the intent; when notNull() yields a value, startPlayback takes the
     * ad-insertion path and returns before the stream-URL path.
     */
    private var daiKey: String? = null
    /**
     * Starts empty, is replaced by the intent extra and then rewritten by generateQueryUrl. Every
     * analytics report sends it, or "0" when it is null.
     */
    private var streamUrl: String? = ""
    private var title: String? = ""
    private var description: String? = ""
    private var distroId: String? = ""
    private var episodeId: String? = ""
    private var contentProvider: String? = ""
    /**
     * Filled from ANDROID_ID in setData before generateQueryUrl runs, because the macro resolver
     * receives it.
     */
    private var deviceId: String? = ""
    /**
     * One random UUID per setData call, sent as trackingSessionId in every report, while each
     * report also gets its own fresh six-digit sessionId.
     */
    private var sessionId: String? = ""

    // IMA SSAI
    private var player: ExoPlayer? = null
    /**
     * Rebuilt on every startPlayback, because releasePlayer releases the previous one.
     */
    private var adsLoader: ImaServerSideAdInsertionMediaSource.AdsLoader? = null
    /**
     * Holds what release() returned, or what onCreated restored. The next loader builder is seeded
     * with it, and onSaveInstanceState writes it out.
     */
    private var adsLoaderState: ImaServerSideAdInsertionMediaSource.AdsLoader.State? = null
    /**
     * Changed only by the secondary icon; while true, regaining window focus reapplies immersive
     * mode.
     */
    private var fullscreen = false

    // Playback Logic
    private lateinit var mainHandler: Handler
    private lateinit var timerHandler: Handler
    /**
     * Next status index. Values 1 to 10 are reported by the poll, and 11 marks polling as
     * finished. onStop does not reset it, so after a restart only minute reports are armed.
     */
    var pollCount = 1
    /**
     * Accumulates across stop/start cycles, because nothing resets it.
     */
    var elapsedSeconds = 0
    /**
     * Stops repeated STATE_READY transitions, for example after buffering, from posting duplicate
     * runnables. onStop clears it.
     */
    private var reportsScheduled = false
    /**
     * Allows one re-prepare per recovery, because reaching STATE_READY clears it again.
     */
    private var errorRetried = false

    // ===== Runnables =====
    // Reports status every second for the first ten ticks, then hands over to the per-minute report.
    private val pollRunnable = object : Runnable {
        // Trace: the first run comes 1 s after ready and sends vs1, and the tenth sends vs10 at
        // about 10 s. The run at 11 s takes the else branch and posts the minute task, which first
        // fires at about 71 s.
        override fun run() {
            if (pollCount < 11) {
                // Rescheduling happens before the report, so the pollCount++ inside the call is
                // what ends the loop after ten reports.
                mainHandler.postDelayed(this, 1000)
                reportVideoStatus(pollCount++)
            } else {
                cancelPolling()
                timerHandler.postDelayed(minuteRunnable, 60000)
            }
        }
    }

    private val minuteRunnable = object : Runnable {
        override fun run() {
            // The first minute tick reports vs60, then vs120 and so on, one per posted 60 s delay.
            elapsedSeconds += 60
            reportVideoStatus(elapsedSeconds)
            timerHandler.postDelayed(this, 60000)
        }
    }

    // ViewModel Delegate
    private val viewModelDelegate = ViewModelLazy(
        DistroTVViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras }
    )

    /**
     * Casts the base-class binding; the layout must inflate to VideoPlayerBaseBinding.
     */
    override val viewDataBinding: VideoPlayerBaseBinding
        get() = binding as VideoPlayerBaseBinding

    override val viewModel: DistroTVViewModel
        get() = viewModelDelegate.value

    override val fragmentResId: Int
        get() = TODO()

    override fun openDialog(dialog: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override val layoutResId: Int
        get() = R.layout.activity_distro_tv

    override val TAG: String
        get() = "DistroTVActivity"

    override fun service(pair: Pair<Intent, Boolean>) {
    }

    // ===== Player Initialization =====
    override fun onCreated(bundle: Bundle?) {
        // Runs before the ads state is restored. That is harmless because the loader is only built
        // later, in startPlayback.
        setData()
        try {
            // Keeps the display awake during playback; any failure to set the flag is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ignored: Exception) {
        }

        // Restores the ads loader state saved by onSaveInstanceState, so the next loader created
        // in startPlayback resumes ad tracking.
        bundle?.getBundle(BUNDLE_KEY_ADS_LOADER_STATE)?.let { savedState ->
            adsLoaderState = ImaServerSideAdInsertionMediaSource.AdsLoader.State.CREATOR
                .fromBundle(savedState)
        }
    }

    // ===== Player Setup =====
    private fun createAdEventListener(): AdEvent.AdEventListener {
        // Makes the detail text scrollable, because the listener keeps appending IMA event lines
        // to it.
        viewDataBinding.detailTextOne.movementMethod = ScrollingMovementMethod()
        return AdEvent.AdEventListener { event ->
            if (event.type != AdEvent.AdEventType.AD_PROGRESS) {
                val msg = "IMA event: ${event.type}"
                viewDataBinding.detailTextOne.append(msg.trimIndent())
                LogWriter.log(TAG, "IMA event Log: ${msg.trimIndent()}")
            }
        }
    }

    private fun createAdsLoader(): ImaServerSideAdInsertionMediaSource.AdsLoader {
        return ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(
            this, viewDataBinding.playerView
        ).apply {
            // The previous state is applied only when one exists; a first start builds a fresh
            // loader.
            adsLoaderState?.let { setAdsLoaderState(it) }
        }
            .setAdEventListener(createAdEventListener())
            .build()
    }

    @SuppressLint("HardwareIds")
    override fun setData() {
        intent?.let {
            daiKey = it.getStringExtra("DISTRO_DAI")
            streamUrl = it.getStringExtra("DISTRO_URL")
            title = it.getStringExtra("DISTRO_TITLE")
            description = it.getStringExtra("DISTRO_DESCRIPTION")
            distroId = it.getStringExtra("DISTRO_ID")
            episodeId = it.getStringExtra("DISTRO_EPISODE_ID")
            contentProvider = it.getStringExtra("DISTRO_CONTENT_PROVIDER")
        }

        // Reading ANDROID_ID is why the HardwareIds lint warning is suppressed on this method.
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        sessionId = generateSessionId()

        // Both handlers use the main looper, so reports run on the same thread as player
        // callbacks. The poll and minute tasks are kept on separate handlers.
        mainHandler = Handler(Looper.getMainLooper())
        timerHandler = Handler(Looper.getMainLooper())

        title.notNull()?.let { viewDataBinding.boldText.text = it }
        description.notNull()?.let { viewDataBinding.detailTextTwo.text = it }

        // The URL is only rewritten when one was supplied.
        if (streamUrl.notNull() != null) {
            generateQueryUrl()
        }

        // Both icons route to onClick in this activity.
        viewDataBinding.primaryIcon.setOnClickListener(this)
        viewDataBinding.secondaryIcon.setOnClickListener(this)
        // The guide request needs both the content provider and the episode id. Its result arrives
        // in handleNetworkSuccess.
        episodeId.notNull()?.let { id -> contentProvider.notNull()?.let { cp -> viewModel.distroEpgData(cp, id) } }
    }

    private fun startPlayback() {
        adsLoader = createAdsLoader()

        val dataSourceFactory = DefaultDataSource.Factory(this)

        // Registers the IMA server-side insertion factory, so the ad-insertion URI built below is
        // resolved through adsLoader.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory).apply {
            setServerSideAdInsertionMediaSourceFactory(
                ImaServerSideAdInsertionMediaSource.Factory(
                    adsLoader!!,
                    this
                )
            )
        }

        // Caps track selection at standard-definition video.
        val trackSelector = DefaultTrackSelector(this).apply {
            setParameters(buildUponParameters().setMaxVideoSizeSd())
        }

        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()

        viewDataBinding.playerView.player = player
        // Attaches the new player to the loader before any media item is prepared.
        adsLoader?.setPlayer(player)

        val daiAssetKey = daiKey.notNull()
        // On this path the activity is not added as a player listener. Ready and error callbacks,
        // and the reports they send, are only registered on the stream-URL path.
        if (daiAssetKey != null) {
            val daiMediaItem = MediaItem.fromUri(
                ImaServerSideAdInsertionUriBuilder()
                    .setAssetKey(daiAssetKey)
                    .setFormat(C.CONTENT_TYPE_HLS)
                    .build()
            )
            player?.setMediaItem(daiMediaItem)
            player?.setMediaItem(daiMediaItem)
            player?.prepare()
            // When a player exists, the controller hides on touch and the method returns, skipping
            // the stream-URL branch.
            if (player?.run { playWhenReady = true } != null) {
                viewDataBinding.playerView.controllerHideOnTouch = true
                return
            }
        }
        // With neither an asset key nor a URL the activity closes itself.
        if (streamUrl.notNull() != null) {
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(streamUrl))
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()

            // Builds an HLS source from a legacy data source factory that carries a fixed
            // user-agent string.
            val dataSourceFactory = DefaultDataSourceFactory(this, "userAgent")
            val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            player?.setMediaSource(mediaSource)
            player?.addListener(this)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.playWhenReady = true
        } else {
            finish()
        }
        viewDataBinding.playerView.controllerHideOnTouch = true
    }

    /**
     * Detaches the view before releasing the player. It then keeps the loader's returned state for
     * the next startPlayback or for onSaveInstanceState.
     */
    private fun releasePlayer() {
        viewDataBinding.playerView.player = null
        player?.release()
        player = null
        adsLoaderState = adsLoader?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is only written when one is held, either from a release or from a restore.
        super.onSaveInstanceState(outState)
        adsLoaderState?.let { state ->
            outState.putBundle(BUNDLE_KEY_ADS_LOADER_STATE, state.toBundle())
        }
    }

    // ===== Fullscreen and Click Handling =====
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the flags after focus returns, because the system can restore the bars while
        // the window is unfocused.
        if (hasFocus && fullscreen) enterImmersiveMode()
    }

    private fun enterImmersiveMode() {
        // On API R and newer, both the insets controller behaviour and the legacy flags are set.
        // Older versions get only the legacy sticky-immersive flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsBehavior(
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            )
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    private fun exitImmersiveMode() {
        // Clears the flags that enterImmersiveMode added, plus dim and blur. It then leaves only
        // the sticky-immersive visibility flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            // The primary icon closes the activity; the secondary icon toggles fullscreen.
            viewDataBinding.primaryIcon -> finish()
            viewDataBinding.secondaryIcon -> {
                // Entering fullscreen hides the close icon, forces landscape and lets the player
                // fill its parent. Leaving restores portrait and a fixed height.
                if (!fullscreen) {
                    enterImmersiveMode()
                    fullscreen = true
                    viewDataBinding.primaryIcon.makeGone()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    viewDataBinding.playerView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                } else {
                    exitImmersiveMode()
                    fullscreen = false
                    viewDataBinding.primaryIcon.makeVisible()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    viewDataBinding.playerView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            300.dpToPx()
                        )
                }
            }
        }
    }

    // ===== API Response =====
    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${networkException.api}, " +
                    "NetworkException:${networkException.error}"
        )
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${success.api}, " +
                    "Response:${
                        GsonBuilder().disableHtmlEscaping()
                            .serializeNulls()
                            .setPrettyPrinting()
                            .create()
                            .toJson(success.serviceResult)
                    }"
        )
        // Only the guide call is handled; for other calls the response is just logged.
        if (success.api == "https://api.example/index/pages/distrotv/EPGcontent") {
            val res = success.serviceResult as DistroEpgResponse
            // The success flag is mapped by getStates(). Signal.Idle fills the info table with the
            // programme list, Signal.Done shows the message and checks for an expired session, and
            // other states are ignored.
            when (res.success.getStates()) {
                is Signal.Idle -> {
                    res.data?.tv?.programme?.let { programmeList ->
                        ConstantFunctions.populateDistroEpgTable(
                            programmeList,
                            viewDataBinding.infoTable,
                            this
                        )
                    }
                }

                is Signal.Done -> {
                    showSnackBar(res.message, viewDataBinding.root)
                    res.errorcode.notNull()?.let { errorCode ->
                        if (viewModel.handleSessionExpired(errorCode)) {
                            if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    // ===== Player Callbacks and Lifecycle =====
    override fun onPlayerError(error: PlaybackException) {
        // Re-preparing retries the current source once until the player is ready again, and each
        // failure also sends an "err" report.
        if (!errorRetried) {
            // Flagging before prepare() means a second failure before recovery is only reported,
            // not retried.
            errorRetried = true
            player?.prepare()
        }
        // Runs on every error, whether or not a retry was attempted.
        reportPlayerError(error.message ?: "Player error")
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Each transition to ready sends vplay, including after buffering.
        if (state == Player.STATE_READY) {
            reportVideoPlay()
            errorRetried = false
            // Polling starts one second after the player first becomes ready; once polling has
            // ended, only the per-minute report is armed again.
            if (!reportsScheduled) {
                reportsScheduled = true
                // The first schedule starts the one-second poll. Once pollCount reaches 11, only
                // the minute report is armed again.
                if (pollCount < 11) mainHandler.postDelayed(pollRunnable, 1000)
                else timerHandler.postDelayed(minuteRunnable, 60000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending runnables so no report is posted after the activity is gone.
        mainHandler.removeCallbacks(pollRunnable)
        timerHandler.removeCallbacks(minuteRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Above API M the player lives from onStart to onStop; at or below M, onResume and onPause
        // handle it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            startPlayback()
            viewDataBinding.playerView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also builds the player on newer versions whenever none exists at resume time.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            startPlayback()
            viewDataBinding.playerView.onResume()
        }
        MyApplication.trackScreenView(TAG)
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            viewDataBinding.playerView.onPause()
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacks(pollRunnable)
        timerHandler.removeCallbacks(minuteRunnable)
        // Cleared so the next STATE_READY reschedules reports. pollCount is kept, so the schedule
        // resumes at the minute interval.
        reportsScheduled = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            viewDataBinding.playerView.onPause()
            releasePlayer()
        }
    }

    // ===== Helper Methods =====
    private fun reportVideoPlay() {
        // Each report gets a new six-digit random sessionId and substitutes "0" for any null
        // field.
        viewModel.sendDistroAnalytics(
            sessionId = randomToken(6),
            action = "vplay",
            deviceId = deviceId ?: "0",
            trackingSessionId = sessionId ?: "0",
            streamUrl = streamUrl ?: "0",
            appname = "ExampleApp",
            contentProvider = contentProvider ?: "0",
            distroId = distroId ?: "0",
            episodeId = episodeId ?: "0",
            previousSession = ""
        )
    }

    private fun reportPlayerError(error: String) {
        // Sends the same fields as reportVideoPlay under the action "err".
        viewModel.sendDistroAnalytics(
            sessionId = randomToken(6),
            action = "err",
            deviceId = deviceId ?: "0",
            trackingSessionId = sessionId ?: "0",
            streamUrl = streamUrl ?: "0",
            appname = "ExampleApp",
            contentProvider = contentProvider ?: "0",
            distroId = distroId ?: "0",
            episodeId = episodeId ?: "0",
            previousSession = ""
        )
    }

    // Builds a string of the given number of random decimal digits.
    fun randomToken(length: Int): String {
        // For length 6 this might give "048213"; leading zeros are kept because each digit is
        // appended as a character.
        return buildString { repeat(length) { append(Random.nextInt(10)) } }
    }

    private fun reportVideoStatus(index: Int) {
        viewModel.sendDistroAnalytics(
            sessionId = randomToken(6),
            action = "vs${index}",
            deviceId = deviceId ?: "0",
            trackingSessionId = sessionId ?: "0",
            streamUrl = streamUrl ?: "0",
            appname = "ExampleApp",
            contentProvider = contentProvider ?: "0",
            distroId = distroId ?: "0",
            episodeId = episodeId ?: "0",
            previousSession = ""
        )
    }

    private fun generateQueryUrl() {
        try {
            // Resolves macros using the stored token and the device id. If this throws, the stack
            // trace is printed and streamUrl keeps its intent value.
            streamUrl = AdUrlBuilder(this).resolveMacros(
                streamUrl,
                MyApplication.palToken,
                deviceId
            )
            AppLog.log(TAG, "generateQueryURL: **** $streamUrl")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun generateSessionId(): String = UUID.randomUUID().toString()
    /**
     * Only the poll runnable is removed; the minute task on timerHandler is unaffected.
     */
    private fun cancelPolling(): Unit = mainHandler.removeCallbacks(pollRunnable)
    fun Int.dpToPx(): Int =
        (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    companion object {
        // Bundle key shared by onSaveInstanceState and onCreated for the ads loader state.
        private const val BUNDLE_KEY_ADS_LOADER_STATE = "ads_loader_state"
    }
}
