/*
 * Shows a vertical list of trailers and related items for the content held on the application
 * object, and routes taps either to a Cast receiver, to the local video player or to a podcast
 * detail screen. onCreateView copies the shared content into the view model. onViewCreated then
 * runs setOnClick, which sets up Cast state and the RecyclerView and requests the list by content
 * ID. Replies arrive in handleNetworkSuccess, which builds the adapter, starts playback or shows
 * server messages, while handleNetworkException offers a retry dialog. onResume and onPause add
 * and remove the view model's Cast session listener, which relies on setOnClick having already set
 * castContext.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.RecyclerListBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreResponse
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.ui.contentDetail.adapter.TrailerNMoreAdapter
import com.raltevik.epicon.ui.contentDetail.viewModel.TrailerNMoreViewModel
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.base.BaseViewModel.PlaybackLocation
import com.raltevik.epicon.utils.base.BaseViewModel.PlaybackState
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.gson.GsonBuilder

/**
 * Fragment for the trailers-and-more list that also acts as the click listener for its adapter and
 * its header, so taps on tiles and on the help button both come back here.
 */
class TrailerNMoreFragment : TrailersNMoreBaseFragment<RecyclerListBinding>(),
    HomeItemClickListener {

    /**
     * View model scoped to this fragment, which holds the content, the Cast context and session,
     * and the playback state shared by every callback below.
     */
    override val viewModel: TrailerNMoreViewModel by viewModels()

    override val viewDataBinding: RecyclerListBinding get() = binding

    override val TAG: String
        get() = "TrailersNMoreFragment"

    override val layoutResId get() = R.layout.fragment_trailer_more

    /**
     * Must run before onResume needs Cast state. If Play services are missing or CastContext
     * throws, castContext stays null, so every later Cast check is false and playback stays local.
     */
    override fun setOnClick() {
        viewDataBinding.apply {
            if (ConstantFunctions.isGooglePlayServicesAvailable(baseActivity)) {
                // Use CastContext to run code only when Google Play services is
                // available.
                try {
                    viewModel.castContext = CastContext
                        .getSharedInstance(baseActivity)
                    // currentCastSession is null when no session exists, which sends the tap
                    // handlers down the local player path.
                    viewModel.castSession =
                        viewModel.castContext?.sessionManager?.currentCastSession
                } catch (e: ModuleUnavailableException) {
                    baseActivity.showtoast("Google Cast initialization failed. Please ensure Google Play Services are up to date.")
                } catch (e: Exception) {
                    baseActivity.showtoast("Failed to initialize Google Cast. Please try again.")
                }
            } else baseActivity.showtoast("This device is not supported for required Google Play Services")
            // Called whether or not Cast setup succeeded.
            viewModel.setUpCastListener()

            recyclerView.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip re-measuring.
            recyclerView.setHasFixedSize(true)

            // The list is requested only when content is set and notNull returns an ID; otherwise
            // the list stays empty and nothing is loaded.
            viewModel.content?.let {
                it.ID.notNull()?.let { id ->
                    viewModel.getTrailerMore(id)
                }
            }

            // Clears any click listener on the root layout.
            rootLayout.setOnClickListener(null)
            // The fragment itself is the listener; onClick tells views apart by identity.
            includedHeader.helpButton.setOnClickListener(this@TrailerNMoreFragment)
        }
    }

    // Repeats the request that failed, if it was the trailers list
    private fun loadTrailersForUrl(apiPath: String?) {
        // Matches the exact api string carried by the failed result; any other value falls through
        // with no effect, so the retry only closes the dialog.
        when (apiPath) {
            "https://contentapiprod-njsapi.epicon.in/index/pages/trailers-and-more" -> {
                viewModel.content?.let {
                    it.ID.notNull()?.let { id ->
                        viewModel.getTrailerMore(id)
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when a tile is tapped: first logs an analytics event, then routes by
     * the item's type.
     */
    override fun onSectionActionClicked(
        contentId: String?,
        contentUrl: String?,
        type: String?,
        item: Any?
    ) {
        // If item is not a Content or type is null, the cast or the !! throws and the exception is
        // swallowed, so only tracking is skipped and routing below still runs.
        try {
            ConstantFunctions.eventClickTile(
                baseActivity,
                (item as Content).title.toString(),
                "Trailers & More List - Content Detail",
                type!!.lowercase()
            )
        } catch (ex: Exception) {
        }

        // All three values must pass notNullBoolean or the tap does nothing; type is lowercased,
        // so "Video" and "VIDEO" both reach the video branch, and types other than video and
        // podcast are ignored.
        if (contentId.notNullBoolean() && contentUrl.notNullBoolean() && type.notNullBoolean()) {
            when (type?.lowercase()) {
                "video" -> {
                    viewModel.content?.let { content ->
                        if (viewModel.castSession?.isConnected == true || viewModel.castSession?.isConnecting == true) {
                            // While a Cast session is connected or connecting, title, description
                            // and cover image come from the detail content, but the stream URL
                            // comes from the tapped item's limelight_promourl.
                            val title = content.title.notNull() ?: ""
                            val description: String = content.short_description.notNull() ?: ""
                            val imageUrl = content.cover_image?.original.notNull() ?: ""
                            val url = (item as Content).limelight_promourl.toString()
                            // An empty mediaInfo is passed here, while the play_url branch below
                            // passes the first English subtitle file.
                            val mediaInfo = ""

                            // Use the function to load media
                            viewModel.loadRemoteMedia(title, description, imageUrl, url, mediaInfo)

                            // Set the playback location to remote
                            viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)

                            if (viewModel.castSession == null) return

                            // If the tracked state is already PLAYING or PAUSED, play() is also
                            // sent to the remote media client so the receiver resumes.
                            if (viewModel.playbackState == PlaybackState.PLAYING || viewModel.playbackState == PlaybackState.PAUSED) {
                                viewModel.castSession?.remoteMediaClient?.play()
                                return
                            }
                        } else {
                            (baseActivity.applicationContext as MyApplication)?.contentDetail =
                                content
                            (item as Content).limelight_promourl.notNull()?.let {
                                // Local path: the content was just stored on the application
                                // object, then the player activity opens with the promo URL and
                                // IS_FROM set to promo. If notNull gives no URL, nothing opens.
                                openActivity(
                                    NavIntent.Explicit(
                                        NewVideoViewActivity::class,
                                        Bundle().apply {
                                            putString("video_url", it)
                                            putString("IS_FROM", "promo")
                                        },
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

                "podcast" -> {
                    // Opens the podcast detail screen with the tile's URL, ID and catalog slug;
                    // item must be a Content here, because this cast is not inside a try.
                    openFragment(
                        Pair(
                            PodcastDetailFragment.newInstance(
                                Bundle().apply {
                                    putString("CONTENT_URL", contentUrl)
                                    putString("CONTENT_ID", contentId)
                                    putString(
                                        "CATALOG_SLUG",
                                        (item as Content).catalog_slug
                                    )
                                }
                            ),
                            true
                        ),
                        2
                    )
                }
            }
        }
    }

    /**
     * Logs the failed call, shows the no-internet dialog and wires its two actions to the failing
     * api.
     */
    override fun handleNetworkException(error: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + error.api +
                    ", NetworkException:" + error.error
        )
        // The dialog is shown over the detail screen. Both retry and downloads listeners are
        // attached after that.
        with(noInternetDialog) {
            show()

            // The downloads action only dismisses the dialog here.
            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
                .setOnClickListener { view ->
                    view.hideKeyboard()
                    ConstantFunctions.isDoubleClick(view)
                    dismiss()
                }

            findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
                .setOnClickListener { view ->
                    view.hideKeyboard()
                    ConstantFunctions.isDoubleClick(view)
                    dismiss()
                    // Dismisses first, then reissues the request using the api path of the failed
                    // call.
                    loadTrailersForUrl(error.api)
                }
        }
    }

    /**
     * Logs the whole response as pretty JSON with nulls kept and HTML left unescaped, then
     * dispatches by the api string of the call.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + success.api + ", Response:" +
                    GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting()
                        .create().toJson(success.serviceResult)
        )

        when (success.api) {
            "https://content-api.example/index/pages/trailers-and-more" -> {
                // A serviceResult of another type would throw ClassCastException here, which this
                // method does not catch.
                with(success.serviceResult as TrailerNMoreResponse) {
                    // Signal.Idle is handled as the data case and Signal.Done as the error case;
                    // any other state is ignored.
                    when (this.success.getStates()) {
                        is Signal.Idle -> {
                            try {
                                data?.let {
                                    it.list.let { list ->
                                        if (!list.isNullOrEmpty()) {
                                            viewDataBinding.recyclerView.adapter =
                                                TrailerNMoreAdapter(
                                                    list,
                                                    this@TrailerNMoreFragment,
                                                    baseActivity
                                                )
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                // Failures while building the adapter are only printed.
                                ex.printStackTrace()
                            }
                        }

                        is Signal.Done -> {
                            // Any server message shows as a snackbar anchored to the root layout.
                            message.notNull()?.let {
                                baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                            }

                            errorcode.notNull()?.let {
                                // Logs out only when handleSessionExpired accepts the error code
                                // and a session ID is present.
                                if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            "https://media.example/index/pages/play_url" -> {
                // Same Cast-or-local choice as a video tile tap, but the stream URL is the
                // promo_url from this response and subtitles can be sent.
                with(success.serviceResult as PlayUrlResponse) {
                    when (this.success.getStates()) {
                        is Signal.Idle -> {
                            url?.let {
                                it.promo_url.notNull()?.let { promoUrl ->
                                    viewModel.content?.let { content ->
                                        if (viewModel.castSession?.isConnected == true || viewModel.castSession?.isConnecting == true) {
                                            val title = content.title.notNull() ?: ""
                                            val description: String =
                                                content.short_description.notNull() ?: ""
                                            val imageUrl =
                                                content.cover_image?.original.notNull() ?: ""
                                            // This local url shadows the response's url property
                                            // for the rest of the block.
                                            val url = promoUrl
                                            // Only index 0 is checked. With subtitles [{lang
                                            // "english", file F}] the result is F. With [{lang
                                            // "Hindi"}, {lang "English"}], or with a null or empty
                                            // list, it is "".
                                            val mediaInfo = subtitles
                                                ?.takeIf { list -> list.isNotEmpty() }
                                                ?.let { list ->
                                                    if (list.size > 0 && list[0].lang.equals(
                                                            "English",
                                                            ignoreCase = true
                                                        )
                                                    )
                                                        list[0].file
                                                    else
                                                        ""
                                                }
                                                ?: ""

                                            // Use the function to load media
                                            viewModel.loadRemoteMedia(
                                                title,
                                                description,
                                                imageUrl,
                                                url,
                                                mediaInfo
                                            )

                                            // Set the playback location to remote
                                            viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)

                                            if (viewModel.castSession == null) return

                                            if (viewModel.playbackState == PlaybackState.PLAYING || viewModel.playbackState == PlaybackState.PAUSED) {
                                                viewModel.castSession?.remoteMediaClient?.play()
                                                return
                                            }
                                        } else {
                                            (baseActivity.applicationContext as MyApplication)?.contentDetail =
                                                content
                                            // Without a Cast session, the player opens locally
                                            // with the resolved promo URL, as in the tap handler.
                                            openActivity(
                                                NavIntent.Explicit(
                                                    NewVideoViewActivity::class,
                                                    Bundle().apply {
                                                        putString(
                                                            "video_url",
                                                            promoUrl
                                                        )
                                                        putString("IS_FROM", "promo")
                                                    },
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
                            message.notNull()?.let {
                                baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                            }

                            errorcode.notNull()?.let {
                                if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * If the application holds no content, viewModel.content is left as it was, and setOnClick
     * then sends no request.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        (baseActivity.applicationContext as MyApplication)?.contentDetail?.let {
            viewModel.content = it
        }
    }

    override fun onResume() {
        // Records a screen view under TAG each time the screen resumes.
        MyApplication.trackScreenView(TAG)

        // The listener is added only when castContext is non-null; the !! argument is evaluated
        // only in that case, after setUpCastListener has run in setOnClick.
        viewModel.castContext?.sessionManager?.addSessionManagerListener(
            viewModel.sessionManagerListener!!,
            CastSession::class.java
        )
        // The location is REMOTE only when a session exists and isConnected is true. Otherwise it falls
        // back to LOCAL, which includes devices where Cast setup failed.
        if (viewModel.castSession != null && viewModel.castSession?.isConnected == true) {
            viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)
        } else {
            viewModel.updatePlaybackLocation(PlaybackLocation.LOCAL)
        }

        // The base class resumes after the Cast listener and playback location are set.
        super.onResume()
    }

    override fun onPause() {
        // Mirrors onResume, so the listener is added once per resume and removed once per pause.
        viewModel.castContext?.sessionManager?.removeSessionManagerListener(
            viewModel.sessionManagerListener!!,
            CastSession::class.java
        )
        super.onPause()
    }

    /**
     * This listener callback and the other empty ones below do nothing on this screen; only
     * section actions and see-more act.
     */
    override fun onHomeListDataSelected(listData: HomeListData?) {
    }

    override fun onSpinnerStopped(s: String?, i: Int, f: Float) {
    }

    override fun onGameClicked(isAddToWatchlist: Boolean, catalog: String?, placement: String?, content: Content?) {
    }

    override fun onContentPositionClicked(
        content: Content?,
        position: Int,
        tvNo: Int
    ) {
    }

    override fun onSeeMoreClicked(possition: String?, contentId: String?, type: String?, item: String?) {
        // contentId.toString() turns null into the text "null", so the event is still sent.
        ConstantFunctions.eventClickCTA(requireContext(), "see more", contentId.toString())
    }

    override fun onLoadMore() {
    }

    /**
     * setOnClick runs here because it needs the inflated binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    /**
     * Only the header help button is handled; any other view does nothing after the keyboard is
     * hidden.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            // Opens help and feedback with an empty bundle, sliding in from the right.
            viewDataBinding.includedHeader.helpButton -> {
                openActivity(
                    NavIntent.Explicit(
                        HelpAndFeedbackActivity::class,
                        Bundle(),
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

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Empty override, so service requests from the base class are ignored here.
     */
    override fun service(serviceParam: Pair<Intent, Boolean>) {
    }

    /**
     * Empty override, so dialog requests from the base class are ignored here.
     */
    override fun openDialog(openDialog: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    companion object {
        /**
         * Stores args as the fragment's arguments; this class reads its content from the
         * application object rather than from them.
         */
        fun newInstance(args: Bundle): TrailerNMoreFragment {
            return TrailerNMoreFragment().apply {
                arguments = args
            }
        }
    }
}
