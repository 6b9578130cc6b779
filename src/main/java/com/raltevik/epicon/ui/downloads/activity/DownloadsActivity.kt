/*
 * Shows the downloads saved on the device for the current kid or adult profile, with the watch
 * history for the saved profile id listed below them. onViewCreated calls setOnClick, which reads
 * the profile and theme, builds the downloads list with swipe-to-delete, and then asks the view
 * model for the history. Every response comes back through handleNetworkSuccess or
 * handleNetworkException, which route it by API path. Taps on history items reach
 * onSectionActionClicked and onWishlistClicked, which either open a screen directly or store the
 * tapped content, position and action in the view model until the matching response arrives. The
 * downloads field and the history list's visibility together decide the empty state passed to
 * setSubscribed.
 */
package com.raltevik.epicon.ui.downloads.activity

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.data.local.AppPreferences
import com.raltevik.epicon.data.model.NavIntent.Explicit
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.SubscriptionPanelBinding
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.model.content.BannerImage
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity
import com.raltevik.epicon.ui.downloads.adapter.DownloadsAdapter
import com.raltevik.epicon.ui.downloads.adapter.WatchHistoryAdapter
import com.raltevik.epicon.ui.downloads.viewModel.DownloadsViewModel
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.recyclerView.RecyclerViewSwipeDecorator
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import java.util.Locale

/**
 * Runs as a fragment inside MainActivity. Several paths cast activity to MainActivity with a plain
 * as cast, so any other host throws ClassCastException on those taps.
 */
@Suppress("DEPRECATION")
@UnstableApi
class DownloadsActivity : HiltDownloadsFragment<SubscriptionPanelBinding>(),
    HomeItemClickListener {

    companion object {
        var isFirstLoad: Boolean = true
        /**
         * Builds the fragment through its no-arg constructor and attaches the bundle as its
         * arguments; a null bundle leaves the arguments null.
         */
        fun newInstance(bundle: Bundle?): DownloadsActivity {
            val activity = DownloadsActivity()
            activity.arguments = bundle
            return activity
        }
    }

    private var downloadsAdapter: DownloadsAdapter? = null
    private var watchHistoryAdapter: WatchHistoryAdapter? = null

    private var downloadManager: DownloadManager? = null
    /**
     * Starts as an empty list. It becomes null when no download manager is returned, and it keeps
     * its earlier value if findAllDownloaded throws. Every empty check uses == true, so null never
     * counts as empty.
     */
    private var downloads: List<DownloadItem>? = mutableListOf()
    /**
     * Filled from the PROFILE_ID preference in setOnClick, just before it is passed to
     * loadWatchHistory.
     */
    private var profileId: String = ""

    override val TAG: String
        get() = "DownloadsActivity"

    /**
     * Scoped to this fragment. The base class reaches the same instance through the viewModel
     * override below.
     */
    private val viewModelLazy: DownloadsViewModel by viewModels()

    override val viewModel: DownloadsViewModel
        get() = viewModelLazy

    override val layoutResId: Int
        get() = R.layout.activity_downloads

    override val viewDataBinding: SubscriptionPanelBinding
        get() = binding


    /**
     * Does nothing unless action, url and type all pass notNullBoolean. Type is lowercased with
     * Locale.ROOT, so "Episode" and "episode" match the same branch. An unknown type still
     * releases the player and stores the content, but opens nothing.
     */
    override fun onSectionActionClicked(action: String?, url: String?, type: String?, any: Any?) {
        if (action.notNullBoolean() && url.notNullBoolean() && type.notNullBoolean()) {

            // Stops MainActivity's current player before any new screen starts. Podcasts are left
            // alone, so their playback is not cut off.
            if ((activity as MainActivity).playerManager != null && type?.lowercase(Locale.ROOT) != "podcast") {
                (activity as MainActivity).releasePlayer()
            }

            // The safe cast gives null for any object that is not a Content. The branches that
            // read getContent then skip their work.
            val content = any as? Content
            viewModel.setContent(content)

            when (type?.lowercase(Locale.ROOT)) {
                "episode", "continue_watching" -> {
                    // setLoading(false) marks this request as not a promo. The play_url branch of
                    // handleNetworkSuccess reads that flag when it picks the URL and opens the
                    // player.
                    viewModel.setLoading(false)
                    viewModel.videoUrl(action.toString())
                }

                "video" -> {
                    viewModel.setLoading(false)
                    // The detail screen gets the content id and catalog slug when both are
                    // present. Otherwise it gets only the URL, with HAS_CONTENT_ID_N_CATALOG_SLUG
                    // set to false.
                    val content = viewModel.getContent()
                    content?.let {
                        if (it.ID.notNullBoolean() && it.catalog_slug.notNullBoolean()) {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putString("CONTENT_ID", it.ID.toString())
                            bundle.putString("CATALOG_SLUG", it.catalog_slug.toString())
                            openActivity(
                                Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                    ),
                                    null
                                )
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            openActivity(
                                Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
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

                "live" -> {
                    viewModel.setLoading(false)
                    val content = viewModel.getContent()
                    content?.let {
                        // Subscribers always play live content. Non-subscribers are sent to the
                        // plans screen only when free_premium is exactly true; false or null
                        // plays, so free_premium = null with no subscription still opens the
                        // player.
                        if (ConstantFunctions.isUserSubscribed()) {
                            (baseActivity.applicationContext as MyApplication).contentDetail = content
                            val bundle = Bundle()
                            bundle.putString("video_url", url)
                            bundle.putString("IS_FROM", "live")
                            openActivity(
                                Explicit(
                                    NewVideoViewActivity::class,
                                    bundle,
                                    false,
                                    Pair(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                    ),
                                    null
                                )
                            )
                        } else {
                            if (content.free_premium == true) {
                                baseActivity.showtoast(getString(R.string.subscribe_to_use_feature))
                                openActivity(
                                    Explicit(
                                        PlansActivity::class,
                                        null,
                                        false,
                                        Pair(
                                            R.anim.slide_in_right,
                                            R.anim.slide_out_left
                                        ),
                                        null
                                    )
                                )
                            } else {
                                (baseActivity.applicationContext as MyApplication).contentDetail = (
                                    content
                                )
                                val bundle = Bundle()
                                bundle.putString("video_url", url)
                                bundle.putString("IS_FROM", "live")
                                openActivity(
                                    Explicit(
                                        NewVideoViewActivity::class,
                                        bundle,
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

                "promo" -> {
                    // For a promo the loading flag is set to true. The play_url branch reads
                    // isLoading() as the promo flag, so it plays promo_url and leaves out IS_FROM,
                    // subtitles and the resume position.
                    viewModel.setLoading(true)
                    viewModel.videoUrl(action.toString())
                }

                "banner" -> {
                    // The banner URL is passed back to MainActivity as intent data.
                    // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity when it is already on top,
                    // which then gets the intent through onNewIntent, instead of stacking a second
                    // copy.
                    val intent = Intent(baseActivity, MainActivity::class.java)
                    intent.data = Uri.parse(url)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }

                "podcast" -> {
                    viewModel.setLoading(false)
                    val content = viewModel.getContent()
                    content?.let {
                        // The podcast detail fragment opens only when notNull yields both the
                        // content id and the catalog slug. If either is missing, nothing happens.
                        val contentId = it.ID.notNull()
                        contentId?.let {
                            val slug = content.catalog_slug.notNull()
                            slug?.let {
                                val bundle = Bundle()
                                bundle.putString("CONTENT_URL", url)
                                bundle.putString("CONTENT_ID", contentId)
                                bundle.putString("CATALOG_SLUG", slug)
                                val fragment = PodcastDetailFragment.newInstance(bundle)
                                openFragment(Pair(fragment, true), 1)
                            }

                        }
                    }

                }

                "shorts" -> {
                    viewModel.setLoading(false)
                    val content = viewModel.getContent()
                    content?.let {
                        val bundle = Bundle()
                        // The whole Content object is passed to the shorts screen as a Parcelable,
                        // not as separate fields.
                        bundle.putParcelable("CONTENT", it)
                        openActivity(
                            Explicit(
                                ShortsActivity::class,
                                bundle,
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

                "distro" -> {
                    // Only the loading flag is cleared; nothing opens for this type.
                    viewModel.setLoading(false)
                }

                "distro-tv" -> {
                    viewModel.setLoading(false)
                    val content = viewModel.getContent()
                    content?.let {
                        // The DAI, URL, title and description are copied as they are. Any of them
                        // can be null, since putString accepts null values.
                        val bundle = Bundle()
                        bundle.putString(
                            "DISTRO_DAI", it.episodes_content?.dai
                        )
                        bundle.putString(
                            "DISTRO_URL", it.episodes_content?.url
                        )
                        bundle.putString(
                            "DISTRO_TITLE", it.episodes_title
                        )
                        bundle.putString(
                            "DISTRO_DESCRIPTION", it.root_description
                        )
                        openActivity(
                            Explicit(
                                DistroTVActivity::class,
                                bundle,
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

                else -> {}
            }
        }
    }

    /**
     * Show watch history
     */

    private fun showWatchHistory(contents: ArrayList<Content>) {
        // A new adapter is built for each history response and replaces whatever the history list
        // held. The kid-theme flag is passed along to it.
        val binding = viewDataBinding
        watchHistoryAdapter = WatchHistoryAdapter(contents, this, viewModel.isKidTheme())

        setRecentlyWatchedTitle()

        binding.recyclerView.adapter = watchHistoryAdapter
    }

    /**
     * Shows the "Recently Watched" title with "Watched" in bold.
     */
    private fun setRecentlyWatchedTitle() {
        // Only the word Watched is bold. indexOf returns 9, because "Recently " is nine
        // characters, and the span runs to the string length of 16, so characters 9 to 15 get the
        // bold style.
        val fromPath = "Recently Watched"

        // Where you want to start applying the bold Span
        val startIndex = fromPath.indexOf("Watched")

        val spannableString = SpannableString(fromPath)
        // Applying Bold Span to the string
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), // Span to add
            startIndex,  // Start Index to begin spanning (inclusive)
            fromPath.length,    // End Index to stop spanning (exclusive)
            Spanned.SPAN_INCLUSIVE_INCLUSIVE // Pass span behavior control
        )
        // The title view is made visible here. The history branches that hide it are the ones
        // where no history is shown.
        viewDataBinding.descriptionView.text = spannableString
        viewDataBinding.descriptionView.makeVisible()
    }

    /**
     * A saved session id is required. Without one, the login sheet opens instead. With one, the
     * position, index, trimmed content id and chosen action are stored in the view model so the
     * wishlist response can update the saved ids and redraw that row.
     */
    override fun onWishlistClicked(content: Content?, parentPosition: Int, index: Int) {
        if (AppPreferences.getString(viewModel.preferencesHelper, "SESSION_ID")
                .notNullBoolean()
        ) {
            if (content != null) {
                content.ID.notNull()?.let {
                    viewModel.setPosition(parentPosition)
                    viewModel.setIndex(index)
                    viewModel.setSelectedUrl(it.trim())
                    val contentIdsString = ConstantFunctions.getWishlistContentIds()
                    // With no saved wishlist ids the action is always add. Otherwise it is delete
                    // when the saved id string contains this id, and add when it does not.
                    if (contentIdsString.isNotEmpty()) {
                        if (contentIdsString.contains(it.trim())) {
                            viewModel.setSelectedTitle("delete")
                            viewModel.wishlist("delete", it.trim())
                        } else {
                            viewModel.setSelectedTitle("add")
                            viewModel.wishlist("add", it.trim())
                        }
                    } else {
                        viewModel.setSelectedTitle("add")
                        viewModel.wishlist("add", it.trim())
                    }
                }
            }
        } else {
            LoginBottomSheetDialogFragment.newInstance(Bundle()).show(
                baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment"
            )
        }
    }

    override fun onSearchClicked() {
        // Nothing to be done.
    }

    override fun onResume() {
        super.onResume()
        // The screen view is reported under TAG each time the fragment resumes.
        MyApplication.trackScreenView(TAG)
    }

    /**
     * The failure is logged with the API name. The screen state changes only when the downloads
     * list is empty, not when it is null.
     */
    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(TAG, "callName:" + networkException.api + ", NetworkException:" + networkException.error)
        if (downloads?.isEmpty() == true) {
            val binding = viewDataBinding
            // If the history list is still visible, false is passed to setSubscribed; otherwise
            // true. In both cases the Edit action is hidden, because there are no downloads to
            // edit.
            if (binding.recyclerView.visibility == View.VISIBLE) binding.setSubscribed(false)
            else binding.setSubscribed(true)
            binding.toolbar.actionText.makeGone()
        }
    }

    override fun onGameClicked(
        fromPosition: Boolean,
        action: String?,
        type: String?,
        content: Content?
    ) {}

    override fun handleNetworkSuccess(success: Result.Success) {
        // Each response is logged as pretty-printed JSON that keeps null fields and leaves HTML
        // characters unescaped. A new Gson instance is built for every call.
        LogWriter.log(TAG, "callName:" + success.api + ", Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult))
        // Responses are routed by path, whatever host served them. The history branch also needs
        // the current profileId, so profileId must still hold the value passed to
        // loadWatchHistory, or the response matches no branch and is ignored.
        when {
            success.api.contains("/index/pages/history") && success.api.contains("profile_id=$profileId") -> {
                val watchHistoryResponse = success.serviceResult as WatchHistoryResponse
                // Idle is handled as a successful reply carrying data. Done is handled as a
                // failure whose message is shown in a toast.
                when (watchHistoryResponse.success.getStates()) {
                    is Signal.Idle -> {
                        val data = watchHistoryResponse.data
                        // A null data field changes nothing on screen. Only a non-null list, empty
                        // or not, updates the layout.
                        if (data != null) {
                            if (data.isNotEmpty()) {
                                val binding = viewDataBinding
                                binding.recyclerView.makeVisible()
                                binding.setSubscribed(false)

                                // The list is stored in the view model and shown, and false is
                                // passed to setSubscribed because there is content to show.
                                viewModel.setContents(data)
                                showWatchHistory(contents = data)
                            } else {
                                // Empty history with no downloads passes true to setSubscribed and
                                // hides Edit. If downloads exist, only the history title and list
                                // are hidden.
                                if (downloads?.isEmpty() == true) {
                                    val binding = viewDataBinding
                                    binding.setSubscribed(true)
                                    binding.recyclerView.makeGone()
                                    binding.toolbar.actionText.makeGone()
                                } else {
                                    val binding = viewDataBinding
                                    binding.descriptionView.makeGone()
                                    binding.recyclerView.makeGone()
                                }
                            }
                        }
                    }
                    is Signal.Done -> {
                        val binding = viewDataBinding
                        binding.descriptionView.makeGone()
                        binding.recyclerView.makeGone()
                        // On failure the history parts are hidden. Whether setSubscribed gets true
                        // or false depends only on whether the downloads list is empty.
                        if (downloads?.isEmpty() == true) {
                            binding.setSubscribed(true)
                        } else {
                            binding.setSubscribed(false)
                        }

                        baseActivity.showtoast(watchHistoryResponse.message)
                    }
                    else -> {}
                }
            }
            success.api.endsWith("/play_url") -> {
                // The URL asked for by a recently-watched or promo item: promo plays promo_url,
                // others video_url, or play_url when there is no video_url.
                val response = success.serviceResult as PlayUrlResponse
                if (response.success.getStates() is Signal.Idle) {
                    val urls = response.url
                    val promo = viewModel.isLoading()
                    // Example: a non-promo reply with video_url "" and play_url "p" gives videoUrl
                    // = null and playUrl = "p", so IS_FROM becomes "episode". A non-empty
                    // video_url would be used first and set IS_FROM to "video".
                    val videoUrl = urls?.video_url?.takeIf { it.isNotEmpty() }
                    val playUrl = if (promo) urls?.promo_url?.takeIf { it.isNotEmpty() }
                    else videoUrl ?: urls?.play_url?.takeIf { it.isNotEmpty() }
                    playUrl?.let {
                        (baseActivity.applicationContext as MyApplication).contentDetail = viewModel.getContent()
                        val bundle = Bundle()
                        bundle.putString("video_url", it)
                        if (!promo) {
                            bundle.putString("IS_FROM", if (videoUrl != null) "video" else "episode")
                            bundle.putParcelableArrayList("SUBTITLE_LIST", response.subtitles)
                            // The resume point comes from user_duration, turned to text and then
                            // parsed. For example, 12.5 becomes 12.5f, while null or text that
                            // does not parse becomes 0f.
                            bundle.putFloat(
                                "USER_DURATION",
                                viewModel.getContent()?.user_duration?.toString()?.toFloatOrNull() ?: 0f
                            )
                        }
                        openActivity(
                            Explicit(
                                NewVideoViewActivity::class, bundle, false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                            )
                        )
                    } ?: baseActivity.showtoast(getString(R.string.url_not_found))
                } else {
                    // Any reply other than Idle shows its message, if present, in a snackbar. The
                    // player does not open.
                    response.message.notNull()?.let { baseActivity.showSnackBar(it, viewDataBinding.root) }
                }
            }
            success.api.endsWith("/index/pages/wishlist") -> {
                val wishlistResponse = success.serviceResult as WishlistResponse
                when (wishlistResponse.success.getStates()) {
                    is Signal.Idle -> {
                        // On success the saved wishlist ids are updated with the id and the add or
                        // delete action stored at tap time. Then only the tapped history row is
                        // redrawn, using the stored position.
                        wishlistResponse.message.notNull()?.let { baseActivity.showtoast(it) }
                        ConstantFunctions.updateWishlistContendIds(
                            viewModel.getSelectedUrl().toString(),
                            viewModel.getSelectedTitle().toString()
                        )
                        watchHistoryAdapter?.notifyItemChanged(viewModel.getPosition())
                    }

                    is Signal.Done -> {
                        wishlistResponse.message.notNull()
                            ?.let { baseActivity.showSnackBar(it, viewDataBinding.root) }
                        // If the error code marks an expired session, the user is logged out, but
                        // only while a session id is still saved.
                        wishlistResponse.errorcode.notNull()?.let { errorcode ->
                            if (viewModel.handleSessionExpired(errorcode)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean())
                                    viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

        }
    }

    override fun onSpinnerStopped(id: String, rating: Int, ratingCount: Float) {}

    override fun onHomeListDataSelected(homeListData: HomeListData) {}

    override fun onContentPositionClicked(content: Content?, position: Int, sectionPosition: Int) {}

    override fun onLoadMore() {}

    override fun onSeeMoreClicked(
        action: String?,
        action2: String?,
        title: String?,
        description: String?
    ) {

    }

    /**
     * The back button goes back. The subscribe button restarts MainActivity and clears the task.
     */
    override fun onClick(v: View?) {
        if (v == viewDataBinding.toolbar.backButton) {
            goBack()
        } else if (v == viewDataBinding.toolbar.actionText) {
            // Edit mode is chosen by comparing the toolbar label to the edit and done strings.
            // Each tap flips both the adapter's mode and the label; any other label does nothing.
            val label = viewDataBinding.toolbar.actionText.text
            if (label == getString(R.string.edit)) {
                downloadsAdapter?.setEditMode(true)
                viewDataBinding.toolbar.actionText.text = getString(R.string.done)
            } else if (label == getString(R.string.done)) {
                downloadsAdapter?.setEditMode(false)
                viewDataBinding.toolbar.actionText.text = getString(R.string.edit)
            }
        } else if (v == viewDataBinding.subscribeButton) {
            openActivity(
                Explicit(
                    MainActivity::class,
                    null,
                    true,
                    Pair(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TASK,
                )
            )
        }
    }

    /**
     * setOnClick runs after super.onViewCreated, so the binding already exists when it sets up the
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun setOnClick() {

        // The profile id must be read here, before loadWatchHistory at the end of this method. The
        // history branch of handleNetworkSuccess matches responses by this value.
        profileId = AppPreferences.getString(viewModel.preferencesHelper, "PROFILE_ID").toString()

        // Under the kid theme the downloads list and Edit are hidden. Downloads are still loaded,
        // and the watch history still loads.
        if (viewModel.isKidTheme()) {
            binding.root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
            binding.contentRecyclerView.makeGone()
            binding.toolbar.actionText.makeGone()
        } else {
            binding.root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
            binding.contentRecyclerView.makeVisible()
            binding.toolbar.actionText.makeVisible()
            binding.toolbar.actionText.text = getString(R.string.edit)
        }

        val binding = viewDataBinding
        binding.toolbar.titleText.text = getString(R.string.downloads)
        binding.toolbar.backButton.setOnClickListener(this)
        binding.toolbar.actionText.setOnClickListener(this)
        binding.subscribeButton.setOnClickListener(this)
        downloadManager = DownloadServiceProvider.getDownloadManager(baseActivity)
        try {
            // Each download's kidsProfile text is compared with "true" or "false", the Boolean's
            // own text. Only downloads saved under the current theme remain.
            downloads = downloadManager?.findAllDownloaded()?.filter { it.kidsProfile == viewModel.isKidTheme().toString() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The adapter and the delete callback share this mutable copy. Deleting removes items from
        // the copy only, while the downloads field keeps what was loaded here for the empty checks
        // in other methods.
        val list = downloads?.toMutableList()

        if (list != null) {
            if (downloads?.isEmpty() == true) {
                binding.toolbar.actionText.makeGone()
            }

            // LISTEN items become a one-episode Season on MainActivity. Its file comes from
            // stored(item), and selectEpisode(0) starts it there. WATCH items open the video
            // player. Any other type does nothing on tap.
            downloadsAdapter = DownloadsAdapter(
                list,
                downloadManager,
                onDeleteClick = { item, _ ->
                    if (list.size == 1) {
                        // A size of 1 before removal means the last download is being deleted. The
                        // empty state is then set from the history list's visibility, and Edit is
                        // hidden. After that the item is removed from the manager and the list,
                        // and the whole list is redrawn.
                        if (binding.recyclerView.visibility == View.VISIBLE) binding.setSubscribed(false)
                        else binding.setSubscribed(true)
                        binding.toolbar.actionText.makeGone()
                    }
                    downloadManager?.remove(item)
                    list.remove(item)
                    downloadsAdapter?.notifyDataSetChanged()
                },
                onItemClick = { item, _ ->
                    if (item.type == "LISTEN") {
                        (activity as MainActivity).season = (
                            Season(
                                ID = item.contentId,
                                episodes = arrayListOf(
                                    Content(
                                        ID = item.contentId,
                                        file_url_original = stored(item),
                                        title = item.title,
                                        episodes = arrayListOf(
                                            Content(
                                                ID = item.contentId,
                                                file_url_original = stored(item),
                                                title = item.title
                                            )
                                        ),
                                        age_limit = "UA",
                                        cover_image = BannerImage(original = item.imageUrl())
                                    )
                                )
                            )
                        )
                        (activity as MainActivity).selectEpisode(0)
                    } else if (item.type == "WATCH") {
                        // Any running MainActivity player is released before a download plays in
                        // the video player. The tapped item is then mapped to content details and
                        // stored on the application object.
                        if ((activity as MainActivity).playerManager != null) {
                            (activity as MainActivity).releasePlayer()
                        }
                        (baseActivity.applicationContext as MyApplication).contentDetail = (
                            Utils.mapDownloadsInfoToContentDetails(item)
                        )
                        val bundle = Bundle()
                        bundle.putString("video_url", stored(item))
                        // DOWNLOADS tells the player that video_url is a stored file, or the
                        // source URL when no file path is recorded.
                        bundle.putString("IS_FROM", "DOWNLOADS")
                        openActivity(
                            Explicit(
                                NewVideoViewActivity::class,
                                bundle,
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
            )

            // Downloads go in contentRecyclerView. Watch history goes in the separate
            // recyclerView.
            binding.contentRecyclerView.adapter = downloadsAdapter
        }

        // The drag flags are 0 and only left swipes are enabled, so rows can be swiped to delete
        // but never moved.
        val itemTouchHelper = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false turns down every move, so the list order never changes.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                try {
                    // adapterPosition is -1 when the holder is no longer bound. Any exception
                    // thrown by delete is caught and printed instead of crashing the screen.
                    downloadsAdapter?.delete(viewHolder.adapterPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Behind a left-swiping row, the decorator draws the swipe background colour, the
                // delete icon and a white label. Then super moves the row itself.
                RecyclerViewSwipeDecorator.Builder(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                    .addSwipeLeftBackgroundColor(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.recycler_swipe_action
                        )
                    )
                    .addSwipeLeftActionIcon(R.drawable.ic_delete)
                    .setSwipeLeftLabelColor(Color.WHITE)
                    .create()
                    .decorate()
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        // Swipe handling is attached to the downloads list only, never to the history list.
        ItemTouchHelper(itemTouchHelper).attachToRecyclerView(binding.contentRecyclerView)

        // This runs last, after the profile id and the downloads are ready. Its result arrives in
        // handleNetworkSuccess or handleNetworkException, and both check the downloads field.
        viewModel.loadWatchHistory(profileId)
    }

    /** A download plays from its stored file (offline); the source URL only when no file is recorded. */
    private fun stored(item: DownloadItem): String? =
        item.filePath?.let { Uri.fromFile(java.io.File(it)).toString() } ?: item.url

    /**
     * These base-class hooks are left empty here. The view is set up from onViewCreated through
     * setOnClick.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {}

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceData: Pair<Intent, Boolean>) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
