/*
 * Shows one music item in detail and lets the user play, cast, share, clap, wishlist or download
 * it. onCreated sets up casting and requests the detail for the CONTENT_URL extra. Every answer
 * comes back through handleNetworkSuccess, which branches on the API string; the musicDetail
 * branch stores viewModel.content and calls bindContent to fill the header, the meta line, the
 * popular-songs list and the icons. Playback goes through playContent or the play_url branch,
 * which load the URL on a connected cast session or else open NewVideoViewActivity with the URL
 * and resume position. A download runs notify icon → quality sheet → onDownloadRequested →
 * download response → startDownloadIfNeeded → startDownload, and the listener from
 * setDownloadListener then drives the progress bar, the icon and the notification. downloadItem,
 * downloadManager and downloadNotification are shared by these paths and are filled in
 * bindContent, so the download steps rely on a bound detail.
 */
package com.raltevik.epicon.ui.music.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.media3.common.util.UnstableApi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.databinding.AppBarRecyclerBinding
import com.raltevik.epicon.download.new_download.exception.DownloadException
import com.raltevik.epicon.download.new_download.listeners.DownloadListener
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.download.DownloadsResponse
import com.raltevik.epicon.model.download.Quality
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.music.MusicDetailResponse
import com.raltevik.epicon.model.show_url.ShowUrlResponse
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.chromecast.ChromecastDialogFactory
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.music.adapter.MusicListAdapter
import com.raltevik.epicon.ui.music.viewModel.MusicViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.DownloadNotification
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.goBack
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.localLoadGifImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeInvisible
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.AppLog
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileOutputStream

/**
 * Detail screen for one music item that is passed to MusicListAdapter and receives the
 * download-quality sheet's choice. Network results arrive through handleNetworkSuccess and
 * handleNetworkException, and every registered click goes through onClick, which compares the
 * clicked view against binding fields.
 */
@UnstableApi
class MusicDetailActivity : MusicDetailActivityBase<AppBarRecyclerBinding>(), HomeItemClickListener,
    DownloadQualityBottomSheetDialogFragment.Companion.DownloadQualityListener {
    /**
     * Activity-scoped view model holding the loaded content, the cast context and session, the
     * chosen download quality and ID, the wishlist action and the playback flags that the methods
     * below read and write.
     */
    override val viewModel: MusicViewModel by viewModels()
    /**
     * Starts as an empty string but is replaced by the CONTENT_URL extra in onCreated;
     * getStringExtra yields null when the extra is absent, and the null check there then skips the
     * detail request.
     */
    private var contentUrl: String? = String()

    /**
     * Download record for the current content. Null means no download is known, which the
     * notify-icon and progress-bar handlers treat as "offer a new download"; bindContent fills it
     * from the manager, startDownload from a new builder, and updateDownloadIcon clears it on
     * status 7.
     */
    private var downloadItem: DownloadItem? = null
    /**
     * Obtained in bindContent, so it is null until a detail has been bound; most calls go through
     * ?. and do nothing while it is null.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Assigned only in bindContent. The listener callbacks and showDownloadNotification use it, so
     * they must not run before a detail response has been bound, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadNotification: DownloadNotification
    /**
     * When true, the player is opened at position 0 instead of at viewModel.progress.
     */
    private var isDurationReset: Boolean = false

    /**
     * Chooses the kids or regular background from viewModel.kidTheme and routes seven views to
     * onClick; any view added here needs a matching branch in onClick's when, or its clicks fall
     * into the empty else.
     */
    override fun setData() {
        if (viewModel.kidTheme) {
            binding.root.background = ContextCompat.getDrawable(this, R.drawable.bg_kids_epicon)
        } else {
            binding.root.background = ContextCompat.getDrawable(this, R.drawable.bg_epicon)
        }

        // Each listener is this activity, so one onClick serves every control and tells them apart
        // only by view identity.
        binding.run {
            backIcon.setOnClickListener(this@MusicDetailActivity)
            closeIcon.setOnClickListener(this@MusicDetailActivity)
            clapIcon.setOnClickListener(this@MusicDetailActivity)
            searchIcon.setOnClickListener(this@MusicDetailActivity)
            notifyIcon.setOnClickListener(this@MusicDetailActivity)
            progressBar.setOnClickListener(this@MusicDetailActivity)
            footerText.setOnClickListener(this@MusicDetailActivity)
        }
    }

    /**
     * setData wires every control to onClick.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        // Listeners are registered first, but the content they act on is filled only when the
        // musicDetail response calls bindContent, so until then the content-dependent branches of
        // onClick find viewModel.content null and skip their work.
        setData()
        // Binds the media-route button to the cast framework; the custom dialog factory supplies
        // the dialogs that button opens.
        CastButtonFactory.setUpMediaRouteButton(this, binding.castButton)
        binding.castButton.dialogFactory = ChromecastDialogFactory()

        // Cast objects are fetched only when Play Services are present; every failure path shows a
        // toast and leaves castContext and castSession unassigned by this method.
        if (ConstantFunctions.isGooglePlayServicesAvailable(this)) {
            // ModuleUnavailableException is caught before the general Exception handler; with the
            // order swapped, the general handler would take it and its specific message could not
            // be shown.
            try {
                viewModel.castContext = CastContext.getSharedInstance(this)
                // currentCastSession is null when no session is active, and the playback code
                // treats a session that is neither connected nor connecting as "play locally".
                viewModel.castSession = viewModel.castContext?.sessionManager?.currentCastSession
            } catch (e: ModuleUnavailableException) {
                showtoast("Google Cast initialization failed. Please ensure Google Play Services are up to date.")
            } catch (e: Exception) {
                showtoast("Failed to initialize Google Cast. Please try again.")
            }
        } else {
            showtoast("This device is not supported for required Google Play Services")
        }

        // Runs even when the cast setup above failed or was skipped.
        viewModel.setUpCastListener()

        intent?.let {
            // The extra is the key for the detail request; onSectionActionClicked passes its
            // viewAllType under the same name when opening another instance of this screen.
            contentUrl = it.getStringExtra("CONTENT_URL")
        }

        contentUrl?.let {
            // The answer comes back through handleNetworkSuccess in the musicDetail branch, which
            // stores the content and calls bindContent.
            viewModel.fetchMusicDetail(it)
        }
    }

    /**
     * Log tag passed to LogWriter, AppLog and Log throughout this class.
     */
    override val TAG: String get() = "MusicDetailFragment"

    override val layoutResId: Int get() = R.layout.activity_music_detail

    override val fragmentResId: Int get() {
        TODO()
    }

    /**
     * Exposes the generic binding as AppBarRecyclerBinding, the type this class supplies as its
     * base type parameter.
     */
    override val viewDataBinding: AppBarRecyclerBinding get() = binding as AppBarRecyclerBinding

    /**
     * This screen takes no action for this callback; the same holds for the empty overrides that
     * follow.
     */
    override fun onHomeListDataSelected(data: HomeListData) {}

    override fun onGameClicked(
        isWatchlisted: Boolean,
        callName: String,
        contentId: String,
        content: Content?,
    ) {
    }

    override fun onSpinnerStopped(contentId: String, rating: Int, percentage: Float) {}

    override fun onContentPositionClicked(content: Content, position: Int, section: Int) {}

    override fun onSeeMoreClicked(
        contentShareUrl: String,
        shortDescription: String,
        contentName: String,
        imageCoverUrl: String,
    ) {
    }

    override fun onLoadMore() {}

    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) {}

    /**
     * Opens a fresh MusicDetailActivity for the selected section item, using viewAllType as its
     * CONTENT_URL. Nothing happens unless all three strings pass notNullBoolean, even though only
     * viewAllType is forwarded.
     */
    override fun onSectionActionClicked(
        tag: String,
        viewAllType: String,
        viewAllId: String,
        item: Any,
    ) {
        if (tag.notNullBoolean() && viewAllType.notNullBoolean() && viewAllId.notNullBoolean()) {
            val bundle = Bundle().apply {
                // onCreated of the new screen reads this value and fetches the detail for it, so a
                // section action behaves like opening another music detail.
                putString("CONTENT_URL", viewAllType)
            }

            // The slide animation pair moves the new screen in from the right and this one out to
            // the left.
            openActivity(
                NavIntent.Explicit(
                    MusicDetailActivity::class,
                    bundle,
                    true,
                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                    null
                )
            )
        }
    }

    /**
     * Season downloads are not started from this screen.
     */
    override fun onSeasonDownloadRequested(catalogId: String) {
    }

    /**
     * Receives the quality picked in the download sheet. The label is kept in viewModel.title
     * because the download response matches it against the high, medium and low strings to pick
     * the file ID.
     */
    override fun onDownloadRequested(catalogId: String, quality: String) {
        // Re-attaches the listener when a record already exists so its callbacks update this
        // screen's views.
        if (downloadItem != null) {
            setDownloadListener()
        }
        viewModel.title = quality
        // The request is keyed by the loaded content's ID; with no ID the user only sees a
        // "content not found" toast.
        viewModel.content?.ID.notNull()?.let {
            viewModel.download(it, false)
        } ?: showtoast(getString(R.string.content_not_found))
    }

    /**
     * Logs the failed call and shows the no-internet dialog; both of its buttons dismiss it, and
     * the retry button also passes the failed API name to retryCall.
     */
    override fun handleNetworkException(result: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${result.api}, NetworkException:${result.error}")
        val dialog = noInternetDialog()
        // show() runs before the findViewById calls because a Dialog builds its content view when
        // it is first created, and show() creates it; looking the views up earlier could return
        // null.
        dialog.show()
        dialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads).setOnClickListener {
            hideKeyboard(it)
            it.isDoubleClick()
            dialog.dismiss()
        }

        dialog.findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry).setOnClickListener {
            hideKeyboard(it)
            it.isDoubleClick()
            dialog.dismiss()
            retryCall(result.api)
        }
    }

    /**
     * Routes each successful response by its API string. Every branch casts serviceResult to the
     * type for that endpoint and reads success through getStates: the Signal.Idle path consumes
     * the payload, and the Signal.Done path shows the server message and checks errorcode for an
     * expired session. API strings with no branch are only logged.
     */
    override fun handleNetworkSuccess(result: Result.Success) {
        // The payload is pretty-printed with nulls kept, so a missing field appears in the log as
        // null instead of vanishing; a new Gson instance is built on each call.
        LogWriter.log(
            TAG,
            "callName:${result.api}, Response:${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(result.serviceResult)
            }"
        )

        Log.d(TAG, "handleNetworkSuccess: ${result.api}")

        // The API string must equal one of these literals exactly; any other value passes through
        // this when untouched, since it has no else branch.
        when (result.api) {
            "https://content-api.example/index/pages/show_url" -> {
                // The cast assumes the API string and the result type agree; a mismatched pair
                // throws ClassCastException here.
                val response = result.serviceResult as ShowUrlResponse
                val states = response.success.getStates()
                if (states is Signal.Idle) {
                    response.url?.let {
                        // Builds a map from content ID string to URL entry. associateBy keeps the
                        // last entry for a repeated key: for IDs 12, 15 and 12 the map has two
                        // keys, and "12" points at the third entry.
                        viewModel.showUrls = it.associateBy { url -> url.content_id.toString() }

                        (applicationContext as MyApplication).apply {
                            // Also published on the application object, so other screens can read
                            // the same map after this one closes.
                            showUrlList = viewModel.showUrls
                        }
                    }
                } else if (states is Signal.Done) {

                }
            }

            "https://content-api.example/index/pages/musicDetail" -> {
                val response = result.serviceResult as MusicDetailResponse
                val status = response.success.getStates()
                if (status is Signal.Idle) {
                    // A response without an ID counts as "no content": the dialog's button closes
                    // this screen instead of binding an empty layout.
                    if (response.data?.ID != null) {
                        // Stored before bindContent, since bindContent reads viewModel.content and
                        // binds nothing while it is null.
                        viewModel.content = response.data!!

                        // contentLayout is shown only once real content exists.
                        binding.contentLayout.makeVisible()

                        bindContent(response.data!!)
                    } else {
                        noContentAvailableDialog().also {
                            it.show()
                            it.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_content_explore_now).setOnClickListener { v ->
                                hideKeyboard(v)
                                v.isDoubleClick()
                                finish()
                                goBack()
                            }
                        }
                    }
                } else if (status is Signal.Done) {
                    // Error code "1009", compared ignoring case, gets the same no-content dialog
                    // as a missing ID; any other code is checked for an expired session.
                    response.errorcode.notNull()?.let {
                        if (it.equals("1009", true)) {
                            noContentAvailableDialog().also { dialog ->
                                dialog.show()
                                dialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_content_explore_now).setOnClickListener { v ->
                                    hideKeyboard(v)
                                    v.isDoubleClick()
                                    finish()
                                    goBack()
                                }
                            }
                        } else {
                            // Unlike the download, play_url and wishlist branches, logout here
                            // does not also require a stored session ID.
                            if (viewModel.handleSessionExpired(it)) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/download" -> {
                // Quality lookup for a download: viewModel.title holds the label chosen in the
                // sheet, and each data entry supplies one file ID per quality.
                val response = result.serviceResult as DownloadsResponse
                val states = response.success.getStates()
                if (states is Signal.Idle) {
                    for (quality in response.data) {
                        val d: Quality = quality.data
                        // The match is against localized strings, so title must carry exactly the
                        // text of R.string.high, medium or low; any other title leaves
                        // viewModel.contentId as it was.
                        when (viewModel.title) {
                            getString(R.string.high) -> {
                                // Only a value that passes notNull overwrites contentId, so an
                                // empty quality slot keeps whatever ID was there before.
                                d.high.notNull()?.let { viewModel.contentId = it }
                            }
                            getString(R.string.medium) -> {
                                d.medium.notNull()?.let { viewModel.contentId = it }
                            }
                            getString(R.string.low) -> {
                                d.low.notNull()?.let { viewModel.contentId = it }
                            }
                        }
                        // startDownloadIfNeeded runs once per entry, but it starts a download only
                        // while downloadItem is null, and startDownload sets downloadItem. So at
                        // most one download starts per response: the first pass that finds a
                        // non-null contentId starts it, and later passes find downloadItem set and
                        // stop.
                        viewModel.title?.let { _ ->
                            startDownloadIfNeeded()
                        }

                    }
                } else if (states is Signal.Done) {
                    // The message goes to the root view here, while the other branches show theirs
                    // on the coordinator.
                    response.message.notNull()
                        ?.let { showSnackBar(it, binding.root) }
                    response.errorcode.notNull()?.let {
                        // Logout needs both an expired-session code and a stored session ID.
                        if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId()
                                .notNullBoolean()
                        ) {
                            viewModel.logoutUser()
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/play_url" -> {
                // Playback URL answer. Inside Idle the target is chosen by the cast state: a
                // connected or connecting session gets the media remotely, otherwise the content
                // is handed to NewVideoViewActivity.
                val response = result.serviceResult as PlayUrlResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // video_url is tried first and play_url only through the elvis below. The
                        // fallback also runs when video_url is present but viewModel.content is
                        // null, because the inner let then yields null; play_url needs content
                        // too, so in that case nothing plays.
                        response.url?.let { urlData ->
                            urlData.video_url.notNull()?.let { streamingUrl ->
                                viewModel.content?.let {
                                    // && binds tighter than ||, so this reads as (session present
                                    // and connected) or session connecting. Example: with a null
                                    // session the first part is false and null?.isConnecting() is
                                    // null, not true, so the local player is used.
                                    if (viewModel.castSession != null && viewModel.castSession!!.isConnected || viewModel.castSession?.isConnecting() == true) {
                                        // Each metadata field stays an empty string when the
                                        // matching content value fails notNull.
                                        var contentName: String = ""
                                        var contentSubtitle: String = ""
                                        var contentImage: String = ""
                                        var subtitle: String = ""

                                        it.title.notNull()?.let {
                                            contentName = it
                                        }

                                        it.short_description.notNull()?.let {
                                            contentSubtitle = it
                                        }

                                        it.cover_image?.original.notNull()?.let {
                                            contentImage = it
                                        }

                                        response.subtitles?.let { list ->

                                            if (!list.isNullOrEmpty() && list.size > 0) {
                                                list.get(0).let { item ->
                                                    if (item.lang.equals(
                                                            "English",
                                                            true
                                                        )
                                                    ) {
                                                        // A null file becomes the text "null" through
                                                        // toString.
                                                        subtitle = item.file.toString()
                                                    }
                                                }
                                            }
                                        }

                                        viewModel.loadRemoteMedia(
                                            contentName,
                                            contentSubtitle,
                                            contentImage,
                                            streamingUrl,
                                            subtitle
                                        )
                                        // Playback location is switched to remote before the
                                        // session check below.
                                        viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
                                        // let is inline, so this return leaves
                                        // handleNetworkSuccess itself, not just the lambda.
                                        if (viewModel.castSession == null) {
                                            return
                                        }
                                        // Remote play is resumed only when the tracked state is
                                        // PLAYING or PAUSED; in any other state the media is left
                                        // as loadRemoteMedia set it up.
                                        if (viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING || viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED) {
                                            val cl = viewModel.castSession?.remoteMediaClient
                                            cl?.play()
                                        }
                                    } else {
                                        (applicationContext as MyApplication).apply {
                                            // The player screen gets the content through the
                                            // application object rather than through the extras.
                                            contentDetail = it
                                        }
                                        var videoType: String = "video"

                                        // content_type "show" or "episode" in any case gives
                                        // "episode"; everything else, including a null type, gives
                                        // "video". Example: "Show" gives "episode"; for null,
                                        // null?.lowercase() is null, String?.equals returns false,
                                        // both negations are true, so "video". ignoreCase already
                                        // covers the lowercase call.
                                        if (!it.content_type?.lowercase().equals(
                                                "show",
                                                true
                                            ) && !it.content_type?.lowercase().equals(
                                                "episode",
                                                true
                                            )
                                        ) {
                                            videoType = "video"
                                        } else {
                                            videoType = "episode"
                                        }

                                        val extras = Bundle()

                                        // Marks the launch as coming from a content detail screen.
                                        extras.putString(
                                            "IS_FROM_CONTENT_DETAIL",
                                            "CONTENT_DETAIL_ACTIVITY"
                                        )
                                        extras.putString("video_url", streamingUrl)
                                        extras.putString("IS_FROM", videoType)

                                        // The list is put as it is; a null subtitle list is stored
                                        // as a null extra.
                                        extras.putParcelableArrayList(
                                            "SUBTITLE_LIST",
                                            response.subtitles
                                        )

                                        // viewModel.playUrl is passed as the call name for the
                                        // player.
                                        extras.putString(
                                            "CONTENT_CALLNAME",
                                            viewModel.playUrl
                                        )

                                        // The resume point is the saved progress, or 0 when none
                                        // was saved, unless isDurationReset asks for a fresh
                                        // start.
                                        if (!isDurationReset) {
                                            extras.putFloat(
                                                "USER_DURATION",
                                                viewModel.progress ?: 0f
                                            )
                                        } else {
                                            extras.putFloat("USER_DURATION", 0f)
                                        }

                                        openActivity(
                                            NavIntent.Explicit(
                                                NewVideoViewActivity::class,
                                                extras,
                                                false,
                                                Pair(
                                                    R.anim.slide_in_right,
                                                    R.anim.slide_out_left
                                                ),
                                                null
                                            )
                                        )
                                    }
                                }
                            } ?: urlData.play_url.notNull()?.let { videoUrl ->
                                viewModel.content?.let {
                                    // Same cast test as in the video_url branch; only the URL
                                    // handed to the cast receiver differs.
                                    if (viewModel.castSession != null && viewModel.castSession!!.isConnected || viewModel.castSession?.isConnecting() == true) {
                                        var contentName: String = ""
                                        var contentSubtitle: String = ""
                                        var contentImage: String = ""
                                        var subtitle: String = ""

                                        it.title.notNull()?.let {
                                            contentName = it
                                        }

                                        it.short_description.notNull()?.let {
                                            contentSubtitle = it
                                        }

                                        it.cover_image?.original.notNull()?.let {
                                            contentImage = it
                                        }

                                        response.subtitles?.let { list ->

                                            if (!list.isNullOrEmpty() && list.size > 0) {
                                                list.get(0).let { item ->
                                                    if (item.lang.equals(
                                                            "English",
                                                            true
                                                        )
                                                    ) {
                                                        subtitle = item.file.toString()
                                                    }
                                                }
                                            }
                                        }

                                        viewModel.loadRemoteMedia(
                                            contentName,
                                            contentSubtitle,
                                            contentImage,
                                            videoUrl,
                                            subtitle
                                        )
                                        viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
                                        if (viewModel.castSession == null) {
                                            return
                                        }
                                        if (viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING || viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED) {
                                            val cl = viewModel.castSession?.remoteMediaClient
                                            cl?.play()
                                        }
                                    } else {
                                        (applicationContext as MyApplication).apply {
                                            contentDetail = it
                                        }
                                        // This local fallback passes only the URL and a fixed
                                        // "video" type, with no subtitles, call name or resume
                                        // position.
                                        val extras = Bundle()

                                        extras.putString("video_url", videoUrl)
                                        extras.putString("IS_FROM", "video")

                                        openActivity(
                                            NavIntent.Explicit(
                                                NewVideoViewActivity::class,
                                                extras,
                                                false,
                                                Pair(
                                                    R.anim.slide_in_right,
                                                    R.anim.slide_out_left
                                                ),
                                                null
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        // The failure message is shown only while viewModel.loaded is false; the
                        // footer's Play handler clears that flag before starting playback.
                        if (!viewModel.loaded) {
                            response.message.notNull()
                                ?.let { showSnackBar(it, binding.coordinator) }
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId()
                                    .notNullBoolean()
                            ) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/wishlist" -> {
                // Wishlist answer; the icon follows viewModel.wishlistAction, which onClick sets
                // right before sending the request.
                val response = result.serviceResult as WishlistResponse
                val status = response.success.getStates()
                if (status is Signal.Idle) {
                    response.message.notNull()
                        ?.let {
                            showSnackBar(
                                it,
                                binding.coordinator
                            )
                        }

                    viewModel.content?.let {
                        // The cached wishlist ID set is updated first, so bindContent and the
                        // wishlist toggle see the new state on their next read.
                        it.ID.notNull()?.let { id ->
                            ConstantFunctions.updateWishlistContendIds(
                                id,
                                viewModel.wishlistAction.toString()
                            )
                            // Any action other than "add" or "delete" updates the cache but leaves
                            // the icon unchanged.
                            when (viewModel.wishlistAction) {
                                "add" -> {
                                    binding.searchIcon.setImageResource(R.drawable.ic_tick)
                                    // Done only for additions; a removal changes the icon alone.
                                    ConstantFunctions.addToWatchListEvent(this, id)
                                }

                                "delete" -> {
                                    binding.searchIcon.setImageResource(R.drawable.ic_plus_icon)
                                }
                            }
                        }
                    }
                } else if (status is Signal.Done) {
                    response.message.notNull()
                        ?.let { showSnackBar(it, binding.coordinator) }
                    response.errorcode.notNull()?.let {
                        if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId()
                                .notNullBoolean()
                        ) {
                            viewModel.logoutUser()
                        }
                    }
                }
            }
        }
    }

    /**
     * The header fields come from item, but the ID used for the wishlist, the download lookup and
     * the show URL comes from viewModel.content. Both are the same object when this is called
     * from the musicDetail response.
     */
    private fun bindContent(item: Content) {
        // Everything is inside viewModel.content?.let, so a null content binds nothing; inside, it
        // refers to viewModel.content until an inner let shadows it.
        viewModel.content?.let {
            binding.run {
                // profileIcon is made visible only when a cover URL exists; the placeholder path
                // leaves its visibility as the layout set it.
                item.cover_image?.original.notNull()?.let {
                    profileIcon.makeVisible()
                    profileIcon.loadImage(it, R.drawable.placeholder_special)
                } ?: run {
                    profileIcon.setImageResource(R.drawable.placeholder_special)
                }

                // Heading
                item.title.notNull()?.let {
                    headerText.makeVisible()
                    headerText.text = it
                } ?: run {
                    headerText.makeGone()
                }

                item.let {
                    // Builds the line under the title from age limit, genres and release year,
                    // joined by " • ". Example: age "13+" and genres Pop and Rock give "13+ • Pop
                    // • Rock • " followed by the year. Without an age limit the text starts with
                    // the separator, so Pop alone gives " • Pop".
                    buildString {
                        // Classification
                        item.age_limit.notNull()?.let {
                            append(it)
                        }

                        // Genres
                        if (!it.genres_assign.isNullOrEmpty()) {
                            append(" • ")
                            // A single genre is appended alone; with several, a separator goes
                            // before every name but the first. A genre whose name fails notNull
                            // still gets its separator, so Pop, a nameless genre and Rock yield
                            // "Pop •  • Rock".
                            val size = it.genres_assign?.size ?: 0
                            it.genres_assign?.forEachIndexed { index, item ->
                                if (size == 1) {
                                    item.name.notNull()?.let {
                                        append(it)
                                    }
                                } else {
                                    if (index != 0) {
                                        append(" • ")
                                    }

                                    item.name.notNull()?.let {
                                        append(it)
                                    }
                                }
                            }
                        }

                        // Release Date
                        item.release_date.notNull()?.let {
                            append(" • ")
                            // The date is reduced by Utils.convertToDateT in its "YEAR" mode.
                            append(Utils.convertToDateT(it, "YEAR"))
                        }
                    }.let {
                        binding.messageText.text = it
                    }
                }

                // Content Attrs
                when {
                    // Non-subscribers on content whose free_premium is true get contentGroup
                    // instead of the Play footer; free_premium must be exactly true, so null falls
                    // to the else. Subscribers, and all other content, see "Play".
                    !ConstantFunctions.isUserSubscribed() && item.free_premium == true -> {
                        footerText.makeGone()
                        subtitleText.makeGone()
                        contentGroup.makeVisible()
                    }

                    else -> {
                        binding.footerText.text = "Play"
                        footerText.makeVisible()
                    }
                }

                // The icon reflects the cached wishlist IDs; a null or empty ID shows the add
                // icon.
                it.ID.notNull()?.let { id ->
                    if (ConstantFunctions.getWishlistContentIds().contains(id)) {
                        binding.searchIcon.setImageResource(R.drawable.ic_tick)
                    } else {
                        binding.searchIcon.setImageResource(R.drawable.ic_add)
                    }
                } ?: run {
                    binding.searchIcon.setImageResource(R.drawable.ic_add)
                }

                // searchIcon and notifyIcon are hidden right after their images are set, and
                // closeIcon, which onClick uses for sharing, is shown.
                searchIcon.makeGone()
                notifyIcon.makeGone()
                closeIcon.makeVisible()

                actionText.text = "Popular Songs"

                // With no popular songs the list and its heading are hidden.
                if (item.popularContent.isNotEmpty()) {
                    actionText.makeVisible()
                    recyclerView.makeVisible()
                    recyclerView.adapter = MusicListAdapter(item.popularContent, this@MusicDetailActivity)
                } else {
                    // footerLayout, a child of the coordinator, drops its scrolling behaviour.
                    val params = binding.footerLayout.layoutParams as CoordinatorLayout.LayoutParams
                    params.behavior = null
                    // Assigning layoutParams again is what applies the changed behavior to the
                    // view.
                    binding.footerLayout.layoutParams = params
                    recyclerView.makeGone()
                    actionText.makeGone()
                }

                // The only assignment of downloadNotification; the download callbacks and
                // showDownloadNotification depend on it.
                downloadNotification = DownloadNotification.getInstance(this@MusicDetailActivity)
                // Check for downloaded episode
                downloadManager = DownloadServiceProvider.getDownloadManager(this@MusicDetailActivity)
                try {
                    // The existing record is looked up by passing the content ID to findByUrl; an
                    // exception is printed and downloadItem keeps its previous value.
                    downloadItem = downloadManager?.findByUrl(it.ID)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The listener is attached only when a record exists, so the progress of an
                // earlier download updates this screen.
                if (downloadItem != null) {
                    setDownloadListener()
                }

                updateDownloadIcon()

                // The show URL answer is handled in the show_url branch of handleNetworkSuccess.
                it.ID?.let { id -> id.notNull()?.let { viewModel.fetchShowUrl(it) } }
            }
        }

    }

    // Download status codes: 0 and 6 show the download icon, 4 the pause icon, 5 completed, 7 removed
    private fun updateDownloadIcon() {
        // Statuses 1, 2 and 3, and any unknown value, leave the icon as it is; status 7 clears
        // downloadItem without changing the icon, so the next notify tap offers a new download.
        // With no record the plain download icon is shown.
        if (downloadItem != null) {
            when (downloadItem?.status) {
                0 -> {
                    binding.notifyIcon.setImageResource(R.drawable.ic_download_icon_new)
                }

                4 -> {
                    binding.notifyIcon.setImageResource(R.drawable.ic_pause_new)
                }

                6 -> {
                    binding.notifyIcon.setImageResource(R.drawable.ic_download_icon_new)
                }

                2, 1 -> Unit

                5 -> {
                    binding.notifyIcon.setImageResource(R.drawable.ic_download_completed)
                }

                7 -> {
                    downloadItem = null
                }

                else -> {

                }
            }
        } else {
            binding.notifyIcon.setImageResource(R.drawable.ic_download_icon_new)
        }
    }

    /**
     * Builds the target path, creates the DownloadItem, attaches the listener and hands the item
     * to the manager. The uri argument is viewModel.contentId, the quality-specific ID chosen from
     * the download response.
     */
    private fun startDownload(uri: String) {
        // App-specific external storage under the Downloads directory, in a MediaVault subfolder;
        // the result of mkdirs is not checked.
        val downloadsDir = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MediaVault")
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }

        // The file is named after the content ID. Example: ID 8841 gives
        // ".../MediaVault/8841.mp4"; a null ID gives "null.mp4", because string templates print
        // null as "null".
        val filePath = "${downloadsDir.absolutePath}/${viewModel.content?.ID}.mp4"
        downloadItem = DownloadItem.DownloadItemBuilder()
            .url(uri)
            .filePath(filePath)
            .thumbnail(viewModel.content?.cover_image?.original)
            .title(viewModel.content?.title)
            .type("WATCH")
            .isKids(viewModel.kidTheme.toString())
            .contentId(viewModel.content?.ID)
            .build()

        // The listener is attached before enqueue so the first callbacks already reach this
        // screen.
        setDownloadListener()

        try {
            // If downloadManager is null, !! throws inside the try and the catch only logs it,
            // while downloadItem stays set.
            downloadManager!!.enqueue(downloadItem)
        } catch (e: Exception) {
            Log.d(TAG, "createDownload: ${e.message}")

        }

        // The download event is tracked only when both title and content_type are non-null, and it
        // is tracked whether or not enqueue succeeded.
        viewModel.content?.let {
            val contentName = it.title
            contentName?.let { title ->
                val contentType = it.content_type
                contentType?.let { type ->
                    ConstantFunctions.trackVideoDownloadEvent(this, title, type)
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG into the external cache under a time-stamped name and returns a
     * FileProvider URI with authority "<package>.provider", which must match a provider declared
     * in the manifest. Any failure prints the trace and returns null, so the share goes out
     * without an image.
     */
    private fun getShareImageUri(bitmap: Bitmap): Uri? {
        return try {
            val file = File(externalCacheDir, "share_image_${System.currentTimeMillis()}.png")
            val stream = FileOutputStream(file)
            // For PNG the quality value is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.close()
            FileProvider.getUriForFile(this, "$packageName.provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Replaces the listener on the current record; with downloadItem null the call does nothing.
     * Each callback updates the progress bar, the notify icon or the notification for this one
     * record.
     */
    private fun setDownloadListener() {
        AppLog.log(TAG, "setDownloadListener: called")
        downloadItem?.setListener(object : DownloadListener {

            override fun onStart() {

            }

            // On resume the pause icon is shown, so the icon offers the opposite of the current
            // state.
            override fun onResume() {
                AppLog.log(TAG, "onPaused: ")
                binding.progressBar.makeInvisible()
                binding.notifyIcon.makeVisible()
                binding.notifyIcon.setImageResource(R.drawable.ic_pause_new)
            }

            override fun onPause() {
                AppLog.log(TAG, "onWaited: ")
            }

            // Success removes the progress notification and shows the completed icon in place of
            // the progress bar.
            override fun onSuccess() {
                AppLog.log(TAG, "onDownloadSuccess: ")
                downloadNotification.notificationCancel()
                binding.notifyIcon.makeVisible()
                binding.notifyIcon.setImageResource(R.drawable.ic_download_completed)
                binding.progressBar.makeGone()
            }

            override fun onCancel() {
                AppLog.log(TAG, "onRemoved: ")
            }

            // Errors remove the notification and hide the bar; the snackbar points the user at
            // storage whatever the exception was.
            override fun onError(e: DownloadException?) {
                AppLog.log(TAG, "onDownloadFailed: e.message = ${e?.message}")
                downloadNotification.notificationCancel()
                binding.progressBar.makeGone()
                this@MusicDetailActivity.showSnackBar(
                    getString(R.string.something_went_wrong_check_your_storage),
                    binding.coordinator
                )
            }

            override fun onProgress(progress: Long, size: Long) {
                // Progress becomes a whole percentage in Long arithmetic before narrowing to Int.
                // Example: 5,242,880 of 20,971,520 bytes gives 524,288,000 / 20,971,520 = 25.
                val percentage = ((progress * 100) / size).toInt()
                AppLog.log(
                    TAG,
                    "onDownloading: progress ${percentage.toFloat()} and $progress and size: $size and ${binding.progressBar}"
                )
                // While downloading, the bar takes the place of the notify icon.
                binding.progressBar.makeVisible()
                binding.notifyIcon.makeInvisible()
                binding.progressBar.setProgress(percentage.toFloat())

                // The notification gets the raw byte counts, not the percentage.
                downloadNotification.notifyProgress(progress, size)
            }
        })
    }

    /**
     * Starts at most one download per screen: it needs a quality ID from the download response and
     * no existing record.
     */
    private fun startDownloadIfNeeded() {
        val id = viewModel.contentId
        if (id != null && downloadItem == null) {
            // The notification is shown before startDownload so it exists when the first progress
            // callback updates it.
            showDownloadNotification()
            startDownload(id)
        }
    }

    private fun showDownloadNotification() {
        viewModel.content?.let {
            it.title?.let { title ->
                val notificationIntent = Intent(this, MainActivity::class.java)
                // Starts at "0%" and opens MainActivity when tapped; nothing is shown if the
                // content has no title.
                downloadNotification.showNotification(title, "0%", notificationIntent)
            }
        }
    }

    /**
     * Playback entry used by the Play footer. viewModel.resolveUrl answers synchronously; on
     * success the URL is tried as video_url, then play_url, then promo_url, each also falling
     * through when viewModel.content is null. UrlResult.Empty shows a subscribe toast, and other
     * results do nothing.
     */
    private fun playContent(contentCatalogId: String) {
        val d: UrlResult = viewModel.resolveUrl(contentCatalogId)
        if (d is UrlResult.UrlSuccess) {
            // The when has only an else branch, so its body runs for every success.
            when (d.url) {
                else -> {
                    d.url?.let { url ->
                        url.video_url.notNull()?.let { streamingUrl ->
                            viewModel.content?.let {
                                if (viewModel.castSession != null && viewModel.castSession!!.isConnected || viewModel.castSession?.isConnecting() == true) {
                                    var contentName: String = ""
                                    var contentSubtitle: String = ""
                                    var contentImage: String = ""
                                    var subtitle: String = ""

                                    it.title.notNull()?.let {
                                        contentName = it
                                    }

                                    it.short_description.notNull()?.let {
                                        contentSubtitle = it
                                    }

                                    it.cover_image?.original.notNull()?.let {
                                        contentImage = it
                                    }

                                    url.subtitles?.let { list ->

                                        if (!list.isNullOrEmpty() && list.size > 0) {
                                            list.get(0).let { item ->
                                                if (item.lang.equals(
                                                        "English",
                                                        true
                                                    )
                                                ) {
                                                    subtitle = item.file.toString()
                                                }
                                            }
                                        }
                                    }

                                    viewModel.loadRemoteMedia(
                                        contentName,
                                        contentSubtitle,
                                        contentImage,
                                        streamingUrl,
                                        subtitle
                                    )
                                    viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
                                    if (viewModel.castSession == null) {
                                        return
                                    }
                                    if (viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING || viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED) {
                                        val cl = viewModel.castSession?.remoteMediaClient
                                        cl?.play()
                                    }
                                } else {
                                    (applicationContext as MyApplication).apply {
                                        contentDetail = it
                                    }
                                    var videoType: String = "video"

                                    if (!it.content_type?.lowercase().equals(
                                            "show",
                                            true
                                        ) && !it.content_type?.lowercase().equals(
                                            "episode",
                                            true
                                        )
                                    ) {
                                        videoType = "video"
                                    } else {
                                        videoType = "episode"
                                    }

                                    val extras = Bundle()

                                    extras.putString(
                                        "IS_FROM_CONTENT_DETAIL",
                                        "CONTENT_DETAIL_ACTIVITY"
                                    )
                                    extras.putString("video_url", streamingUrl)
                                    // A downloaded item is launched with IS_FROM "promo" instead
                                    // of its content type.
                                    if (viewModel.downloaded) {
                                        extras.putString("IS_FROM", "promo")
                                    } else {
                                        extras.putString("IS_FROM", videoType)
                                    }

                                    extras.putParcelableArrayList(
                                        "SUBTITLE_LIST",
                                        url.subtitles
                                    )

                                    extras.putString(
                                        "CONTENT_CALLNAME",
                                        viewModel.playUrl
                                    )

                                    if (!isDurationReset) {
                                        extras.putFloat(
                                            "USER_DURATION",
                                            viewModel.progress ?: 0f
                                        )
                                    } else {
                                        extras.putFloat("USER_DURATION", 0f)
                                    }

                                    openActivity(
                                        NavIntent.Explicit(
                                            NewVideoViewActivity::class,
                                            extras,
                                            false,
                                            Pair(
                                                R.anim.slide_in_right,
                                                R.anim.slide_out_left
                                            ),
                                            null
                                        )
                                    )
                                }
                            }
                        } ?: url.play_url.notNull()?.let { videoUrl ->
                            viewModel.content?.let {
                                if (viewModel.castSession != null && viewModel.castSession!!.isConnected || viewModel.castSession?.isConnecting() == true) {
                                    var contentName: String = ""
                                    var contentSubtitle: String = ""
                                    var contentImage: String = ""
                                    var subtitle: String = ""

                                    it.title.notNull()?.let {
                                        contentName = it
                                    }

                                    it.short_description.notNull()?.let {
                                        contentSubtitle = it
                                    }

                                    it.cover_image?.original.notNull()?.let {
                                        contentImage = it
                                    }

                                    url.subtitles?.let { list ->

                                        if (!list.isNullOrEmpty() && list.size > 0) {
                                            list.get(0).let { item ->
                                                if (item.lang.equals(
                                                        "English",
                                                        true
                                                    )
                                                ) {
                                                    subtitle = item.file.toString()
                                                }
                                            }
                                        }
                                    }

                                    viewModel.loadRemoteMedia(
                                        contentName,
                                        contentSubtitle,
                                        contentImage,
                                        videoUrl,
                                        subtitle
                                    )
                                    viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
                                    if (viewModel.castSession == null) {
                                        return
                                    }
                                    if (viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING || viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED) {
                                        val cl = viewModel.castSession?.remoteMediaClient
                                        cl?.play()
                                    }
                                } else {
                                    (applicationContext as MyApplication).apply {
                                        contentDetail = it
                                    }
                                    val extras = Bundle()

                                    extras.putString("video_url", videoUrl)

                                    // Same downloaded rule as above; otherwise the type is fixed
                                    // at "video" for this URL.
                                    if (viewModel.downloaded) {
                                        extras.putString("IS_FROM", "promo")
                                    } else {
                                        extras.putString("IS_FROM", "video")
                                    }

                                    openActivity(
                                        NavIntent.Explicit(
                                            NewVideoViewActivity::class,
                                            extras,
                                            false,
                                            Pair(
                                                R.anim.slide_in_right,
                                                R.anim.slide_out_left
                                            ),
                                            null
                                        )
                                    )
                                }
                            }
                        } ?: url.promo_url.notNull()?.let { videoUrl ->
                            viewModel.content?.let {
                                // promo_url is the last fallback and uses the same cast test and
                                // extras as play_url.
                                if (viewModel.castSession != null && viewModel.castSession!!.isConnected || viewModel.castSession?.isConnecting() == true) {
                                    var contentName: String = ""
                                    var contentSubtitle: String = ""
                                    var contentImage: String = ""
                                    var subtitle: String = ""

                                    it.title.notNull()?.let {
                                        contentName = it
                                    }

                                    it.short_description.notNull()?.let {
                                        contentSubtitle = it
                                    }

                                    it.cover_image?.original.notNull()?.let {
                                        contentImage = it
                                    }

                                    url.subtitles?.let { list ->

                                        if (!list.isNullOrEmpty() && list.size > 0) {
                                            list.get(0).let { item ->
                                                if (item.lang.equals(
                                                        "English",
                                                        true
                                                    )
                                                ) {
                                                    subtitle = item.file.toString()
                                                }
                                            }
                                        }
                                    }

                                    viewModel.loadRemoteMedia(
                                        contentName,
                                        contentSubtitle,
                                        contentImage,
                                        videoUrl,
                                        subtitle
                                    )
                                    viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
                                    if (viewModel.castSession == null) {
                                        return
                                    }
                                    if (viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING || viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED) {
                                        val cl = viewModel.castSession?.remoteMediaClient
                                        cl?.play()
                                    }
                                } else {
                                    (applicationContext as MyApplication).apply {
                                        contentDetail = it
                                    }
                                    val extras = Bundle()

                                    extras.putString("video_url", videoUrl)

                                    if (viewModel.downloaded) {
                                        extras.putString("IS_FROM", "promo")
                                    } else {
                                        extras.putString("IS_FROM", "video")
                                    }

                                    openActivity(
                                        NavIntent.Explicit(
                                            NewVideoViewActivity::class,
                                            extras,
                                            false,
                                            Pair(
                                                R.anim.slide_in_right,
                                                R.anim.slide_out_left
                                            ),
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else if (d is UrlResult.Empty) {
            showtoast("Please subscribe to watch content")
        }
    }

    /**
     * Dispatches every registered click by comparing v with the binding's views. The keyboard is
     * hidden first when v is non-null, and isDoubleClick is called on every click, including a
     * null view.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            hideKeyboard(v)
        }
        v.isDoubleClick()

        when (v) {
            binding.backIcon -> {
                // Back only finishes this activity.
                finish()
            }

            // closeIcon shares the content: Glide loads the banner image, or the cover when no
            // banner exists, and the share intent is built only in onResourceReady, so nothing is
            // shared if the image fails to load.
            binding.closeIcon -> {
                viewModel.content?.let { data: Content ->
                    try {
                        Glide.with(this)
                            .load(
                                data.banner_image?.original
                                    ?: data.cover_image?.original
                            ).into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    var text = ""
                                    // Content from a catalog whose name contains "TV Shows",
                                    // matched case-sensitively, is shared under parent_name,
                                    // anything else under title; a null value becomes the text
                                    // "null".
                                    text =
                                        if (!data.catalog_name.isNullOrEmpty() && data.catalog_name != "" && data.catalog_name!!.contains(
                                                "TV Shows"
                                            )
                                        ) {
                                            data.parent_name.toString()
                                        } else {
                                            data.title.toString()
                                        }

                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "*/*"
                                    intent.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        this@MusicDetailActivity.getString(R.string.epicon_caps)
                                    )
                                    // getShareImageUri may return null, in which case the stream
                                    // extra is null and only the text is shared.
                                    intent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        getShareImageUri(
                                            Utils.drawableToBitmap(resource)
                                        )
                                    )
                                    // trimMargin strips everything up to "|" on each line, so the
                                    // text is the link line, a blank line, then the description;
                                    // data.url is appended to a fixed site path.
                                    intent.putExtra(
                                        Intent.EXTRA_TEXT,
                                        """${getString(R.string.check_out)} $text ${getString(R.string.on_epic_on)}: https://www.streaming.example/${data.url}
                                        |
                                        |${data.description}""".trimMargin()
                                    )
                                    startActivity(
                                        Intent.createChooser(
                                            intent,
                                            resources.getString(R.string.share_link)
                                        )
                                    )
                                }
                            })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Clap plays the local GIF and sends the clap for the content ID; nothing happens
            // without content or an ID.
            binding.clapIcon -> {
                viewModel.content?.let {
                    it.ID.notNull()?.let {
                        binding.clapIcon.localLoadGifImage(R.drawable.clap)
                        viewModel.clap(it)
                    }
                }
            }

            // Wishlist toggle: a stored SESSION_ID counts as logged in, otherwise the login sheet
            // opens.
            binding.searchIcon -> {
                if (viewModel.preferencesHelper.getString2("SESSION_ID")
                        .notNullBoolean()
                ) {
                    viewModel.content?.let {

                        it.ID.notNull()?.let {
                            // The trimmed ID decides the action: present in the cached set means
                            // "delete", absent or an empty set means "add". wishlistAction is set
                            // before the request because the wishlist response branch reads it to
                            // choose the icon.
                            val wishlistContendIds =
                                ConstantFunctions.getWishlistContentIds()
                            if (wishlistContendIds.isNotEmpty()) {
                                if (wishlistContendIds.contains(
                                        it.trim()
                                    )
                                ) {
                                    viewModel.wishlistAction = "delete"
                                    viewModel.wishlist("delete", it.trim())
                                } else {
                                    viewModel.wishlistAction = "add"
                                    viewModel.wishlist("add", it.trim())
                                }
                            } else {
                                viewModel.wishlistAction = "add"
                                viewModel.wishlist("add", it.trim())
                            }
                        }
                    }
                } else {
                    LoginBottomSheetDialogFragment.newInstance(Bundle())
                        .show(supportFragmentManager, "LoginBottomSheetDialogFragment")
                }
            }

            // Download button: it requires a session, then a subscription, and with WIFI_ONLY set
            // it also requires Wi-Fi.
            binding.notifyIcon -> {
                if (viewModel.preferencesHelper.getString2("SESSION_ID")
                        .notNullBoolean()
                ) {
                    if (ConstantFunctions.isUserSubscribed()) {
                        // With WIFI_ONLY set, the active network must be Wi-Fi. This branch
                        // handles only "video" content; other types do nothing.
                        if (viewModel.preferencesHelper.getBoolean2("WIFI_ONLY")) {
                            if (ConstantFunctions.isOnWifi(this)) {
                                val type = viewModel.content?.content_type?.lowercase()
                                if (type == "video") {
                                    when {
                                        // Only one download runs at a time: if the manager reports
                                        // any in progress, a wait message appears instead of the
                                        // quality sheet.
                                        downloadItem == null -> {
                                            var allDownloadingContentCount = 0
                                            val downloading = downloadManager?.findAllDownloading()
                                            allDownloadingContentCount = downloading?.size ?: 0
                                            if (allDownloadingContentCount > 0) {
                                                showSnackBar(getString(R.string.please_wait_for_some_time), binding.coordinator)
                                            } else {
                                                DownloadQualityBottomSheetDialogFragment.newInstance(
                                                    Bundle().apply { putString("CONTENT_DOWNLOAD_TYPE", "MOVIE") }
                                                ).show(
                                                    supportFragmentManager,
                                                    "DownloadQualityBottomSheetDialogFragment"
                                                )
                                                // Registers this activity with the sheet so the
                                                // chosen quality reaches onDownloadRequested.
                                                DownloadQualityBottomSheetDialogFragment.assignListener(this)
                                            }
                                        }

                                        else -> {
                                            // With a record, the tap toggles it: statuses 0, 4 and
                                            // 6 resume and 1, 2 and 3 pause; 5 and other values do
                                            // nothing.
                                            when (downloadItem?.status) {
                                                0, 4, 6 -> downloadManager?.resume(downloadItem)
                                                1, 2, 3 -> downloadManager?.pause(downloadItem)
                                                else -> Unit
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With WIFI_ONLY set and no Wi-Fi, the user is told to change the
                                // download setting and nothing starts.
                                showtoast(getString(R.string.changeDownloadSetting), 0)
                            }

                        } else {
                            // Without WIFI_ONLY the handling splits by content type: "video" and
                            // "episode" open the sheet with the MOVIE type, "show" with the SEASON
                            // type, and any other type does nothing.
                            viewModel.content?.content_type?.lowercase()?.let { type ->
                                when (type) {
                                    "video" -> {
                                        when {
                                            downloadItem == null -> {
                                                var allDownloadingContentCount = 0
                                                val downloading = downloadManager?.findAllDownloading()
                                                allDownloadingContentCount = downloading?.size ?: 0
                                                if (allDownloadingContentCount > 0) {
                                                    showSnackBar(getString(R.string.please_wait_for_some_time), binding.coordinator)
                                                } else {
                                                    DownloadQualityBottomSheetDialogFragment.newInstance(
                                                        Bundle().apply {
                                                            putString(
                                                                "CONTENT_DOWNLOAD_TYPE",
                                                                "MOVIE"
                                                            )
                                                        }
                                                    ).show(
                                                        supportFragmentManager,
                                                        "DownloadQualityBottomSheetDialogFragment"
                                                    )
                                                    DownloadQualityBottomSheetDialogFragment.assignListener(this)
                                                }
                                            }

                                            else -> {
                                                when (downloadItem?.status) {
                                                    0, 4, 6 -> downloadManager?.resume(downloadItem)
                                                    1, 2, 3 -> downloadManager?.pause(downloadItem)
                                                    else -> Unit
                                                }
                                            }
                                        }
                                    }

                                    "show" -> {
                                        // For a show the sheet opens only when no record exists
                                        // and nothing is downloading; the return then exits
                                        // onClick, while assignListener below runs even when a
                                        // record exists.
                                        if (downloadItem == null) {
                                            var allDownloadingContentCount = 0
                                            val downloading = downloadManager?.findAllDownloading()
                                            allDownloadingContentCount = downloading?.size ?: 0
                                            if (allDownloadingContentCount > 0) {
                                                showSnackBar(getString(R.string.please_wait_for_some_time), binding.coordinator)
                                                return
                                            }
                                            DownloadQualityBottomSheetDialogFragment.newInstance(
                                                Bundle().apply {
                                                    putString(
                                                        "CONTENT_DOWNLOAD_TYPE",
                                                        "SEASON"
                                                    )
                                                }
                                            ).show(
                                                supportFragmentManager,
                                                "DownloadQualityBottomSheetDialogFragment"
                                            )
                                        }
                                        DownloadQualityBottomSheetDialogFragment.assignListener(this)
                                    }

                                    "episode" -> {
                                        when {
                                            downloadItem == null -> {
                                                var allDownloadingContentCount = 0
                                                val downloading = downloadManager?.findAllDownloading()
                                                allDownloadingContentCount = downloading?.size ?: 0
                                                if (allDownloadingContentCount > 0) {
                                                    showSnackBar(getString(R.string.please_wait_for_some_time), binding.coordinator)
                                                } else {
                                                    DownloadQualityBottomSheetDialogFragment.newInstance(
                                                        Bundle().apply {
                                                            putString(
                                                                "CONTENT_DOWNLOAD_TYPE",
                                                                "MOVIE"
                                                            )
                                                        }
                                                    ).show(
                                                        supportFragmentManager,
                                                        "DownloadQualityBottomSheetDialogFragment"
                                                    )
                                                    DownloadQualityBottomSheetDialogFragment.assignListener(this)
                                                }
                                            }

                                            else -> {
                                                when (downloadItem?.status) {
                                                    0, 4, 6 -> downloadManager?.resume(downloadItem)
                                                    1, 2, 3 -> downloadManager?.pause(downloadItem)
                                                    else -> Unit
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        // Logged-in users without a subscription only see this message.
                        showSnackBar(
                            "Please subscribe to download this content.",
                            binding.coordinator
                        )
                    }
                } else {
                    LoginBottomSheetDialogFragment.newInstance(Bundle())
                        .show(supportFragmentManager, "LoginBottomSheetDialogFragment")
                }
            }

            // Play clears viewModel.loaded so a play_url failure message can be shown, then plays
            // by content ID.
            binding.footerText -> {
                viewModel.content?.let {
                    it.ID.notNull()?.let {
                        viewModel.loaded = false
                        playContent(it)
                    }
                }
            }

            // Tapping the progress bar toggles the running download with the same status mapping
            // as the notify icon; after a resume the icon is refreshed from the record's status.
            binding.progressBar -> {
                when {
                    downloadItem != null -> {
                        when (downloadItem?.status) {
                            0, 4, 6 -> {
                                downloadManager?.resume(downloadItem)
                                updateDownloadIcon()
                            }

                            1, 2, 3 -> {
                                downloadManager?.pause(downloadItem)
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Takes no action with the intent pair it receives.
     */
    override fun service(intentData: Pair<Intent, Boolean>) {
        // Do Nothing
    }

    private fun retryCall(callName: String) {

    }
}
