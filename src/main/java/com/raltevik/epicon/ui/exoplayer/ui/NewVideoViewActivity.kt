/*
 * Runs full-screen video playback from intent extras and from content cached on the application,
 * then handles "up next" behaviour from a main-thread Handler. When the player reaches READY,
 * onPlayerStateChanged starts one progress loop chosen by the mode string held in
 * viewModel.videoUrl: "supermix" and "video", "episode", or "promo". Each tick stores the position
 * in seconds. Near the end of the item it shows the next-item card and starts a CountdownTimer,
 * whose finish clicks controlsLayout to play that item. A separate loop shows or hides the
 * skip-intro button every second. Stream URLs come from the cached show-URL map through
 * findShowUrl, or from network responses dispatched by call name in handleNetworkSuccess.
 */
package com.raltevik.epicon.ui.exoplayer.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.databinding.VideoPlayerBinding3
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.show_url.ShowUrlResponse
import com.raltevik.epicon.model.subtitle.Subtitle
import com.raltevik.epicon.model.supermix.SuperMixResponse
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.ui.exoplayer.media.MediaInfo
import com.raltevik.epicon.ui.exoplayer.media.MediaVariantImpl
import com.raltevik.epicon.ui.exoplayer.media.UrlMediaInfo
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.visible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Serves as the button and content click listener of the custom playback control view and as a
 * Player.Listener. After each play call it registers itself on the player, so onPlayerStateChanged
 * drives the progress loops.
 */
@UnstableApi
class NewVideoViewActivity : VideoViewActivityBase<VideoPlayerBinding3>(),
    ExoVideoPlaybackControlView.ButtonClickListener, ExoVideoPlaybackControlView.ContentClickListener,
    Player.Listener {

    /**
     * The lazy delegate creates the view model on the first read of viewModel.
     */
    private val viewModelLazy = viewModels<NewVideoViewActivityViewModel>()
    /**
     * The auto-play countdown. startCountdown cancels the previous timer before storing a new one,
     * so at most one timer started there is running.
     */
    private var countdownTimer: CountDownTimer? = null

    override val TAG: String = NewVideoViewActivity::class.java.simpleName
    override val layoutResId: Int = R.layout.activity_video_view
    override val viewDataBinding: VideoPlayerBinding3 get() = binding as VideoPlayerBinding3
    override val fragmentResId: Int get() = throw NotImplementedError()
    override val viewModel: NewVideoViewActivityViewModel get() = viewModelLazy.value
    override fun service(s: Pair<Intent, Boolean>) {
    }

    /**
     * Reassigned by startIntroSkipUpdates. removeCallbacks only affects callbacks posted to the
     * current instance, so runnables must be posted after that reassignment; setData does this by
     * calling it first.
     */
    private var handler = Handler(Looper.getMainLooper())

    // Tracks playback progress and shows the next-item card near the end (supermix / video)
    private val runnable = object : Runnable {
        // Progress loop for "supermix" and "video" modes. Near the end it fills the card from the
        // related-content queue.
        override fun run() {
            val player = viewDataBinding.videoView.player
            if (player != null) {
                val mCurrentPosition = player.currentPosition
                val mDuration = player.duration
                // Stores the position in whole seconds, e.g. 125430 ms becomes 125.
                if (mCurrentPosition > -1) {
                    viewModel.startPosition = mCurrentPosition / 1000
                }

                // Fires once per whole-minute mark. Example: ticks read 119, 120, 120; only the
                // first 120 passes, because savedSeconds then equals it. At 0 s nothing fires,
                // since savedSeconds starts at 0. seekPosition accumulates the marks: 60 and then
                // 120 add up to 180.
                if ((savedSeconds != viewModel.startPosition.toInt()) && (viewModel.startPosition % 60 == 0L)) {
                    savedSeconds = viewModel.startPosition.toInt()
                    viewModel.seekPosition += viewModel.startPosition
                    viewDataBinding.videoView.setSeekPosition(viewModel.startPosition, true)
                }

                // Milliseconds left in the item.
                val differenceTime = mDuration - mCurrentPosition
                // Integer percentage. Example: 594000 of 600000 ms gives 59400000 / 600000 = 99,
                // so the end window opens with 6000 ms left.
                val percentCompleted = mCurrentPosition.toInt() * 100 / mDuration
                if (percentCompleted >= 99) {
                    // controlsHidden means the user dismissed the card. The countdown is then
                    // restarted on every tick with the remaining time, so auto-play fires at about
                    // the end of the item.
                    if (controlsHidden) {
                        startCountdown(differenceTime)
                    }

                    // Only the first tick in the window finds the card GONE. Later ticks see it
                    // VISIBLE, so playQueuedContent runs once per window.
                    if (viewDataBinding.controlsLayout.visibility == View.GONE && !controlsHidden) {
                        playQueuedContent(differenceTime)
                        viewDataBinding.controlsLayout.visibility = View.VISIBLE
                        viewDataBinding.playIcon.visible()
                    }
                } else {
                    // Outside the window the card and play icon are hidden on every tick.
                    viewDataBinding.controlsLayout.gone()
                    viewDataBinding.playIcon.gone()
                }
            }

            // Reschedules itself every tickInterval ms until onPlayerStateChanged or onDestroy
            // removes it.
            handler.postDelayed(this, tickInterval.toLong())
        }
    }

    /**
     * Called first in setData, before any other runnable is posted, so all loops share this
     * handler instance.
     */
    private fun startIntroSkipUpdates() {
        handler = Handler(Looper.getMainLooper())
        handler.postDelayed(introSkipTask, updateDelay)
    }

    /**
     * Times are in seconds and the position is in ms. With an intro of 30..90 s the button is
     * visible from 30000 to 90000 ms inclusive. If either bound is 0 the button stays hidden. The
     * player must already exist, which holds because setData calls setupPlayer before the first
     * tick, one second later.
     */
    private fun updateIntroSkipButton(startIntro: Long, endIntro: Long) {
        val player = viewDataBinding.videoView.player

        if (startIntro > 0 && endIntro > 0) {
            val visible = player!!.currentPosition in (startIntro * 1000)..(endIntro * 1000)
            // backButton works as the skip-intro button: onClick sends it to seekToIntroEnd.
            viewDataBinding.backButton.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            viewDataBinding.backButton.gone()
        }
    }

    /**
     * Reads the intro fields on every tick, so new values set by later loads take effect within
     * one second. It stops only on STATE_ENDED or in onDestroy.
     */
    private val introSkipTask = object : Runnable {
        override fun run() {
            updateIntroSkipButton(
                introStartTime,
                introEndTime
            )
            handler.postDelayed(this, updateDelay)
        }
    }

    /**
     * Progress loop for "promo" mode. It saves minute marks like the other loops but has no
     * end-of-item card.
     */
    private val promoRunnable = object : Runnable {
        override fun run() {
            val player = viewDataBinding.videoView.player
            if (player != null) {
                val mCurrentPosition = player.currentPosition
                val mDuration = player.duration
                if (mCurrentPosition > -1) {
                    viewModel.startPosition = mCurrentPosition / 1000
                }

                if ((savedSeconds != viewModel.startPosition.toInt()) && (viewModel.startPosition % 60 == 0L)) {
                    savedSeconds = viewModel.startPosition.toInt()
                    viewModel.seekPosition += viewModel.startPosition
                    viewDataBinding.videoView.setSeekPosition(viewModel.startPosition, true)
                }
            }

            handler.postDelayed(this, tickInterval.toLong())
        }
    }

    // Tracks playback progress and prepares the next episode near the end
    private val episodeRunnable = object : Runnable {
        // Progress loop for "episode" mode. It uses a floating-point percentage with a higher
        // threshold: for a 600000 ms episode, 99.3% is 595800 ms, leaving 4.2 s.
        override fun run() {
            val player = viewDataBinding.videoView.player
            if (player != null) {
                val mCurrentPosition = player.currentPosition
                val mDuration = player.duration
                if (mCurrentPosition > -1) {
                    viewModel.startPosition = mCurrentPosition / 1000
                }

                if ((savedSeconds != viewModel.startPosition.toInt()) && (viewModel.startPosition % 60 == 0L)) {
                    savedSeconds = viewModel.startPosition.toInt()
                    viewModel.seekPosition += viewModel.startPosition
                    viewDataBinding.videoView.setSeekPosition(viewModel.startPosition, true)
                }

                val differenceTime = mDuration - mCurrentPosition
                val percentCompleted = mCurrentPosition.toDouble() * 100 / mDuration
                if (percentCompleted >= 99.3) {
                    if (controlsHidden) {
                        startCountdown(differenceTime)
                    }

                    // On first entry into the window it loads the next episode into the card and
                    // starts a fixed autoPlayDelay countdown (3 s), regardless of how much of the
                    // item remains.
                    if (viewDataBinding.controlsLayout.visibility == View.GONE && !controlsHidden) {
                        viewDataBinding.controlsLayout.visibility = View.VISIBLE
                        viewDataBinding.playIcon.visible()
                        loadNextEpisode()
                        startCountdown(autoPlayDelay)
                    }
                } else {
                    viewDataBinding.controlsLayout.gone()
                    viewDataBinding.playIcon.gone()
                }
            }

            handler.postDelayed(this, tickInterval.toLong())
        }
    }

    /**
     * Set true when the play icon dismisses the card. It is reset to false whenever new content
     * starts or the card is clicked.
     */
    private var controlsHidden = false
    /**
     * Intro bounds in seconds; 0 means no intro, which hides the skip button.
     */
    private var introStartTime: Long = 0
    private var introEndTime: Long = 0
    /**
     * Period of the progress loops in ms.
     */
    var tickInterval = 1000
    private val updateDelay: Long = 1000
    private lateinit var scaleDetector: ScaleGestureDetector
    /**
     * The last minute mark, in seconds, already passed to setSeekPosition by a progress loop.
     */
    var savedSeconds = 0
    /**
     * Countdown length in ms used when the card first appears.
     */
    var autoPlayDelay: Long = 3000

    /**
     * Maps subtitle language to file URL and is rebuilt on every load. Duplicate keys keep the
     * last file seen.
     */
    private val subtitleMap = HashMap<String, String?>()
    /**
     * Passed to setVideoDetails so the control view knows whether the current item ends the list.
     */
    private var isLastItem = false
    private var episodeListSize = 0

    /**
     * Reads the launch extras, takes cached content from the application, and in episode mode
     * requests content details. It then advances position, starts the player and sends the details
     * to the control view. setupPlayer must run here, because later code dereferences player with
     * !!.
     */
    override fun setData() {
        startIntroSkipUpdates()
        intent?.let {
            viewModel.playlistUrl = it.getStringExtra("video_url")
            // The "IS_FROM" extra is the mode string that chooses the progress loop, not a URL.
            viewModel.videoUrl = it.getStringExtra("IS_FROM")
            // Compared with "CONTENT_DETAIL_ACTIVITY" in loadNextEpisode and in the episode-detail
            // response.
            viewModel.episodeId = it.getStringExtra("IS_FROM_CONTENT_DETAIL")
            // API 33+ uses the typed overload and older releases use the deprecated one. A missing
            // extra gives an empty list.
            viewModel.contentList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayListExtra("EPISODES_LIST", Content::class.java)
            } else {
                it.getParcelableArrayListExtra("EPISODES_LIST")
            } ?: arrayListOf()

            viewModel.position = it.getIntExtra("EPISODES_POSITION", 0)
            episodeListSize = it.getIntExtra("EP_LIST_SIZE", 0)
            viewModel.selectedIndex = it.getIntExtra("SEASON_POSITION", 0)
            viewModel.subtitleList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayListExtra("SUBTITLE_LIST", Subtitle::class.java)
            } else {
                it.getParcelableArrayListExtra("SUBTITLE_LIST")
            } ?: arrayListOf()

            viewModel.showTitle = it.getStringExtra("CONTENT_CALLNAME")
            // setupPlayer uses this as a start offset in seconds. A missing extra gives 0f, which
            // starts playback at 0 ms.
            viewModel.playbackSpeed = it.getFloatExtra("USER_DURATION", 0f)

            if (viewModel.videoUrl == "supermix") {
                viewModel.relatedContentList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayListExtra("SUPERMIX_LIST", Content::class.java)
                } else {
                    it.getParcelableArrayListExtra("SUPERMIX_LIST")
                } ?: arrayListOf()

                // The supermix queue starts taking items at index 1 of relatedContentList.
                viewModel.queuePosition = 1
            }
        }

        // The cast requires the application class to be MyApplication.
        val myApplication = applicationContext as MyApplication
        myApplication.contentDetail?.let { viewModel.currentContent = it }
        myApplication.showUrlList?.let { viewModel.showUrlMap = it }
        // The reply arrives in handleNetworkSuccess under the episode call name and may replace
        // contentList, position and currentContent.
        if (viewModel.videoUrl.equals("episode", ignoreCase = true)) {
            viewModel.showTitle?.let { viewModel.fetchContentDetails(it) }
        }

        // Advances position before playback, so it indexes the following entry. Example:
        // EPISODES_POSITION 2 becomes 3, and loadNextEpisode later reads contentList[3].
        viewModel.position++
        setupPlayer()
        viewModel.currentContent?.let { content ->
            isLastItem = viewModel.position == episodeListSize
            viewDataBinding.videoView
                .setVideoDetails(content, content.title, content.ID?.toInt() ?: 0,
                    ConstantFunctions.getUserId(), ConstantFunctions.getSessionId(),
                    viewModel.videoUrl, content.title, if(content.user_duration.notNullBoolean()) content.user_duration.toString().toDouble() else 0.0, 0,
                    "StatVariables.Stats.errorMsg", "contentData.content!!.cover_image!!.original",
                    viewModel.isSubtitleEnabled, content.age_limit, content.ageres_description, content.catalog_slug,
                    if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toDouble().roundToInt() else 0,
                    if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toDouble().roundToInt() else 0, isLastItem)

            // Parses through Double and truncates, so "45.8" becomes 45 s.
            introStartTime = if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toDouble().toLong() else 0
            introEndTime = if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toDouble().toLong() else 0
        }

        // onClick tells these three views apart by identity.
        viewDataBinding.controlsLayout.setOnClickListener(this)
        viewDataBinding.backButton.setOnClickListener(this)
        viewDataBinding.playIcon.setOnClickListener(this)
    }

    /**
     * API 30+ hides the status and navigation bars through the insets controller; a swipe shows
     * them only transiently. Older releases use the deprecated immersive-sticky flags. Called on
     * creation and on every focus gain.
     */
    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController

            controller?.let { windowInsetsController ->
                windowInsetsController.hide(
                    WindowInsets.Type.statusBars()
                            or WindowInsets.Type.navigationBars()
                )

                windowInsetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            val flags = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Builds the media item from playlistUrl plus subtitle variants and starts playback.
     * Everything that dereferences player with !! depends on this having run.
     */
    private fun setupPlayer() {
        hideSystemUi()
        // onTouchEvent passes every touch to this detector. It is lateinit, so touches that arrive
        // before this line would throw.
        scaleDetector = ScaleGestureDetector(this, ExoVideoPlaybackControlView.ScaleListener(viewDataBinding.videoView))

        // Becomes true only if at least one subtitle has both a language and a file.
        viewModel.isSubtitleEnabled = false
        viewDataBinding.videoView.exoVideoView = viewDataBinding.videoView
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        viewDataBinding.videoView.setPortrait(isPortrait)
        viewDataBinding.videoView.setButtonListener(this)
        viewDataBinding.videoView.setContentClickListener(this)
        val info = UrlMediaInfo(viewModel.playlistUrl)
        info.setName("VideoApp")

        val subtitles = viewModel.subtitleList
        val mediaVariants: MutableList<MediaInfo.MediaVariant> = java.util.ArrayList()
        viewDataBinding.videoView.setSubtitles(subtitles)
        subtitleMap.clear()
        for (subtitle in subtitles) {
            val lang = subtitle.lang ?: continue
            val file = subtitle.file ?: continue
            // On this device model the key is the first two characters of the language, e.g.
            // "en-US" becomes "en". Languages sharing those characters collapse into one entry.
            if (Build.MODEL == "SM-T285") {
                subtitleMap[lang.substring(0, 2)] = file
            } else {
                subtitleMap[lang] = file
            }
            viewModel.isSubtitleEnabled = true
        }

        for ((key, value) in subtitleMap) {
            // Defaults to WebVTT. The type is chosen by substring, so "a.srt?x=1" still counts as
            // SubRip here.
            var subtitleType = "text/vtt"
            if (value != null) {
                if (value.contains(".srt")) subtitleType = "application/x-subrip"
                else if (value.contains(".vtt")) subtitleType = "text/vtt"
            }

            mediaVariants.add(
                MediaVariantImpl(
                    "" + key, Uri.parse("" + value), subtitleType
                )
            )
        }
        info.setVariants(mediaVariants)

        // The offset in seconds is turned into ms, e.g. 125.5f becomes 125500 ms. Plain play runs
        // only when the value is null.
        viewModel.playbackSpeed?.let {
            viewDataBinding.videoView.playFromPosition(
                info, true, (it * 1000).toLong()
            )
        } ?: viewDataBinding.videoView.play(info, true)

        // Registering here lets onPlayerStateChanged start the loop that matches the mode once the
        // player is READY.
        viewDataBinding.videoView.player!!.addListener(this)
        viewDataBinding.videoView.player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }

    /**
     * Converts the intro end from seconds to ms, e.g. 90 becomes 90000.
     */
    private fun seekToIntroEnd() {
        val newPosition = introEndTime * 1000
        viewDataBinding.videoView.player!!.seekTo(newPosition)
    }

    /**
     * Card-click path in episode mode: plays currentContent, which loadNextEpisode already chose,
     * and refreshes the card. It does nothing when contentList is empty.
     */
    private fun showContentInfo() {
        if (viewModel.contentList.isEmpty()) return

        viewModel.currentContent?.let { contentDetail ->
            contentDetail.ID?.let { playContent(it) }

            viewDataBinding.posterImage.loadImage(contentDetail.cover_image?.original, R.drawable.placeholder_special)
            viewDataBinding.titleText.text = contentDetail.title
        }
    }

    /**
     * Looks up the stream in the cached show-URL map. A match restarts the player with the new URL
     * and subtitles; the Empty result opens the plans screen instead.
     */
    private fun playContent(contentId: String) {
        when(val result = viewModel.findShowUrl(contentId)) {
            is UrlResult.UrlSuccess -> {
                val videoUrl = result.url?.video_url.notNull()
                videoUrl?.let { url ->
                    viewModel.playlistUrl = url
                    viewModel.isSubtitleEnabled = false
                    controlsHidden = false
                    // In episode mode the advance keeps position one past the item now playing,
                    // for the next loadNextEpisode.
                    if (viewModel.videoUrl == "episode")
                        viewModel.position += 1

                    isLastItem = viewModel.position >= viewModel.contentList.size
                    // isLastItem is true when position equals EP_LIST_SIZE.
                    isLastItem = viewModel.position == episodeListSize
                    val info = UrlMediaInfo(url)
                    info.setName("VideoApp")

                    result.url?.subtitles?.let { subtitles ->
                        val mediaVariants: MutableList<MediaInfo.MediaVariant> = java.util.ArrayList<MediaInfo.MediaVariant>()
                        viewDataBinding.videoView.setSubtitles(subtitles)
                        subtitleMap.clear()
                        for (subtitle in subtitles) {
                            val lang = subtitle.lang ?: continue
                            val file = subtitle.file ?: continue
                            if (Build.MODEL == "SM-T285") {
                                subtitleMap[lang.substring(0, 2)] = file
                            } else {
                                subtitleMap[lang] = file
                            }
                            viewModel.isSubtitleEnabled = true
                        }

                        // Here the MIME type depends on the suffix: ".srt" means SubRip, anything
                        // else WebVTT.
                        for ((key, value) in subtitleMap) {
                            mediaVariants.add(
                                MediaVariantImpl(
                                    key, Uri.parse(value), if (value!!.endsWith(".srt")) "application/x-subrip"
                                    else "text/vtt"
                                )
                            )
                        }
                        info.setVariants(mediaVariants)
                        viewDataBinding.videoView.setSubtitles(subtitles)
                    }

                    viewDataBinding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
                    viewDataBinding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    viewDataBinding.videoView.player!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                    // The new player item reaches READY again, which restarts the matching
                    // progress loop.
                    viewDataBinding.videoView.play(info, true)
                    viewDataBinding.videoView.player!!.addListener(this)

                    viewModel.currentContent?.let { content ->
                        viewDataBinding.videoView
                            .setVideoDetails(content, content.title, content.ID?.toInt() ?: 0,
                                ConstantFunctions.getUserId(), ConstantFunctions.getSessionId(),
                                viewModel.videoUrl, content.title, if(content.user_duration.notNullBoolean()) content.user_duration.toString().toDouble() else 0.0, 0,
                                "StatVariables.Stats.errorMsg", "contentData.content!!.cover_image!!.original",
                                viewModel.isSubtitleEnabled, content.age_limit, content.ageres_description, content.catalog_slug,
                                if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toDouble().roundToInt() else 0,
                                if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toDouble().roundToInt() else 0, isLastItem)

                        introStartTime = if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toLong() else 0
                        introEndTime = if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toLong() else 0
                    }

                    // Stops the pending auto-play so it does not fire again against the item that
                    // has just started.
                    countdownTimer?.cancel()
                }
            }
            is UrlResult.Empty -> {
                // Reached when no stream URL is cached for the id. The plans screen receives the
                // content URL and the origin marker.
                showtoast("Please subscribe to watch content")
                viewModel.currentContent?.let {
                    openActivity(
                        NavIntent.Explicit(
                            PlansActivity::class,
                            Bundle().apply {
                                this.putString("CONTENT_URL", viewModel.currentContent?.url)
                                this.putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")
                            },
                            true,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Used in two ways: with a fixed autoPlayDelay when the card appears, and on every tick with
     * the remaining ms after the card is dismissed. Each call replaces the running timer, so the
     * last call decides when onFinish fires.
     */
    private fun startCountdown(triggerTime: Long) {
        countdownTimer?.cancel()
        countdownTimer = CountdownTimer(triggerTime, this).start()
    }

    /**
     * Only selects the next episode and shows it on the card. Playback starts later, when the card
     * is clicked or the countdown finishes, through showContentInfo.
     */
    private fun loadNextEpisode() {
        if (viewModel.contentList.isEmpty()) return

        // An out-of-range position means there is no next episode, so the card is hidden.
        if (viewModel.position !in viewModel.contentList.indices) {
            viewDataBinding.controlsLayout.gone()
            viewDataBinding.playIcon.gone()
            return
        }

        // When opened from content detail and contentOrder is one ahead of position, it advances
        // once more. Example: contentOrder 4, position 3 gives position 4. The bounds are then
        // checked again.
        if (viewModel.episodeId == "CONTENT_DETAIL_ACTIVITY")
            if (viewModel.contentOrder == (viewModel.position + 1))
                viewModel.position++

        if (viewModel.position !in viewModel.contentList.indices) {
            viewDataBinding.controlsLayout.gone()
            viewDataBinding.playIcon.gone()
            return
        }

        viewModel.currentContent = viewModel.contentList[viewModel.position]
        viewModel.currentContent?.let { content ->
            viewDataBinding.posterImage.loadImage(content.cover_image?.original,
                R.drawable.placeholder_special)
            viewDataBinding.titleText.text = content.title
        }
    }

    /**
     * Stages relatedContentList[queuePosition] as playlistUrl and currentContent. onClick plays it
     * and advances queuePosition. Example: with 5 items and queuePosition 5 it returns, so the
     * card keeps its previous content.
     */
    private fun playQueuedContent(length: Long) {
        if(viewModel.queuePosition >= viewModel.relatedContentList.size) return

        val content = viewModel.relatedContentList[viewModel.queuePosition]
        viewModel.playlistUrl = content.video_url
        viewModel.currentContent = content
        viewDataBinding.posterImage.loadImage(content.cover_image?.original, R.drawable.placeholder_special)
        viewDataBinding.titleText.text = content.title
        startCountdown(autoPlayDelay)
    }

    private fun handleSubtitleSelection(callName: String) {
    }

    /**
     * Logs the failed call and shows the no-internet dialog. Both buttons dismiss it, and the
     * dismiss listener then finishes the activity.
     */
    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(TAG, "callName:" + exception.api + ", NetworkException:" + exception.error)
        val noInterDilog = noInternetDialog()
        noInterDilog.show()
        noInterDilog.setOnDismissListener { finish() }
        noInterDilog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads).setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInterDilog.dismiss()
        }
        noInterDilog.findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry).setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInterDilog.dismiss()
            handleSubtitleSelection(exception.api)
        }
    }

    /**
     * Dispatches on the exact call-name string. Each successful response also sets the
     * display-language preference to English and logs the pretty-printed JSON.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        viewModel.preferencesHelper.putString("SELECTED_DISPLAY_LANGUAGE", "English")
        LogWriter.log(
            TAG, "callName:" + success.api + ", Response:" +
                    GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult)
        )
        val callName = success.api
        // The expected name ends with isKidTheme, so it matches only the string built with the
        // same flag value.
        if (callName == "https://content-api.example/index/v2Content/standaloneContent?catalog_slug=movies&kids_content=" + viewModel.isKidTheme) {
            val response = success.serviceResult as SuperMixResponse
            // In these branches Idle handles the payload and Done shows the server message.
            when (response.success.getStates()) {
                is Signal.Idle -> {
                    response.data?.let {
                        if (it.isNotEmpty()) {
                            // Set only for a non-empty list. It stops "video" mode from fetching
                            // the supermix again on later READY states.
                            viewModel.superMixLoaded = true
                            viewModel.relatedContentList = it
                        }
                    }
                }
                is Signal.Done -> {
                    response.message.notNull()?.let { showSnackBar(it, viewDataBinding.root) }
                }
            }
        } else if (callName == "https://content-api.example/index/pages/play_url") {
            // Same as the success path of playContent, but the URL and subtitles come from the
            // network response instead of the cached map.
            val response = success.serviceResult as PlayUrlResponse
            when (response.success.getStates()) {
                is Signal.Idle -> {
                    response.url?.let { url ->
                        url.video_url.notNull()?.let { videoUrl ->
                            viewModel.playlistUrl = videoUrl
                            viewModel.isSubtitleEnabled = false
                            controlsHidden = false
                            if (viewModel.videoUrl == "episode")
                                viewModel.position += 1

                            isLastItem = viewModel.position >= viewModel.contentList.size
                            isLastItem = viewModel.position == episodeListSize
                            val info = UrlMediaInfo(viewModel.playlistUrl)
                            info.setName("VideoApp")

                            response.subtitles?.let { subtitles ->
                                val mediaVariants: MutableList<MediaInfo.MediaVariant> = java.util.ArrayList<MediaInfo.MediaVariant>()
                                viewDataBinding.videoView.setSubtitles(subtitles)
                                subtitleMap.clear()
                                for (subtitle in subtitles) {
                                    val lang = subtitle.lang ?: continue
                                    val file = subtitle.file ?: continue
                                    if (Build.MODEL == "SM-T285") {
                                        subtitleMap[lang.substring(0, 2)] = file
                                    } else {
                                        subtitleMap[lang] = file
                                    }
                                    viewModel.isSubtitleEnabled = true
                                }

                                for ((key, value) in subtitleMap) {
                                    mediaVariants.add(
                                        MediaVariantImpl(
                                            key, Uri.parse(value), if (value!!.endsWith(".srt")) "application/x-subrip"
                                            else "text/vtt"
                                        )
                                    )
                                }
                                info.setVariants(mediaVariants)
                                viewDataBinding.videoView.setSubtitles(subtitles)
                            }

                            viewDataBinding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
                            viewDataBinding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                            viewDataBinding.videoView.player!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                            viewDataBinding.videoView.play(info, true)
                            viewDataBinding.videoView.player!!.addListener(this)

                            viewModel.currentContent?.let { content ->
                                viewDataBinding.videoView
                                    .setVideoDetails(content, content.title, content.ID?.toInt() ?: 0,
                                        ConstantFunctions.getUserId(), ConstantFunctions.getSessionId(),
                                        viewModel.videoUrl, content.title, if(content.user_duration.notNullBoolean()) content.user_duration.toString().toDouble() else 0.0, 0,
                                        "StatVariables.Stats.errorMsg", "contentData.content!!.cover_image!!.original",
                                        viewModel.isSubtitleEnabled, content.age_limit, content.ageres_description, content.catalog_slug,
                                        if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toDouble().roundToInt() else 0,
                                        if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toDouble().roundToInt() else 0, isLastItem)

                                introStartTime = if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toDouble().toLong() else 0
                                introEndTime = if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toDouble().toLong() else 0
                            }

                            // Cancels the auto-play countdown so it does not fire for the item now
                            // starting.
                            countdownTimer?.cancel()
                        }
                    }
                }
                is Signal.Done -> {
                    response.message.notNull()?.let {
                        showSnackBar(it, viewDataBinding.root)
                    }
                    // If the error code marks the content as not free and content is selected, the
                    // plans screen opens.
                    response.errorcode.notNull()?.let {
                        if (viewModel.isContentNotFree(it) && viewModel.currentContent != null) {
                            openActivity(
                                NavIntent.Explicit(
                                    PlansActivity::class,
                                    Bundle().apply {
                                        this.putString("CONTENT_URL", viewModel.currentContent?.url)
                                        this.putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")
                                    },
                                    true,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }
                }
            }
        } else if (callName == "https://api.example/index/pages/episode/") {
            // Reply to fetchContentDetails in episode mode. It can replace contentList with the
            // selected season's episodes and reset currentContent.
            val response = success.serviceResult as ContentDetailResponse
            when (response.success.getStates()) {
                is Signal.Idle -> {
                    response.content?.let { content ->
                        val isShow = content.content_type?.lowercase(Locale.ROOT).equals("show", ignoreCase = true)
                        val isEpisode = content.content_type?.lowercase(Locale.ROOT).equals("episode", ignoreCase = true)
                        if (isShow || isEpisode) {
                            content.season?.let { season ->
                                if (season.size > 0) {
                                    // Opened from content detail, position is set directly to
                                    // content_order.
                                    if (isEpisode && viewModel.episodeId == "CONTENT_DETAIL_ACTIVITY") {
                                        content.content_order?.let {
                                            viewModel.contentOrder = it.toInt()
                                            viewModel.position = it.toInt()
                                        }
                                    }
                                    // Seasons are stored in MyApplication only once;
                                    // onContentClicked later reads episodes from there.
                                    if (!viewModel.seasonsSaved) {
                                        MyApplication.seasonsContentDetail = season
                                        viewModel.seasonsSaved = true
                                    }
                                    // Requires selectedIndex to be a valid season index. The
                                    // episodes are accepted only if the list is longer than
                                    // selectedIndex and that entry has an ID; e.g. selectedIndex 1
                                    // needs at least two episodes with episodes[1].ID present.
                                    season[viewModel.selectedIndex].episodes?.let { episodes ->
                                        if (episodes.size > viewModel.selectedIndex
                                            && episodes[viewModel.selectedIndex].ID.notNull() != null
                                        ) {
                                            viewModel.contentList = episodes
                                        }
                                    }
                                }
                            }
                        }
                        // currentContent follows position only when it indexes inside the list.
                        if (viewModel.contentList.isNotEmpty() && viewModel.contentList.size > viewModel.position) {
                            viewModel.currentContent = viewModel.contentList[viewModel.position]
                        }
                    }
                }
                is Signal.Done -> {
                    response.message.notNull()?.let { showSnackBar(it, viewDataBinding.root) }
                }
            }
        } else if (callName == "https://content-api.example/index/pages/show_url") {
            // Caches all show URLs by content id, both in the view model and in the application,
            // then plays the first entry. A missing id gives "", which skips playback. Duplicate
            // ids keep the last entry.
            val response = success.serviceResult as ShowUrlResponse
            when (response.success.getStates()) {
                is Signal.Idle -> {
                    response.url?.let { url ->
                        val contentId = url.firstOrNull()?.content_id ?: ""
                        viewModel.showUrlMap = url.associateBy { it.content_id.toString() }
                        (applicationContext as MyApplication).showUrlList = viewModel.showUrlMap
                        if (contentId.isNotEmpty()) {
                            playContent(contentId)
                        }
                    }
                }
                is Signal.Done -> {}
            }
        }
    }

    /**
     * setData starts playback; hideSystemUi is then applied again.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
        hideSystemUi()
    }

    /**
     * The back button finishes the activity. Next-episode first removes the episode loop and then
     * plays straight away.
     */
    override fun onButtonClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view?.id) {
            R.id.iv_video_back -> {
                finish()
            }

            R.id.tv_next_episode -> {
                handler.removeCallbacks(episodeRunnable)
                playNextEpisode(view = view!!)
            }
        }
    }

    /**
     * Plays contentList[position] using the cached URL. The next-episode button is hidden once
     * position is the last index, e.g. position 4 of 5. An out-of-range position is logged and the
     * button hidden.
     */
    private fun playNextEpisode(view: View) {
        if (viewModel.contentList.isEmpty()) return

        val episodesCount = viewModel.contentList.size
        if (viewModel.position in 0 until episodesCount) {
            viewModel.currentContent = viewModel.contentList[viewModel.position]
            viewModel.currentContent?.ID?.let { playContent(it) }

            if (viewModel.position == viewModel.contentList.size - 1)
                view.gone()
        } else {
            LogWriter.debugLog(TAG, "Invalid current episode count: ${viewModel.position}")
            view.gone()
        }
    }

    /**
     * With play true the cached URL is used; otherwise a play_url request is sent, and its reply
     * starts playback in handleNetworkSuccess. For episodes, contentList is reloaded from the
     * seasons stored in MyApplication and position comes from content_order.
     */
    override fun onContentClicked(content: Content?, play: Boolean) {
        if (content != null) {
            viewModel.currentContent = content
            content.ID.notNull()?.let { id ->
                if (play) {
                    playContent(id)
                } else {
                    viewModel.fetchPlayUrl(id)
                }
            }
            if (content.content_type?.lowercase(Locale.ROOT).equals("episode", ignoreCase = true)) {
                viewModel.selectedIndex = MyApplication.seasonsPosition
                // Catches a bad season index in get and a non-numeric content_order in toInt,
                // leaving contentList and position as they were.
                try {
                    val episodes = MyApplication.seasonsContentDetail?.get(viewModel.selectedIndex)?.episodes
                    if (!episodes.isNullOrEmpty()) {
                        viewModel.contentList = ArrayList(episodes)
                        content.content_order?.let {
                            viewModel.contentOrder = it.toInt()
                            viewModel.position = it.toInt()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Card click plays the staged item: episodes through showContentInfo, other modes by playing
     * playlistUrl. The play icon dismisses the card and sets controlsHidden, so the loops switch
     * to counting down to the end of the item. backButton skips the intro.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        if (view == viewDataBinding.controlsLayout) {
            controlsHidden = false
            if (viewModel.videoUrl == "episode") {
                showContentInfo()
            } else {
                viewModel.playlistUrl?.let { url ->
                    val mediaInfo = UrlMediaInfo(url)
                    mediaInfo.setName("VideoApp")
                    viewDataBinding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    viewDataBinding.videoView.player!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                    viewDataBinding.videoView.play(mediaInfo, true)
                    viewDataBinding.videoView.player!!.addListener(this)
                    // Advances the queue, e.g. from 1 to 2, so the next end window stages the
                    // following related item.
                    viewModel.queuePosition++

                    viewModel.currentContent?.let { content ->
                        viewDataBinding.videoView
                            .setVideoDetails(content, content.title, content.ID?.toInt() ?: 0,
                                ConstantFunctions.getUserId(), ConstantFunctions.getSessionId(),
                                viewModel.videoUrl, content.title, if(content.user_duration.notNullBoolean()) content.user_duration.toString().toDouble() else 0.0, 0,
                                "StatVariables.Stats.errorMsg", "contentData.content!!.cover_image!!.original",
                                false, content.age_limit, content.ageres_description, content.catalog_slug,
                                if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toDouble().roundToInt() else 0,
                                if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toDouble().roundToInt() else 0, isLastItem)

                        introStartTime = if(content.intro_start_time.notNullBoolean()) content.intro_start_time.toString().toLong() else 0
                        introEndTime = if(content.intro_end_time.notNullBoolean()) content.intro_end_time.toString().toLong() else 0
                    }
                } ?: showtoast(getString(R.string.something_went_wrong_please_try_after_sometime))

                countdownTimer?.cancel()
            }
        } else if (view == viewDataBinding.playIcon) {
            viewDataBinding.controlsLayout.gone()
            viewDataBinding.playIcon.gone()
            controlsHidden = true
        } else if (view == viewDataBinding.backButton) {
            seekToIntroEnd()
        }
    }

    /**
     * Counts down in 1 s ticks and writes the remaining seconds, truncated, to countdownText, e.g.
     * 2999 ms shows 2. onFinish clicks controlsLayout, so auto-play goes through the same onClick
     * path as a user tap.
     */
    class CountdownTimer(totalMilli: Long, private val activity: NewVideoViewActivity) :
        CountDownTimer(totalMilli, 1000) {
        override fun onFinish() {
            activity.viewDataBinding.controlsLayout.performClick()
        }

        override fun onTick(millisUntilFinished: Long) {
            val seconds: Long = millisUntilFinished / 1000
            activity.viewDataBinding.countdownText.text = seconds.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // API 23 and lower resume here and pause in onPause; newer releases use onStart and onStop
        // instead, so each pair runs on one side only.
        if (Build.VERSION.SDK_INT <= 23) {
            viewDataBinding.videoView.resumePlayer()
        }

        MyApplication.trackScreenView(TAG)
    }

    override fun onPause() {
        super.onPause()
        // done is true when the duration in whole seconds equals the saved position, e.g. 600000
        // ms and 600. Here the position is passed in ms, while the progress loops pass seconds.
        val done = viewDataBinding.videoView.player!!.duration / 1000 == viewModel.startPosition
        viewDataBinding.videoView.setSeekPosition(viewModel.startPosition * 1000, done)
        if (Build.VERSION.SDK_INT <= 23) {
            viewDataBinding.videoView.pausePlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT > 23) {
            viewDataBinding.videoView.resumePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > 23) {
            viewDataBinding.videoView.pausePlayer()
        }
    }

    /**
     * Removes every loop from the current handler, saves the final position and releases the
     * player. The player must still exist, because of the !!.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
        handler.removeCallbacks(introSkipTask)
        handler.removeCallbacks(runnable)
        handler.removeCallbacks(episodeRunnable)
        handler.removeCallbacks(promoRunnable)
        val done = viewDataBinding.videoView.player!!.duration / 1000 == viewModel.startPosition
        viewDataBinding.videoView.setSeekPosition(viewModel.startPosition * 1000, done)
        viewDataBinding.videoView.releasePlayer()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars can return after a dialog or a focus change, so immersive mode is applied
        // again.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * Every touch goes to the pinch detector and is reported as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    /**
     * READY can be reported many times, for example after buffering or a seek, so all progress
     * loops are removed first to keep a single chain running. An unknown mode string starts no
     * loop.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        if (playbackState == Player.STATE_READY) {
            handler.removeCallbacks(runnable)
            handler.removeCallbacks(episodeRunnable)
            handler.removeCallbacks(promoRunnable)
            viewModel.videoUrl?.let { videoUrl ->
                when (videoUrl) {
                    "supermix" -> {
                        viewDataBinding.controlsLayout.gone()
                        viewDataBinding.playIcon.gone()
                        handler.postDelayed(runnable, tickInterval.toLong())
                    }
                    "episode" -> {
                        viewDataBinding.controlsLayout.gone()
                        viewDataBinding.playIcon.gone()
                        handler.postDelayed(episodeRunnable, tickInterval.toLong())
                    }
                    "promo" -> {
                        handler.postDelayed(promoRunnable, tickInterval.toLong())
                    }
                    "video" -> {
                        // "video" mode fetches the related queue once, which fills
                        // relatedContentList for later staging.
                        if (!viewModel.superMixLoaded) viewModel.fetchSuperMix()
                        viewDataBinding.controlsLayout.gone()
                        viewDataBinding.playIcon.gone()
                        handler.postDelayed(runnable, tickInterval.toLong())
                    }
                }
            }
        }

        // Stops every loop, including the intro task, which is not started again on a later READY.
        if (playbackState == Player.STATE_ENDED) {
            handler.removeCallbacks(introSkipTask)
            handler.removeCallbacks(runnable)
            handler.removeCallbacks(episodeRunnable)
            handler.removeCallbacks(promoRunnable)
        }
    }

    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {
    }
}
