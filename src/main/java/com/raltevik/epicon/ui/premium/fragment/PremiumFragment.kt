/*
 * Shows the premium catalog page: a vertical, paged list of content trays fed through
 * HomeViewModel's HomePageAdapter, plus subscribe and upgrade buttons and a cast button.
 * setOnClick, run from onViewCreated, sets up the cast context, the theme background, the filters
 * and the adapter, then starts the paged load. onResume re-registers the cast listener, refreshes
 * the profile and recomputes button visibility. Replies arrive in handleNetworkSuccess keyed by
 * API URL; they update the shared user data, fill the short-form tray with stories, or start promo
 * playback on a cast session or locally. Tile taps come through the HomeItemClickListener
 * callbacks, which store the selection on the view model and then navigate.
 */
package com.raltevik.epicon.ui.premium.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.SubscriptionPlanBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.home.HomeResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.shorts.StoriesResponse
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.chromecast.ChromecastDialogFactory
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment
import com.raltevik.epicon.ui.games.GamesWebActivity
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter
import com.raltevik.epicon.ui.home.adapter.LoaderAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewModel.HomeViewModel
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.base.BaseViewModel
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
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.gson.GsonBuilder
import java.util.Locale
import com.raltevik.epicon.utils.extensions.ViewUtils

/**
 * Fragment for the premium page that also acts as the click listener for every tray in its
 * adapter, so each tile, game, see-more and wishlist tap is routed back to the callbacks below.
 */
@UnstableApi
class PremiumFragment :
    PremiumHiltFragment<SubscriptionPlanBinding>(),
    HomeItemClickListener {

    /**
     * Fragment-scoped HomeViewModel, exposed through the viewModel override. It holds the adapter,
     * cast state, filters and the current selection that the callbacks and response handlers share
     * between calls.
     */
    private val viewModelLazy: HomeViewModel by viewModels()

    /**
     * Sets the visibility of secondaryButton; the first matching branch wins, so when
     * isSubscribedMondiaUser is true the button stays hidden whatever upgradeVisibility says. The
     * kid theme also hides it. It runs on every onResume and after each profile reply.
     */
    private fun updateUpgradeButton() {
        val binding = viewDataBinding
        when {
            ConstantFunctions.isSubscribedMondiaUser() -> {
                ViewUtils.makeGone(binding.secondaryButton)
            }

            ConstantFunctions.upgradeVisibility() && !viewModel.isKidTheme -> {
                ViewUtils.makeVisible(binding.secondaryButton)
            }

            else -> {
                ViewUtils.makeGone(binding.secondaryButton)
            }
        }
    }

    /**
     * Same decision order for primaryButton: it is visible only when isSubscribedMondiaUser is
     * false and showSubBtn is true.
     */
    private fun updateSubscribeButton() {
        val binding = viewDataBinding
        when {
            ConstantFunctions.isSubscribedMondiaUser() -> {
                ViewUtils.makeGone(binding.primaryButton)
            }

            ConstantFunctions.showSubBtn() -> {
                ViewUtils.makeVisible(binding.primaryButton)
            }

            else -> {
                ViewUtils.makeGone(binding.primaryButton)
            }
        }
    }

    /**
     * Uppercases category and language with Locale.ROOT so the filter values do not depend on the
     * device locale; for example "all" always becomes "ALL", even under a Turkish locale. Each
     * PagingData emitted by the returned LiveData is handed to the adapter while baseActivity is
     * alive. The list is then scrolled back to the top.
     */
    private fun loadHomePage(vertical: String, category: String, language: String) {
        binding.apply {
            viewModel.fetchFilteredHomeList(
                vertical, category.uppercase(Locale.ROOT), language.uppercase(Locale.ROOT)
            ).observe(baseActivity) {
                // submitData is given the fragment's lifecycle, which ties the paging collection
                // to the fragment rather than the activity.
                viewModel.homePageAdapter.submitData(lifecycle, it)
            }
            // Scrolls to the top as soon as the request is made, without waiting for the first
            // page.
            itemList.smoothScrollToPosition(0)
        }
    }

    /**
     * Handles a tile tap. Analytics come first, inside a try, so an analytics failure never blocks
     * navigation. Navigation then needs sectionId, imageUrl and title all to pass notNullBoolean.
     * The lowercased title chooses the destination.
     */
    override fun onSectionActionClicked(sectionId: String, imageUrl: String, title: String, data: Any?) {
        try {
            // If data is null or not a Content, this cast throws, and the catch below absorbs it.
            val content: Content? = data as Content
            ConstantFunctions.eventClickTile(baseActivity, content?.title.toString(), "Premium Page Tray", title.lowercase(Locale.ROOT))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (sectionId.notNullBoolean() && imageUrl.notNullBoolean() && title.notNullBoolean()) {
            // Releases the main activity's player before leaving the page. Podcast taps are
            // excepted and leave the existing player running.
            if ((activity as MainActivity).playerManager != null && title.lowercase(Locale.ROOT) != "podcast") {
                (activity as MainActivity).releasePlayer()
            }

            // Smart-casts data to Content for the assignment below; the later branches read the
            // selection back from the view model.
            data as Content
            viewModel.selectedContent = data

            // Titles are compared after lowercasing, so "Video" and "VIDEO" both take the video
            // branch. An unknown title does nothing beyond the player release and the stored
            // selection.
            when (title.lowercase(Locale.ROOT)) {
                "promo" -> {
                    // The value is written to the companion object, so getLastContentType reports
                    // it to any caller after this fragment is gone.
                    lastContentType = "promo".lowercase(Locale.ROOT)
                    // A promo tap only requests the play URL. Playback starts later, in the
                    // play_url branch of handleNetworkSuccess, which reads the selectedContent
                    // stored above.
                    viewModel.loadVideoUrl(sectionId)
                }

                "shorts" -> {
                    lastContentType = "shorts".lowercase(Locale.ROOT)
                    val content = viewModel.selectedContent
                    val bundle = Bundle()
                    // The whole Content is put in the bundle as a Parcelable under "CONTENT" for
                    // ShortsActivity.
                    bundle.putParcelable("CONTENT", content)
                    val intent = NavIntent.Explicit(
                        target = ShortsActivity::class,
                        bundle = bundle,
                        finish = false,
                        anim = R.anim.slide_in_right to R.anim.slide_out_left,
                        null,
                    )
                    openActivity(intent)
                }

                "video" -> {
                    lastContentType = "video".lowercase(Locale.ROOT)
                    val content = viewModel.selectedContent
                    if (content != null) {
                        // ID and catalog_slug are both needed to open the full detail. If either
                        // is empty, the detail screen gets only the image URL plus
                        // HAS_CONTENT_ID_N_CATALOG_SLUG = false.
                        if (content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()) {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", imageUrl)
                            bundle.putString("CONTENT_ID", content.ID.toString())
                            bundle.putString("CATALOG_SLUG", content.catalog_slug.toString())
                            val intent = NavIntent.Explicit(
                                target = ContentDetailActivity::class,
                                bundle = bundle,
                                finish = false,
                                anim = R.anim.slide_in_right to R.anim.slide_out_left,
                                null,
                            )
                            openActivity(intent)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", imageUrl)
                            bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            val intent = NavIntent.Explicit(
                                target = ContentDetailActivity::class,
                                bundle = bundle,
                                finish = false,
                                anim = R.anim.slide_in_right to R.anim.slide_out_left,
                                null,
                            )
                            openActivity(intent)
                        }
                    }
                }

                "live" -> {
                    val content = viewModel.selectedContent
                    if (content != null) {
                        (baseActivity.applicationContext as MyApplication).contentDetail = content
                        val bundle = Bundle()
                        bundle.putString("video_url", imageUrl)
                        bundle.putString("IS_FROM", "live")
                        val intent = NavIntent.Explicit(
                            target = NewVideoViewActivity::class,
                            bundle = bundle,
                            finish = false,
                            anim = R.anim.slide_in_right to R.anim.slide_out_left,
                            null,
                        )
                        openActivity(intent)
                    }
                }

                "podcast" -> {
                    lastContentType = "podcast".lowercase(Locale.ROOT)
                    val content = viewModel.selectedContent
                    if (content != null) {
                        val bundle = Bundle()
                        bundle.putString("CONTENT_URL", imageUrl)
                        // Podcasts use sectionId as CONTENT_ID, while the video branch uses
                        // content.ID.
                        bundle.putString("CONTENT_ID", sectionId)
                        bundle.putString("CATALOG_SLUG", content.catalog_slug)
                        val fragment = PodcastDetailFragment.newInstance(bundle)
                        openFragment(fragment to true, 2)
                    }
                }
            }
        }
    }

    /**
     * Logs the failed call and shows the shared no-internet dialog. Both buttons are rebound on
     * every failure, so the retry closure always holds the most recent failed result rather than
     * an earlier one.
     */
    override fun handleNetworkException(serviceFlag: Result.NetworkException) {
        LogWriter.log(TAG, "callName:" + serviceFlag.api + ", NetworkException: " + serviceFlag.error)
        noInternetDialog.apply {
            show()
            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { view ->
                onNoInternetDownloadsClick(dialog = this, view = view)
            }
            findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { view ->
                onNoInternetRetryClick(dialog = this, result = serviceFlag, view = view)
            }
        }
    }

    /**
     * Receives every successful reply. The whole payload is logged as pretty-printed JSON with
     * nulls included, using a Gson built on each call. The match is on the exact API URL, and
     * unmatched URLs are ignored. Each branch casts to the response type it expects and splits on
     * getStates(): Idle carries the data path, Done shows the server message and checks the error
     * code.
     */
    override fun handleNetworkSuccess(serviceResult: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + serviceResult.api + ", Response:" +
                    GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(serviceResult.serviceResult)
        )
        when (serviceResult.api) {
            "https://user-api.example/users/viewProfile" -> {
                val registerResponse = serviceResult.serviceResult as RegisterResponse

                // For the profile reply, the Idle branch stores the response app-wide and then
                // recomputes both buttons from it.
                when (registerResponse.success.getStates()) {
                    is Signal.Idle -> {
                        (baseActivity.applicationContext as MyApplication).userData = registerResponse

                        updateSubscribeButton()
                        updateUpgradeButton()
                    }
                    is Signal.Done -> {
                        registerResponse.errorcode.notNull()?.let {
                            // Logs out only when the error code counts as a session expiry and a
                            // session id is still stored, so a user who has already logged out is
                            // not logged out again.
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            "https://content-api.example/index/pages/stories" -> {
                val storiesResponse = serviceResult.serviceResult as StoriesResponse
                when (storiesResponse.success.getStates()) {
                    is Signal.Idle -> {
                        // Fills the first tray in the current adapter snapshot whose display_type
                        // is shortandsweet. All story groups are flattened, in order, into one
                        // list. For example, groups holding 3, 0 and 2 stories give 5 items, and
                        // an empty group is skipped. If the snapshot is empty, nothing changes.
                        storiesResponse.data?.list?.let {
                            if (viewModel.homePageAdapter.snapshot().isNotEmpty()) {
                                for (i in 0 until viewModel.homePageAdapter.snapshot().size) {
                                    // Snapshot items are cast to HomeListData; display_type is
                                    // lowercased and then compared ignoring case.
                                    val displayType = (viewModel.homePageAdapter.snapshot().items[i] as HomeListData).display_type?.lowercase(Locale.ROOT)
                                    if (displayType.equals("shortandsweet", ignoreCase = true)) {
                                        val contentList = arrayListOf<Content>()
                                        for (j in it.indices) {
                                            it[j].stories?.let { storyList ->
                                                if (storyList.isNotEmpty()) {
                                                    contentList.addAll(storyList)
                                                }
                                            }
                                        }
                                        (viewModel.homePageAdapter.snapshot().items[i] as HomeListData).content = contentList
                                        viewModel.homePageAdapter.notifyItemChanged(i)
                                        // Stops at the first matching tray, so only one tray
                                        // receives the stories.
                                        break
                                    }
                                }
                            }
                        }
                    }
                    is Signal.Done -> {
                        storiesResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        storiesResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            "https://content.example/index/pages/homepage" -> {
                val homeResponse = serviceResult.serviceResult as HomeResponse
                when (homeResponse.success.getStates()) {
                    is Signal.Idle -> {
                        // The stories request follows from the homepage reply: stories are
                        // requested only if a shortandsweet tray exists, and their reply fills
                        // that tray in the branch above.
                        homeResponse.data?.list?.let { data ->
                            val content = data.filter { filter -> filter.display_type.equals("shortandsweet", ignoreCase = true) }
                            if (content.isNotEmpty()) viewModel.loadStories()
                        }
                    }
                    is Signal.Done -> {
                        homeResponse.message.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        homeResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            "https://content-api.example/index/pages/play_url" -> {
                // Promo playback, reached after the loadVideoUrl call in onSectionActionClicked.
                // It does nothing unless the reply has a promo_url and a selection is still
                // stored.
                val playUrlResponse = serviceResult.serviceResult as PlayUrlResponse

                when (playUrlResponse.success.getStates()) {
                    is Signal.Idle -> {
                        playUrlResponse.url?.let {
                            it.promo_url.notNull()?.let { url ->
                                val content = viewModel.selectedContent
                                if (content != null) {
                                    // Cast when a session is connected or connecting, otherwise play locally
                                    if (viewModel.castSession?.isConnected == true || viewModel.castSession?.isConnecting == true) {
                                        viewModel.loadRemoteMedia(
                                            content.title.notNull() ?: "",
                                            content.short_description.notNull() ?: "",
                                            content.cover_image?.original.notNull() ?: "",
                                            url,
                                            playUrlResponse.subtitles.let { subtitles ->
                                                if (subtitles != null && subtitles.isNotEmpty() && subtitles.size > 0 && subtitles[0].lang.equals("English", true)) {
                                                    subtitles[0].file
                                                } else ""
                                            }
                                        )
                                        // After the media is loaded remotely, the playback
                                        // location is switched to REMOTE. An explicit play is sent
                                        // only when the state is already PLAYING or PAUSED.
                                        viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
                                        viewModel.castSession?.let { session ->
                                            if (viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING || viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED) {
                                                session.remoteMediaClient?.play()
                                            }
                                        }
                                    } else {
                                        (baseActivity.applicationContext as MyApplication).contentDetail = content
                                        val bundle = Bundle()
                                        bundle.putString("video_url", url)
                                        bundle.putString("IS_FROM", "promo")
                                        val intent = NavIntent.Explicit(
                                            target = NewVideoViewActivity::class,
                                            bundle = bundle,
                                            finish = false,
                                            anim = R.anim.slide_in_right to R.anim.slide_out_left,
                                            null,
                                        )
                                        openActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                    is Signal.Done -> {
                        playUrlResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        playUrlResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            "https://content-api.example/index/pages/wishlist" -> {
                // Handles the wishlist toggle reply. sectionTitle (the trimmed content ID) and
                // subtitle ("add" or "delete") were stored by onContentPositionClicked, so the
                // cached wishlist IDs can be updated from them. Only the tray at pageIndex is
                // redrawn.
                val response = serviceResult.serviceResult as WishlistResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let {
                            baseActivity.showtoast(it)
                        }
                        ConstantFunctions.updateWishlistContendIds(viewModel.sectionTitle.toString(), viewModel.subtitle.toString())
                        viewModel.homePageAdapter.notifyItemChanged(viewModel.pageIndex)
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The load-more callback opens the plans screen, then logs a subscription click.
     */
    override fun onLoadMore() {
        val intent = NavIntent.Explicit(
            target = PlansActivity::class,
            bundle = null,
            finish = false,
            anim = R.anim.slide_in_right to R.anim.slide_out_left,
            null,
        )
        openActivity(intent)
        ConstantFunctions.eventClickSubscription(requireContext(), "subscription", "")
    }

    /**
     * Toggles a content item in the wishlist; without a stored SESSION_ID it opens the login sheet
     * instead. The position, count, ID and action go on the view model, so the reply handler and
     * retryRequest can reuse them. For example, with cached IDs ["123"], a tapped ID " 123 " trims
     * to "123" and is deleted; with an empty cache, it is always added.
     */
    override fun onContentPositionClicked(data: Content?, pageIndex: Int, itemCount: Int) {
        if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
            data?.let {
                it.ID.notNull()?.let { item ->
                    viewModel.pageIndex = pageIndex
                    viewModel.itemCount = itemCount
                    viewModel.sectionTitle = item.trim()
                    val wishlistContentIds = ConstantFunctions.getWishlistContentIds()
                    if (wishlistContentIds.isNotEmpty()) {
                        if (wishlistContentIds.contains(item.trim())) {
                            viewModel.subtitle = "delete"
                            viewModel.wishlist("delete", item.trim())
                        } else {
                            viewModel.subtitle = "add"
                            viewModel.wishlist("add", item.trim())
                        }
                    } else {
                        viewModel.subtitle = "add"
                        viewModel.wishlist("add", item.trim())
                    }
                }
            }
        } else {
            LoginBottomSheetDialogFragment.newInstance(Bundle()).show(baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment")
        }
    }

    /**
     * Opens a web game. An empty URL only shows a toast. The analytics call uses data!! inside an
     * empty catch, so a null data skips the event but not the navigation.
     */
    override fun onGameClicked(
        isPortrait: Boolean,
        webUrl: String,
        title: String,
        data: Content?,
    ) {
        if (webUrl.isEmpty()) {
            baseActivity.showtoast(getString(R.string.url_not_found))
        } else {
            try {
                ConstantFunctions.eventClickTile(baseActivity, data!!.title.toString(), "Premium Page Tray", title.lowercase(Locale.ROOT))
            } catch (e: Exception) {
            }

            when {
                // Subscribed users always go straight to the game.
                ConstantFunctions.isUserSubscribed() -> {
                    val bundle = Bundle()
                    bundle.putBoolean("isPortrait", isPortrait)
                    bundle.putString("redirectUrl", webUrl)
                    val intent = NavIntent.Explicit(
                        target = GamesWebActivity::class,
                        bundle = bundle,
                        finish = false,
                        anim = R.anim.slide_in_right to R.anim.slide_out_left,
                        null,
                    )
                    openActivity(intent)
                }

                else -> {
                    // Unsubscribed users are sent to the plans screen only when data.free_premium
                    // is exactly true. A null data, or a false or null flag, opens the game
                    // instead.
                    if (data != null && data.free_premium == true) {
                        val intent = NavIntent.Explicit(
                            target = PlansActivity::class,
                            bundle = null,
                            finish = false,
                            anim = R.anim.slide_in_right to R.anim.slide_out_left,
                            null,
                        )
                        openActivity(intent)
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("isPortrait", isPortrait)
                        bundle.putString("redirectUrl", webUrl)
                        val intent = NavIntent.Explicit(
                            target = GamesWebActivity::class,
                            bundle = bundle,
                            finish = false,
                            anim = R.anim.slide_in_right to R.anim.slide_out_left,
                            null,
                        )
                        openActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Always logs the see-more click. It opens the explore mid page only when both categoryTitle
     * and title give non-null results from notNull, and it marks the source as "HOME".
     */
    override fun onSeeMoreClicked(categoryTitle: String, title: String, sectionId: String, titleWebUrl: String) {
        ConstantFunctions.eventClickCTA(
            requireContext(),
            "see more",
            title
        )
        val catalog: String? = categoryTitle.notNull()
        val tab: String? = title.notNull()
        if (catalog != null) {
            if (tab != null) {
                val bundle = Bundle()
                bundle.putString("MID_PAGE_CATALOG", catalog)
                bundle.putString("MID_PAGE_TITLE", tab)
                bundle.putString("IS_FROM", "HOME")
                val exploreMidPageFragment = ExploreMidPageFragment.newInstance(bundle)
                openFragment(exploreMidPageFragment to true, 2)
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    /**
     * Dispatches on the identity of the tapped view against the binding's views; an unmatched view
     * does nothing.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        binding.apply {
            when (view) {
                closeIcon -> {
                }

                // The secondary button opens the upgrade sheet for subscribed users; everyone else
                // is sent to the plans screen.
                secondaryButton -> {
                    when {
                        ConstantFunctions.isUserSubscribed() -> {
                            val upgradePlanBottomSheetDialogFragment = UpgradePlanBottomSheetDialogFragment.newInstance(Bundle())
                            upgradePlanBottomSheetDialogFragment.show(baseActivity.supportFragmentManager, "")
                        }

                        else -> {
                            val intent = NavIntent.Explicit(
                                target = PlansActivity::class,
                                bundle = null,
                                finish = false,
                                anim = R.anim.slide_in_right to R.anim.slide_out_left,
                                null,
                            )
                            openActivity(intent)
                        }
                    }
                }

                primaryButton -> {
                    val intent = NavIntent.Explicit(
                        target = PlansActivity::class,
                        bundle = null,
                        finish = false,
                        anim = R.anim.slide_in_right to R.anim.slide_out_left,
                        null,
                    )
                    openActivity(intent)
                    ConstantFunctions.eventClickSubscription(requireContext(), "subscription", "")
                }

                infoIcon -> {
                    val bundle = Bundle()
                    val manageProfileFragment = ManageProfileFragment.newInstance(bundle)
                    openFragment(manageProfileFragment to true, 2)
                }
            }
        }
    }

    /**
     * Removes the cast session listener that onResume adds, keeping the two paired so the listener
     * is registered only while the fragment is resumed. If castContext is null, the safe calls
     * skip both steps.
     */
    override fun onPause() {
        super.onPause()
        viewModel.castContext?.sessionManager?.removeSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
    }

    /**
     * Sets the playback location from the stored session: REMOTE only when it is connected. A null
     * session, or one that is still connecting, means LOCAL. The buttons are recomputed at once
     * from the existing data and again when the viewProfile reply arrives in handleNetworkSuccess.
     */
    override fun onResume() {
        super.onResume()

        viewModel.castContext?.sessionManager?.addSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
        if (viewModel.castSession != null) {
            if (viewModel.castSession?.isConnected == true) {
                viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
            } else {
                viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.LOCAL)
            }
        } else {
            viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.LOCAL)
        }

        viewModel.viewProfile()
        updateSubscribeButton()
        updateUpgradeButton()
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view setup lives in setOnClick, so it runs once for each created view.
        setOnClick()
    }

    /**
     * Wires the cast button first. The shared CastContext and current session are fetched only
     * when Play services are available; on failure a toast is shown and castContext stays unset.
     * setUpCastListener runs either way.
     */
    override fun setOnClick() {
        val binding = viewDataBinding
        CastButtonFactory.setUpMediaRouteButton(baseActivity, binding.castButton)
        binding.castButton.setDialogFactory(ChromecastDialogFactory())

        if (ConstantFunctions.isGooglePlayServicesAvailable(baseActivity)) {
            try {
                viewModel.castContext = CastContext.getSharedInstance(baseActivity)
                viewModel.castSession = viewModel.castContext?.sessionManager?.currentCastSession
            } catch (e: ModuleUnavailableException) {
                baseActivity.showtoast(
                    "Google Cast initialization failed. Please ensure Google Play Services are up to date."
                )
            } catch (ex: Exception) {
                baseActivity.showtoast("Failed to initialize Google Cast. Please try again.")
            }
        } else {
            baseActivity.showtoast("This device is not supported for " + "required Google Play Services")
        }

        viewModel.setUpCastListener()

        if (viewModel.isKidTheme) {
            // The background follows viewModel.isKidTheme, while the adapter below takes its theme
            // flag straight from preferences under IS_KID_THEME.
            viewDataBinding.getRoot().background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
        } else {
            viewDataBinding.getRoot().background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
        }

        // Unset preferences fall back to "ALL" for the content filter and "ENGLISH" for the
        // display language. typeFilter is passed as the category argument of loadHomePage.
        viewModel.typeFilter = viewModel.preferencesHelper.getStringOrDefault("SELECTED_CONTENT_LANGUAGE", "ALL")
        viewModel.languageFilter = viewModel.preferencesHelper.getStringOrDefault("SELECTED_DISPLAY_LANGUAGE", "ENGLISH")

        val colorTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")

        binding.itemList.apply {
            layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            // The adapter must be created and stored on the view model before loadHomePage and the
            // reply handlers use viewModel.homePageAdapter.
            viewModel.homePageAdapter = HomePageAdapter(this@PremiumFragment, baseActivity, colorTheme, ConstantFunctions.getSessionId())
            // The RecyclerView gets the combined adapter with the LoaderAdapter footer, which
            // shows the paging load state below the trays; direct notify calls still go to
            // homePageAdapter.
            adapter = viewModel.homePageAdapter.withLoadStateFooter(LoaderAdapter())
            viewModel.homePageAdapter.addLoadStateListener { }
        }

        // The initial load always uses the "premium" vertical with the filters read above.
        loadHomePage("premium", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())

        binding.container.setOnClickListener(null)
        binding.primaryButton.setOnClickListener(this)
        binding.infoIcon.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_premium

    /**
     * TAG labels every log line and is the screen name sent to trackScreenView.
     */
    override val TAG: String
        get() = "PremiumFragment"

    override val viewDataBinding: SubscriptionPlanBinding
        get() = binding

    override val viewModel: HomeViewModel
        get() = viewModelLazy

    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(m: Pair<Intent, Boolean>) {
    }

    override fun onHomeListDataSelected(data: HomeListData) {
    }

    override fun onSpinnerStopped(itemId: String, position: Int, newRating: Float) {
    }

    /**
     * Opens the downloads screen as an in-app fragment, then dismisses the dialog.
     */
    private fun onNoInternetDownloadsClick(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
        dialog.dismiss()
    }

    /**
     * Closes the dialog before re-issuing the request, so a failure during the retry can show the
     * dialog again.
     */
    private fun onNoInternetRetryClick(dialog: Dialog, result: Result.NetworkException, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        dialog.dismiss()
        retryRequest(result.api)
    }

    /**
     * Only these three API strings are retried; any other failed call is dropped. The homepage
     * retry reloads with selectedId as the vertical and needs either selectedId or typeFilter to
     * be non-empty. The wishlist retry repeats the stored action on the stored ID.
     */
    private fun retryRequest(api: String) {
        when (api) {
            "https://contentapi.streaming.example/index/pages/homepage" -> {
                if (viewModel.selectedId.notNullBoolean() || viewModel.typeFilter.notNullBoolean()) {
                    loadHomePage(viewModel.selectedId.toString(), viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                }
            }
            "https://userapiprod-njsapi.epicon.in/users/viewProfile" -> {
                viewModel.viewProfile()
            }
            "https://api.example/index/pages/wishlist" -> {
                if (viewModel.subtitle.notNullBoolean() && viewModel.sectionTitle.notNullBoolean()) {
                    viewModel.wishlist(viewModel.subtitle.toString(), viewModel.sectionTitle.toString())
                }
            }
        }
    }

    /**
     * The companion state is shared by every instance and outlives any single fragment, so
     * lastContentType always reports the last tap from any premium page.
     */
    companion object {
        private var lastContentType = ""

        fun getLastContentType(): String = lastContentType

        /**
         * Attaches the given bundle, which may be null, as the fragment's arguments.
         */
        fun newInstance(bundle: Bundle?): PremiumFragment {
            val premiumFragment = PremiumFragment()
            premiumFragment.arguments = bundle
            return premiumFragment
        }
    }
}
