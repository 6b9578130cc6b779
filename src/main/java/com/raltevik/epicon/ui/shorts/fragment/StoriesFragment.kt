/*
 * Plays one story clip as a looping HLS video, shows its title, date, description and clap count,
 * and handles back, play/pause, mute, clap and share taps. onViewCreated reads the arguments into
 * content, contentId and isFrom, fills the views and wires the listeners. onResume then either
 * builds a player from the content's URL or reattaches and resumes the existing one, and onPause
 * rewinds and pauses it. A main-thread handler drives the progress bar through progressRunnable,
 * which is posted when playback starts and removed on pause, end and view destruction. Clap
 * results come back through handleNetworkSuccess, and network failures open a no-internet dialog.
 */
package com.raltevik.epicon.ui.shorts.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.PlayerScreenBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.storiesClap.StoriesClapResponse
import com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions.getSessionId
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import java.io.File
import java.io.FileOutputStream

@UnstableApi
class StoriesFragment : StoriesFragmentBase<PlayerScreenBinding>() {
    override val viewModel: ShortsViewModel by viewModels()
    /**
     * Created in preparePlayer and released only in onDestroy, so it survives view recreation and
     * is reattached to the new playerView in onResume.
     */
    private var player: ExoPlayer? = null
    private var content: Content? = null
    /**
     * Filled from the CONTENT_ID argument and sent as the second argument of storyClaps when
     * iconTwo is tapped.
     */
    private var contentId: String? = ""
    /**
     * Compared case-insensitively with "STORIES_DEEP_LINK" to choose the back behaviour and which
     * video URL field is played.
     */
    private var isFrom: String? = ""
    /**
     * Bound to the main looper so progressRunnable can touch the progress bar directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(m: Pair<Intent, Boolean>) {

    }

    override fun handleNetworkException(c: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${c.api}, NetworkException: ${c.error}")
        // The dialog is shown over the clip, and its buttons are wired after show() so
        // findViewById can find the inflated views.
        val dialog = noInternetDialog
        dialog.show()
        // Both lookups assume the dialog layout contains these ids; a missing view would give null
        // and fail at the listener call.
        val tvGoToDownloads = dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        val tvTapToRetry = dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        tvGoToDownloads.setOnClickListener { dismissDialog(dialog, it) }
        tvTapToRetry.setOnClickListener { retryAfterError(dialog, c, it) }
    }

    override fun handleNetworkSuccess(d: Result.Success) {
        // Responses are routed by the API string carried in the result, so only the clap endpoint
        // is handled here and every other call is ignored.
        when (d.api) {
            "https://content-api.example/index/pages/stories/clap" -> {
                val array = d.serviceResult as StoriesClapResponse
                // The response's success flag is turned into a Signal. Idle updates the on-screen
                // clap count, Done reports the message and checks for an expired session.
                when (array.success.getStates()) {
                    is Signal.Idle -> {
                        array.data?.let { data ->
                            viewDataBinding.titleText.text =
                                Utils.getFormattedNumberForViews(data.claps)
                            if (data.claps > 0) {
                                viewDataBinding.titleText.makeVisible()
                            } else {
                                viewDataBinding.titleText.makeGone()
                            }
                        }
                    }

                    is Signal.Done -> {
                        array.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.root)
                        }
                        array.errorcode.notNull()?.let {
                            // Logout happens only when the view model treats this error code as an
                            // expired session and a session id is still stored.
                            if (viewModel.handleSessionExpired(it)) {
                                if (getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(bundle: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun onClick(view: View?) {
        if (view != null) hideKeyboard(view)
        // Every tap first hides the keyboard and passes through the double-click check before the
        // view is matched below.
        isDoubleClick(view)
        if (view == viewDataBinding.includedHeader.backButton) {
            // A deep-link launch has no earlier screen of this app to return to, so finishAffinity
            // closes the whole task; otherwise goBack returns within the app.
            if (isFrom.equals("STORIES_DEEP_LINK", true)) {
                baseActivity.finishAffinity()
            } else {
                goBack()
            }
        }
        if (view == viewDataBinding.iconFour) {
            togglePlayback()
        }
        if (view == viewDataBinding.iconFive) {
            content?.let {
                try {
                    // The banner is fetched as a Drawable, turned into a Bitmap and written to a
                    // cache file so it can be attached as a content URI. If the bitmap or the file
                    // step fails, the share still goes out with a null stream.
                    Glide.with(this)
                        .load(it.banner_image?.original)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?,
                            ) {
                                val bitmap = Utils.drawableToBitmap(resource)
                                val uri = if (bitmap != null) {
                                    saveBitmapToUri(requireContext(), bitmap)
                                } else {
                                    null
                                }

                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.epicon_caps))
                                    // For content whose catalog_name contains "TV Shows", the
                                    // share names the parent show (parent_name) rather than the
                                    // episode title.
                                    val inviteText = if (!it.catalog_name.isNullOrEmpty() &&
                                        it.catalog_name != "" &&
                                        it.catalog_name.contains("TV Shows")
                                    ) {
                                        "${it.parent_name}"
                                    } else {
                                        "${it.title}"
                                    }
                                    // trimMargin strips the indentation up to each "|", which
                                    // leaves the link line, a blank line, and then the
                                    // description, or short_description when the description is
                                    // null or empty.
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        """${getString(R.string.check_out)} $inviteText ${getString(R.string.on_epic_on)}: https://www.app.example/story/${it.short_code}
                                        |
                                        |${if (it.description.isNullOrEmpty()) it.short_description else it.description}""".trimMargin(),
                                    )
                                }
                                startActivity(Intent.createChooser(intent, resources.getString(R.string.share_link)))
                            }
                        })

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        if (view == viewDataBinding.iconTwo) {
            // Nothing is sent unless both contentId and content.ID are non-null. The result
            // arrives later in handleNetworkSuccess.
            contentId?.let { claps ->
                content?.ID?.let { contentId ->
                    try {
                        viewModel.storyClaps(
                            contentId, claps,
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
        if (view == viewDataBinding.iconThree) {
            // viewModel.clapInProgress is used here as the mute flag. Keeping it in the view model
            // lets it outlive the fragment's view, and each tap flips both the icon and the player
            // volume.
            viewModel.clapInProgress = !viewModel.clapInProgress
            viewDataBinding.apply {
                if (viewModel.clapInProgress) {
                    iconThree.setImageResource(R.drawable.ic_mute_1)
                } else {
                    iconThree.setImageResource(R.drawable.ic_unmute)
                }
            }
            setMuted(viewModel.clapInProgress)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here rather than in onDestroyView, so a recreated view can reuse
        // the same player.
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the 500 ms progress loop before the binding goes away, so progressRunnable does
        // not keep writing to a destroyed view.
        handler.removeCallbacks(progressRunnable)
    }


    override fun onPause() {
        super.onPause()
        // pausePlayback also seeks to 0, so leaving the screen makes the clip start over on
        // return.
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // A surviving player is reattached to the current playerView, since the view may have been
        // recreated. A null player means none has been built yet, or no URL was available last
        // time.
        if (player != null) {
            viewDataBinding.playerView.player = player
            resumePlayback()
        } else {
            startPlayback(true)
        }
        MyApplication.trackScreenView(TAG)
    }

    override fun setOnClick() {
        with(viewDataBinding) {
            arguments?.let {
                // From API 33 the typed getParcelable overload is used; older versions use the
                // deprecated untyped call with a safe cast, which yields null on a type mismatch.
                content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("CONTENT", Content::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getParcelable("CONTENT") as? Content
                }
                contentId = it.getString("CONTENT_ID")
                isFrom = it.getString("IS_FROM")
            }
            content?.let {
                // The thumbnail tries cover_image first and then banner_image, and falls back to
                // the placeholder when notNull() yields null for both.
                it.cover_image?.original.notNull()?.let { url ->
                    thumbnail.loadImage(url, R.drawable.placeholder_podcast)

                } ?: it.banner_image?.original.notNull()?.let { url ->
                    thumbnail.loadImage(url, R.drawable.placeholder_podcast)
                } ?: thumbnail.setImageResource(R.drawable.placeholder_podcast)
                it.title.notNull()?.let {
                    actionText.text = it
                }
                it.release_date.notNull()?.let {
                    timeText.text = Utils.convertToDateT(it, "YEAR")
                }
                it.short_description.notNull()?.let {
                    durationText.text = it
                }
                it.claps.notNull()?.let {
                    // Claps arrive as a value that is converted with toInt(). Only a positive
                    // count is shown, formatted by Utils, and otherwise the label is hidden.
                    if (it.toInt() > 0) {
                        titleText.text = Utils.getFormattedNumberForViews(it.toInt())
                        titleText.makeVisible()
                    } else {
                        titleText.makeGone()
                    }
                }
            }
            includedHeader.backButton.setOnClickListener(this@StoriesFragment)
            iconFour.setOnClickListener(this@StoriesFragment)// play/pause Player
            iconOne.setOnClickListener(this@StoriesFragment)
            iconFive.setOnClickListener(this@StoriesFragment)
            iconThree.setOnClickListener(this@StoriesFragment)
            iconTwo.setOnClickListener(this@StoriesFragment)

        }
    }

    private fun setMuted(muted: Boolean) {
        // Only the player volume changes, so playback position and progress keep running while
        // muted.
        player?.volume = if (muted) 0f else 1f // 0f for muting, 1f for unmuting
    }

    private fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        return try {
            // The timestamp makes each share use a new file name, so a later share does not
            // overwrite the file an earlier chooser target may still be reading.
            val cachePath = File(context.externalCacheDir, "share_image_${System.currentTimeMillis()}.png")
            val stream = FileOutputStream(cachePath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.close()
            // The authority must match a FileProvider declared in the manifest as packageName +
            // ".provider"; otherwise getUriForFile throws and the catch returns null.
            FileProvider.getUriForFile(context, context.packageName + ".provider", cachePath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Each run sets the bar to the percentage played and schedules itself again after 500 ms. For
     * example, 15000 ms into a 60000 ms clip gives 15000 * 100 / 60000 = 25. The loop stops
     * reposting once player is null, and it skips the update while the duration is not yet known
     * and not positive.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.let { exoPlayer ->
                val currentPosition = exoPlayer.currentPosition
                val totalDuration = exoPlayer.duration
                if (totalDuration > 0) {
                    val progress = (currentPosition * 100 / totalDuration).toInt()
                    viewDataBinding.progressBar.progress = progress
                }

                // Recursively call this runnable
                handler.postDelayed(this, 500)
            }
        }
    }

    private fun dismissDialog(dialog: Dialog, v: View) {
        hideKeyboard(v)
        isDoubleClick(v)
        dialog.dismiss()
    }

    private fun handleSelection(callName: String) {
    }

    /**
     * Closes the dialog like dismissDialog, then passes the failed call's API name to
     * handleSelection.
     */
    private fun retryAfterError(dialog: Dialog, c: Result.NetworkException, v: View) {
        hideKeyboard(v)
        isDoubleClick(v)
        dialog.dismiss()
        handleSelection(c.api)
    }

    // Define player listener as a property
    private val playerListener = object : Player.Listener {
        @UnstableApi
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // Buffering shows the spinner. Ready shows the pause icon, hides the spinner and
            // starts the progress loop. Ended resets the bar to 0 and stops the loop.
            when (playbackState) {
                Player.STATE_BUFFERING -> viewDataBinding.loadingIndicator.makeVisible()
                Player.STATE_READY -> {
                    viewDataBinding.iconFour.loadImage(null, R.drawable.ic_contentpause)
                    viewDataBinding.loadingIndicator.makeGone()
                    handler.post(progressRunnable)

                }

                Player.STATE_ENDED -> {
                    viewDataBinding.progressBar.progress = 0
                    handler.removeCallbacks(progressRunnable)
                }

                Player.STATE_IDLE -> {}
            }
        }
    }

    private fun togglePlayback() {
        player?.let {
            // playWhenReady is used as the playing flag: the icon shows "play" while paused and
            // "pause" while playing, and the progress loop runs only while playing.
            if (it.playWhenReady) {
                player?.playWhenReady = false
                viewDataBinding.iconFour.loadImage(null, R.drawable.ic_content_player)
                handler.removeCallbacks(progressRunnable)
            } else {
                player?.playWhenReady = true
                viewDataBinding.iconFour.loadImage(null, R.drawable.ic_contentpause)
                handler.post(progressRunnable)
            }
        }
    }

    private fun pausePlayback() {
        player?.apply {
            seekTo(0)
            playWhenReady = false
        }
        handler.removeCallbacks(progressRunnable)
    }

    private fun resumePlayback() {
        player?.playWhenReady = true
        handler.post(progressRunnable)
    }

    @UnstableApi
    private fun preparePlayer(playbackUrl: String, autoPlay: Boolean) {
        // The track selector caps video at standard definition, so the adaptive HLS stream never
        // chooses higher-resolution variants.
        val trackSelector = DefaultTrackSelector(baseActivity)
        val videoQualityParams = trackSelector.buildUponParameters().setMaxVideoSizeSd()
        trackSelector.setParameters(videoQualityParams)

        // Initialize player
        val ctx = context
        // Without an attached context no player is built, and every later player?. call does
        // nothing.
        player = if (ctx != null) {
            SimpleExoPlayer.Builder(ctx).setTrackSelector(trackSelector).build()
        } else {
            null
        }

        // Link player to view
        viewDataBinding.playerView.player = player

        // Prepare media source
        val contentUri = Uri.parse(playbackUrl)
        // The MIME type is set explicitly to HLS so the player does not have to infer the format
        // from the URL.
        val mediaItem = MediaItem.Builder()
            .setUri(contentUri)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()

        player?.setMediaItem(mediaItem)
        player?.apply {
            // REPEAT_MODE_ONE loops the single clip. Together with playWhenReady, playback starts
            // as soon as prepare() has buffered enough.
            repeatMode = ExoPlayer.REPEAT_MODE_ONE
            playWhenReady = true
            seekTo(0, 0)
            addListener(playerListener)
            prepare()
        }

        // Keep content on player reset
        viewDataBinding.playerView.setKeepContentOnPlayerReset(true)
    }


    private fun releasePlayer() {
        // Playback stops before release, and the field is cleared so progressRunnable and onResume
        // see that no player exists.
        player?.playWhenReady = false
        player?.release()
        player = null
    }

    @UnstableApi
    private fun startPlayback(autoPlay: Boolean) {
        viewDataBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        viewDataBinding.playerView.player = player
        // Deep-link launches play limelight_videourlweb and in-app launches play
        // limelight_videourl. If the chosen URL is null, no player is prepared and onResume tries
        // again next time.
        if (isFrom.equals("STORIES_DEEP_LINK", true)) {
            content?.let {
                it.limelight_videourlweb.notNull()?.let { url ->
                    preparePlayer(url, autoPlay)
                }
            }
        } else {
            content?.let {
                it.limelight_videourl.notNull()?.let { url ->
                    preparePlayer(url, autoPlay)
                }
            }
        }


    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which setOnClick reads for the CONTENT,
         * CONTENT_ID and IS_FROM keys.
         */
        fun newInstance(bundle: Bundle?): StoriesFragment {
            val fragment = StoriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewDataBinding: PlayerScreenBinding get() = binding
    /**
     * The layout id given to the base class for inflation; viewDataBinding above just exposes the
     * base binding under the PlayerScreenBinding type.
     */
    override val layoutResId: Int get() = R.layout.fragment_stories
    override val TAG: String get() = "StoriesFragment"
}
