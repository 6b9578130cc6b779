/*
 * Shows a vertical list of upcoming titles, routes actions on them to detail, shorts, streaming,
 * podcast or promo-playback screens, and plays promos either locally or on a connected Cast
 * device. setOnClick, run from onViewCreated, prepares Cast state in the view model, sets up the
 * list and requests the upcoming content. Results come back through handleNetworkSuccess, which
 * fills the list with a ComingSoonAdapter, and failures come through handleNetworkException, which
 * offers a retry. onSectionActionClicked stores the chosen Content in viewModel.selectedContent,
 * and the promo path reads that shared field later, when a play-url result arrives. onResume and
 * onPause add and remove the view model's Cast session listener in pairs.
 */
package com.raltevik.epicon.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.ListContainerBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.home.adapter.ComingSoonAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModel
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity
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
import dagger.hilt.android.AndroidEntryPoint

@UnstableApi
@AndroidEntryPoint
class UpcomingContentFragment : HiltUpcomingBaseFragment<ListContainerBinding>(), HomeItemClickListener {
    companion object {
        /**
         * Builds the fragment with the given bundle as its arguments, so the values survive
         * recreation by the fragment manager.
         */
        fun newInstance(bundle: Bundle) = UpcomingContentFragment().apply { arguments = bundle }
    }

    /**
     * Left empty; view setup happens in setOnClick, called from onViewCreated.
     */
    override fun onCreateView(bundle: Bundle?) {}

    override fun onSectionActionClicked(scrollCallFrom: String, viewAllUrl: String, viewAllKey: String, data: Any?) {
        try {
            // Analytics only: a failed cast of data or a failed event call is printed and not
            // rethrown. A null title is sent as the text "null", because toString() is called on
            // it.
            ConstantFunctions.eventClickTile(baseActivity, (data as Content).title.toString(), "Upcoming Content Tray", viewAllKey.lowercase())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Routing needs all three strings to pass notNullBoolean; otherwise the action is ignored.
        if (notNullBoolean(scrollCallFrom) && notNullBoolean(viewAllUrl) && notNullBoolean(viewAllKey)) {
            // The bare cast smart-casts data to Content for the assignment below and fails if data
            // is not a Content.
            data as Content
            // Stored in the view model so that the play_url branch of handleNetworkSuccess can
            // still reach the tapped item after the request returns.
            viewModel.selectedContent = data
            // The key is matched case-insensitively, so "Video" and "VIDEO" both take the video
            // branch. Keys that match no branch do nothing.
            when (viewAllKey.lowercase()) {
                "video" -> {
                    viewModel.selectedContent?.let {
                        // With both ID and catalog_slug, the detail screen gets the URL plus both
                        // identifiers; otherwise it gets only the URL and an explicit false flag
                        // telling it they are absent.
                        if (notNullBoolean(it.ID) && notNullBoolean(it.catalog_slug)) openActivity(
                            NavIntent.Explicit(
                                ContentDetailActivity::class,
                                Bundle().apply {
                                    putString("CONTENT_URL", viewAllUrl)
                                    putString("CONTENT_ID", it.ID.toString())
                                    putString("CATALOG_SLUG", it.catalog_slug.toString())
                                },
                                false,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                        else openActivity(
                            NavIntent.Explicit(
                                ContentDetailActivity::class,
                                Bundle().apply {
                                    putString("CONTENT_URL", viewAllUrl)
                                    putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                },
                                false,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }
                }

                "shorts" -> viewModel.selectedContent?.let {
                    // The whole Content is passed as a Parcelable extra under "CONTENT".
                    openActivity(
                        NavIntent.Explicit(
                            ShortsActivity::class,
                            Bundle().apply { putParcelable("CONTENT", it) },
                            false,
                            R.anim.slide_in_right to R.anim.slide_out_left,
                            null
                        )
                    )
                }

                "distro-tv" -> {
                    viewModel.selectedContent?.let {
                        openActivity(
                            NavIntent.Explicit(
                                DistroTVActivity::class,
                                Bundle().apply {
                                    // The nested episodes_content values are read with safe calls,
                                    // so a missing block puts null extras for DAI and URL instead
                                    // of failing.
                                    putString("DISTRO_DAI", it.episodes_content?.dai)
                                    putString("DISTRO_URL", it.episodes_content?.url)
                                    putString("DISTRO_TITLE", it.episodes_title)
                                    putString("DISTRO_DESCRIPTION", it.root_description)
                                    putString("DISTRO_ID", it.ID)
                                    putString("DISTRO_EPISODE_ID", it.episodes_id)
                                    putString("DISTRO_CONTENT_PROVIDER", it.root_content_provider)
                                },
                                false,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }
                }

                "podcast" -> {
                    viewModel.selectedContent?.let {
                        // return@let leaves only this lambda, so a missing ID or catalog_slug
                        // skips opening the podcast screen without an error.
                        val episodeIDPair = notNull(it.ID) ?: return@let
                        val catalogSlugPair = notNull(it.catalog_slug) ?: return@let
                        openFragment(
                            PodcastDetailFragment.newInstance(Bundle().apply {
                                putString("CONTENT_URL", viewAllUrl)
                                putString("CONTENT_ID", episodeIDPair)
                                putString("CATALOG_SLUG", catalogSlugPair)
                            }) to true, 1
                        )
                    }
                }

                "promo" -> {
                    // Only a request is made here; playback or casting starts in
                    // handleNetworkSuccess when the play_url result arrives.
                    viewModel.loadVideoUrl(scrollCallFrom)
                }
            }
        }
    }

    /**
     * Callbacks from HomeItemClickListener that this screen does not use are left empty.
     */
    override fun onGameClicked(isWatchlistSelected: Boolean, actionCallFrom: String, watchlistResponse: String, data: Content) {}

    override fun onContentPositionClicked(data: Content, sectionPosition: Int, contentPosition: Int) {}

    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${exception.api}, NetworkException:${exception.error}")
        // The same dialog instance is reused, and its two listeners are set again on every
        // failure, so each retry refers to the latest failed api.
        noInternetDialog.apply {
            show()
            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
                .setOnClickListener {
                    hideKeyboard(it)
                    ConstantFunctions.isDoubleClick(it)
                    // Go-to-downloads opens the downloads screen and closes the dialog.
                    openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
                    dismiss()
                }
            findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
                .setOnClickListener {
                    hideKeyboard(it)
                    ConstantFunctions.isDoubleClick(it)
                    // The dialog is dismissed before the retry, so a failure caused by the retry
                    // can show it again.
                    dismiss()
                    refreshForUrl(exception.api)
                }
        }
    }

    override fun handleNetworkSuccess(it: Result.Success) {
        // The whole response is logged as pretty-printed JSON, with nulls kept and HTML characters
        // not escaped.
        LogWriter.log(TAG, "callName:${it.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(it.serviceResult)}")
        when (it.api) {
            "https://content-api.example/index/pages/upcomingContent" -> {
                val midPageResponse = it.serviceResult as MidPageResponse
                // getStates turns the success field into a Signal: Idle carries usable data, and
                // Done carries a message and/or error code to report.
                when (midPageResponse.success.getStates()) {
                    is Signal.Idle -> {
                        try {
                            midPageResponse.data?.let { autoPlayList ->
                                if (autoPlayList.isNotEmpty()) {
                                    // The adapter is replaced only for a non-empty list. An empty
                                    // or null data list leaves whatever the list already showed.
                                    viewDataBinding.itemList.adapter = ComingSoonAdapter(autoPlayList, this)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    is Signal.Done -> {
                        // The server message is shown as a snackbar anchored to the root layout.
                        notNull(midPageResponse.message)?.let { message ->
                            showSnackBar(baseActivity, message, viewDataBinding.rootLayout)
                        }
                        // The user is logged out only when the view model treats the code as an
                        // expired session and a session id is currently present.
                        notNull(midPageResponse.errorcode)?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode) && notNullBoolean(ConstantFunctions.sessionId)) viewModel.logoutUser()
                        }
                    }
                }

            }

            "https://content-api.example/index/pages/play_url" -> {
                val response = it.serviceResult as PlayUrlResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // A missing url block or promo_url ends handling with no message. A
                        // missing selectedContent shows the "not available" toast.
                        response.url?.let { url ->
                            notNull(url.promo_url)?.let { playUrl ->
                                viewModel.selectedContent?.let { content ->
                                    if (viewModel.castSession != null && viewModel.castSession?.isConnected == true || viewModel.castSession?.isConnecting == true) {
                                        // Missing title, description or cover image become empty
                                        // strings before being handed to the remote player.
                                        val episodeID = notNull(content.title) ?: ""
                                        val thumbImg = notNull(content.short_description) ?: ""
                                        val bannerImg = notNull(content.cover_image?.original) ?: ""
                                        val source = playUrl
                                        var subtitleUrl: String? = ""
                                        if (response.subtitles?.isNotEmpty() == true) {
                                            // Only the first subtitle entry is considered. For
                                            // example, a first entry with lang "english" supplies
                                            // its file, while a list starting with "Hindi" leaves
                                            // subtitleUrl empty even if English comes second.
                                            if (response.subtitles.size > 0 && response.subtitles[0].lang.equals("English", true)) subtitleUrl = response.subtitles[0].file
                                        }
                                        viewModel.loadRemoteMedia(episodeID, thumbImg, bannerImg, source, subtitleUrl)
                                        // Playback location is switched to REMOTE right after the
                                        // media is loaded on the Cast device.
                                        viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)
                                        if (viewModel.castSession == null) return
                                        // The remote client is told to play only when the view
                                        // model's state is PLAYING or PAUSED; any other state ends
                                        // handling here.
                                        when (viewModel.playbackState) {
                                            PlaybackState.PLAYING, PlaybackState.PAUSED -> viewModel.castSession?.remoteMediaClient?.play()
                                            else -> return
                                        }
                                    } else {
                                        (baseActivity.applicationContext as MyApplication).contentDetail = content
                                        // Local playback: the content is parked on the application
                                        // object before launch, and the player gets the URL plus
                                        // "promo" as its origin.
                                        openActivity(
                                            NavIntent.Explicit(
                                                NewVideoViewActivity::class,
                                                Bundle().apply {
                                                    putString("video_url", playUrl)
                                                    putString("IS_FROM", "promo")
                                                },
                                                false,
                                                R.anim.slide_in_right to R.anim.slide_out_left,
                                                null
                                            )
                                        )
                                    }
                                } ?: run {
                                    showtoast(baseActivity, "Promo is not available")
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        // The error path mirrors the upcoming-content branch: snackbar first, then
                        // a session-expiry check.
                        notNull(response.message)?.let { message ->
                            showSnackBar(baseActivity, message, viewDataBinding.rootLayout)
                        }
                        notNull(response.errorcode)?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode) && notNullBoolean(ConstantFunctions.sessionId)) viewModel.logoutUser()
                        }
                    }
                }

            }
        }

    }

    override fun onSeeMoreClicked(id: String, title: String?, type: String, share_key: String) {
        // Only an analytics event is sent; a null title is recorded as "null".
        ConstantFunctions.eventClickCTA(requireContext(), "see more", title.toString())
    }

    override fun service(pairData: Pair<Intent, Boolean>) {}

    override fun onLoadMore() {}

    override fun onSpinnerStopped(ratingFor: String, position: Int, ratings: Float) {}

    override fun onHomeListDataSelected(homeListData: HomeListData) {}

    override fun openDialog(dialogContent: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun onClick(v: View?) {
        // The keyboard is hidden for any view, and the double-click helper is given the view even
        // when it is null.
        v?.let {
            hideKeyboard(it)
        }
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            // The back button is the only view routed here.
            viewDataBinding.toolbar.backButton -> goBack()

        }
    }

    override val layoutResId: Int get() = R.layout.fragment_upcoming_content

    override val TAG: String get() = "UpcomingContentFragment"

    override val viewModel: UpcomingContentViewModel get() {
        // Each read goes through the lazy, so the first access creates the view model, and later
        // reads return the same instance from this fragment's ViewModelStore.
        return viewModelLazy.value
    }

    override val viewDataBinding get() = binding
    override fun onPause() {
        // The same listener object registered in onResume is removed here, so sessions are not
        // observed while the screen is paused.
        viewModel.castContext?.sessionManager?.removeSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
        super.onPause()
    }

    override fun onResume() {
        MyApplication.trackScreenView(TAG)
        // setUpCastListener runs from onViewCreated, before the first onResume registers the
        // listener here.
        viewModel.castContext?.sessionManager?.addSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
        // The playback location is re-derived on each resume: REMOTE only if a Cast session exists
        // and is connected, otherwise LOCAL.
        if (viewModel.castSession != null && viewModel.castSession?.isConnected == true) viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)
        else viewModel.updatePlaybackLocation(PlaybackLocation.LOCAL)
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // setOnClick does all view and data setup, so it needs the binding that is ready after
        // super.onViewCreated.
        setOnClick()
    }

    override fun setOnClick() {
        with(viewDataBinding) {
            // Cast objects are fetched only when Play Services is available. If initialization
            // throws, a toast is shown and castContext and castSession are not assigned here.
            if (ConstantFunctions.isGooglePlayServicesAvailable(baseActivity)) {
                try {
                    viewModel.castContext = CastContext.getSharedInstance(baseActivity)
                    viewModel.castSession = viewModel.castContext?.sessionManager?.currentCastSession
                } catch (e: ModuleUnavailableException) {
                    // Handle cast initialization errors
                    showtoast(baseActivity, "Google Cast initialization failed. Please ensure Google Play Services are up to date.")
                } catch (e: Exception) {
                    // Handle other errors
                    showtoast(baseActivity, "Failed to initialize Google Cast. Please try again.")
                }
            } else {
                showtoast(baseActivity, "This device is not supported for required Google Play Services")
            }
            // Called whether or not Cast initialization succeeded.
            viewModel.setUpCastListener()

            toolbar.titleText.text = getString(R.string.upcoming_on_epic_on)
            toolbar.backButton.setOnClickListener(this@UpcomingContentFragment)

            itemList.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents
            // change.
            itemList.setHasFixedSize(true)
            // Starts the first load; the response comes back through handleNetworkSuccess.
            viewModel.getUpcomingContent()

            // Setting even a null listener marks the root clickable, so taps on empty areas are
            // consumed by it instead of reaching views beneath.
            rootLayout.setOnClickListener(null)

        }
    }

    /**
     * The owner is the fragment itself, so the view model is scoped to this fragment's
     * ViewModelStore. NONE skips locking, because it is read on the main thread.
     */
    private val ownerLazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner> = kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) { this }
    private val viewModelLazy = createViewModelLazy(
        com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            // Creation extras come from the fragment's defaults when it provides them, and
            // otherwise are empty.
            val owner = ownerLazy.value
            ((owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: androidx.lifecycle.viewmodel.CreationExtras.Empty)
        },
        {
            (ownerLazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: this@UpcomingContentFragment.defaultViewModelProviderFactory
        }
    )

    /**
     * Retries only when the failed api string equals the upcoming-content endpoint listed below;
     * any other api, including null, does nothing.
     */
    private fun refreshForUrl(api: String?) {
        when (api) {
            "https://api.example/index/pages/upcomingContent" ->
                viewModel.getUpcomingContent()
        }
    }

}
