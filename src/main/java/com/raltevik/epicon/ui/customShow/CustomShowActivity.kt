/*
 * Shows one catalog as a vertical, paged list of content rows and reacts to taps on those rows.
 * onCreated reads the title and catalog slug from the launching intent, then setData builds a
 * fresh HomePageAdapter, reads the language filters and calls loadHomeContent, which feeds paging
 * data from HomeViewModel into the adapter. Taps open detail screens, players, games, plans or
 * fragments, or start wishlist and play-url requests. Their answers come back through
 * handleNetworkSuccess, keyed by request URL, and failures reach handleNetworkException, which
 * offers a retry. HomeViewModel fields such as selectedContent, pageIndex, subtitle and
 * sectionTitle are written before a request and read again when its response or retry arrives.
 */
package com.raltevik.epicon.ui.customShow

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result.NetworkException
import com.raltevik.epicon.data.model.Result.Success
import com.raltevik.epicon.data.model.Signal.Done
import com.raltevik.epicon.data.model.Signal.Idle
import com.raltevik.epicon.databinding.RecyclerSectionBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.home.HomeResponse
import com.raltevik.epicon.model.shorts.StoriesResponse
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment
import com.raltevik.epicon.ui.games.GamesWebActivity
import com.raltevik.epicon.ui.home.adapter.LoaderAdapter
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewModel.HomeViewModel
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.base.BaseViewModel.PlaybackLocation
import com.raltevik.epicon.utils.base.BaseViewModel.PlaybackState
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.framework.CastSession
import com.google.gson.GsonBuilder
import java.util.Locale

/**
 * Opts the class into media3 APIs marked unstable, so code that uses this class must opt in as
 * well.
 */
@UnstableApi
class CustomShowActivity : CustomShowActivityBase<RecyclerSectionBinding>(),
    HomeItemClickListener {

    /**
     * Builds HomeViewModel lazily from this activity's ViewModelStore and default factory, so each
     * access returns the same instance and it survives configuration changes for as long as the
     * store does.
     */
    private val viewModelLazy = ViewModelLazy(
        HomeViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val layoutResId: Int
        get() = R.layout.activity_custom_show

    private var midPageTitle: String? = ""

    /**
     * Casts the base class's binding, so any other binding type throws ClassCastException on first
     * access.
     */
    override val viewDataBinding: RecyclerSectionBinding get() = binding as RecyclerSectionBinding

    override val viewModel: HomeViewModel
        get() = viewModelLazy.value

    override val fragmentResId: Int get() {
        TODO("Not yet implemented")
    }

    override val TAG: String
        get() = ""

    override fun onHomeListDataSelected(content: HomeListData) {

    }

    override fun onSpinnerStopped(key: String, position: Int, value: Float) {

    }

    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(m: Pair<Intent, Boolean>) {
    }

    /**
     * Handles a tap on a tile in a row: it logs an analytics event, then routes by displayType.
     * Example: displayType "Video" lowercases to "video" and opens ContentDetailActivity, while a
     * displayType such as "audio" matches no branch, so the tap does nothing beyond the event.
     */
    override fun onSectionActionClicked(title: String, shareUrl: String, displayType: String, item: Any) {

        // The event needs item as Content. If the cast or the call throws, the stack trace is
        // printed and routing still goes on.
        try {
            ConstantFunctions.eventClickTile(this, (item as Content).title.toString(), "Custom Show Page Tray", displayType.lowercase())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // All three strings must pass notNullBoolean before anything is opened. selectedContent is
        // stored first so the branches below and the later promo response can read it.
        if (title.notNullBoolean() && shareUrl.notNullBoolean() && displayType.notNullBoolean()) {
            viewModel.selectedContent = item as Content

            // Locale.ROOT keeps the lowercase mapping independent of the device language.
            when (displayType.lowercase(Locale.ROOT)){

                "shorts" -> {
                    // lastContentType lives in the companion object, so all instances of this
                    // activity in the process share it.
                    lastContentType = "shorts"
                    openActivity(
                        NavIntent.Explicit(
                            ShortsActivity::class, Bundle().apply {
                                putParcelable("CONTENT", viewModel.selectedContent)
                            }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                        )
                    )
                }
                "video" -> {
                    lastContentType = "video"

                    viewModel.selectedContent?.let {
                        // With both ID and catalog_slug present, the detail screen gets them
                        // directly. Otherwise it gets only the share URL and a false
                        // HAS_CONTENT_ID_N_CATALOG_SLUG flag.
                        if (it.ID.notNullBoolean() && it.catalog_slug.notNullBoolean()){
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class, Bundle().apply {
                                        putString("CONTENT_URL", shareUrl)
                                        putString("CONTENT_ID", it.ID.toString())
                                        putString("CATALOG_SLUG", it.catalog_slug.toString())
                                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                                )
                            )
                        }else{
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class, Bundle().apply {
                                        putString("CONTENT_URL", shareUrl)
                                        putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                                )
                            )
                        }
                    }
                }

                "live" -> {
                    // The player receives the content through MyApplication.contentDetail, so it
                    // is stored there before the activity starts. The stream URL travels in the
                    // bundle as video_url.
                    viewModel.selectedContent?.let {
                        (applicationContext as MyApplication).contentDetail = it

                        openActivity(
                            NavIntent.Explicit(
                                NewVideoViewActivity::class, Bundle().apply {
                                    putString("video_url", shareUrl)
                                    putString("IS_FROM", "live")
                                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                            )
                        )
                    }
                }

                "podcast" -> {
                    lastContentType = "podcast"
                    viewModel.selectedContent?.let {
                        // The podcast fragment receives the title argument under CONTENT_ID, along
                        // with the share URL and the content's catalog slug.
                        openFragment(
                            Pair(
                                PodcastDetailFragment.newInstance(
                                    Bundle().apply {
                                        putString("CONTENT_URL", shareUrl)
                                        putString("CONTENT_ID", title)
                                        putString("CATALOG_SLUG", it.catalog_slug)
                                    }
                                ), true
                            ), 2
                        )
                    }
                }

                "promo" -> {
                    lastContentType = "promo"

                    // Only requests the play URL. Playback starts later in the play_url branch of
                    // handleNetworkSuccess, which reads the selectedContent set above.
                    viewModel.loadVideoUrl(title)
                }
            }
        }
    }

    /**
     * Logs the failed call and shows the no-internet dialog. Both buttons hide the keyboard and
     * dismiss the dialog, but only the retry button sends a request again, chosen by matching the
     * failed call's URL.
     */
    override fun handleNetworkException(m: NetworkException) {
        LogWriter.log(TAG, "callName:${m.api}, NetworkException:${m.error}")
        noInternetDialog().apply {
            show()

            // The downloads button only closes the dialog here.
            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener {
                hideKeyboard(it)
                ConstantFunctions.isDoubleClick(it)
                dismiss()
            }

            findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener {
                hideKeyboard(it)
                ConstantFunctions.isDoubleClick(it)
                dismiss()
                // Each branch repeats the request with values the ViewModel kept from the first
                // attempt. A URL that matches no branch just leaves the dialog closed.
                when(m.api){
                    "https://contentapi.streaming.example/index/pages/homepage" -> {
                        // Home content is reloaded when either the slug or the type filter passes
                        // notNullBoolean, and the stored language filter is sent as well.
                        if (viewModel.selectedId.notNullBoolean() || viewModel.typeFilter.notNullBoolean()) {
                            loadHomeContent(
                                viewModel.selectedId.toString(),
                                viewModel.typeFilter.toString(),
                                viewModel.languageFilter.toString()
                            )
                        }
                    }
                    "https://userapiprod-njsapi.epicon.in/users/viewProfile" -> {
                        viewModel.viewProfile()
                    }
                    "https://api.example/index/pages/wishlist" -> {
                        // Sends the wishlist call again with the action and content ID that
                        // onContentPositionClicked stored in subtitle and sectionTitle, but only
                        // if both pass notNullBoolean.
                        if (viewModel.subtitle.notNullBoolean() && viewModel.sectionTitle.notNullBoolean()) {
                            viewModel.wishlist(viewModel.subtitle.toString(), viewModel.sectionTitle.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles each successful response by request URL, casting serviceResult to that request's
     * response type. In each branch the Idle state reads the data. The Done state shows the server
     * message and logs the user out when handleSessionExpired accepts the errorcode and a session
     * id is present.
     */
    override fun handleNetworkSuccess(m: Success) {
        // Logs the whole response as pretty-printed JSON, keeping null fields and turning off HTML
        // escaping.
        LogWriter.log(TAG, "callName:${m.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(m.serviceResult)}")

        when (m.api){
            "https://content.example/index/pages/homepage" -> {
                val response = m.serviceResult as HomeResponse
                when (response.success.getStates()) {
                    is Idle -> {
                        // Home content does not carry stories itself. If any row has display type
                        // shortandsweet, in any case, stories are fetched separately and merged in
                        // by the stories branch below. The collected rows are used only to test
                        // for emptiness.
                        response.data?.list?.let {
                            val dataList = arrayListOf<HomeListData>()
                            it.forEach { homeListData ->
                                if (homeListData.display_type.equals("shortandsweet", true)) {
                                    dataList.add(homeListData)
                                }
                            }
                            if (dataList.isNotEmpty()) {
                                viewModel.loadStories()
                            }
                        }
                    }

                    is Done -> {
                        showSnackBar(this, response.message, viewDataBinding.rootLayout)
                        // logoutUser runs only when handleSessionExpired returns true for the code
                        // and ConstantFunctions.sessionId passes notNullBoolean. A null or
                        // rejected errorcode leaves the session alone.
                        response.errorcode.notNull()?.let { errorcode ->
                            if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/stories" -> {
                val response = m.serviceResult as StoriesResponse
                when (response.success.getStates()) {
                    is Idle -> {
                        // Looks through the rows the paging adapter has loaded so far. If the
                        // snapshot is empty, the stories are dropped.
                        response.data?.list?.let {stories ->
                            if (viewModel.homePageAdapter.snapshot().isNotEmpty()) {
                                for (index in 0 until viewModel.homePageAdapter.snapshot().size) {
                                    // Only the first row whose display type is shortandsweet
                                    // receives the stories, because the loop breaks after it. A
                                    // row with a null display type never matches.
                                    val homeListDatum = viewModel.homePageAdapter.snapshot().items[index]

                                    if (homeListDatum.display_type?.lowercase().equals("shortandsweet", true)) {
                                        val list = arrayListOf<Content>()

                                        // Flattens every story group into one list, skipping
                                        // groups whose stories are null or empty. Example: groups
                                        // holding 3, 0 and 2 stories give a list of 5.
                                        for (i in stories.indices) {
                                            val storyGroup = stories[i]
                                            val storyList = storyGroup.stories
                                            if (!storyList.isNullOrEmpty()) {
                                                list.addAll(storyList)
                                            }
                                        }
                                        // toMutableList copies the list but not its items, so
                                        // setting content here changes the row object that the
                                        // adapter holds.
                                        viewModel.homePageAdapter.snapshot().items.toMutableList()[index].content = list
                                        // The adapter is told to redraw that row, because changing
                                        // content in place does not notify it.
                                        viewModel.homePageAdapter.notifyItemChanged(index)
                                        break
                                    }
                                }
                            }
                        }
                    }

                    is Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(this, message, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let { errorcode ->
                            if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/wishlist" -> {
                // Answers for both wishlist actions, add and delete, arrive here.
                val response = m.serviceResult as WishlistResponse
                when (response.success.getStates()) {
                    is Idle -> {
                        response.message.notNull()?.let { message ->
                            showtoast(this, message)
                        }
                        // Updates the locally kept wishlist IDs with the content ID and action
                        // stored before the request, then redraws the adapter position held in
                        // pageIndex.
                        ConstantFunctions.updateWishlistContendIds(viewModel.sectionTitle.toString(), viewModel.subtitle.toString())
                        viewModel.homePageAdapter.notifyItemChanged(viewModel.pageIndex)
                    }

                    is Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(this, message, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let { errorcode ->
                            if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/play_url" -> {
                // Answers the promo request started from onSectionActionClicked. Nothing happens
                // unless promo_url is present and selectedContent is still set.
                val response = m.serviceResult as PlayUrlResponse
                when (response.success.getStates()) {
                    is Idle -> {
                        response.url?.let {
                            // With no cast session connected or connecting, the promo plays
                            // locally in NewVideoViewActivity, which gets the content through
                            // MyApplication.contentDetail. Otherwise the promo is sent to the cast
                            // device.
                            it.promo_url.notNull()?.let { promoUrl ->
                                // launch promo video
                                viewModel.selectedContent?.let { content ->
                                    if (viewModel.castSession?.isConnected != true && viewModel.castSession?.isConnecting != true) {
                                        (applicationContext as MyApplication).contentDetail = content

                                        openActivity(
                                            NavIntent.Explicit(
                                                NewVideoViewActivity::class, Bundle().apply {
                                                    putString("video_url", promoUrl)
                                                    putString("IS_FROM", "promo")
                                                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                                            )
                                        )
                                    }else{
                                        // A missing title, description or cover image becomes an
                                        // empty string in the remote media metadata.
                                        val title = content.title.notNull() ?: ""
                                        val description = content.short_description.notNull() ?: ""
                                        val imageUrl =  content.cover_image?.original.notNull() ?: ""
                                        // Only the first subtitle track is used, and only when its
                                        // lang is English in any case. Example: tracks [Hindi,
                                        // English] give an empty subtitle URL, because the second
                                        // track is never checked.
                                        val subtitleUrl =   if (response.subtitles?.isNotEmpty() == true && response.subtitles.size > 0){
                                            if (response.subtitles[0].lang.equals("English", true)) {
                                                response.subtitles[0].file
                                            }else{
                                                ""
                                            }
                                        }else{
                                            ""
                                        }
                                        // The media is loaded on the cast receiver and the
                                        // playback location is switched to REMOTE before the
                                        // session check below.
                                        viewModel.loadRemoteMedia(title =  title, subTitle =  description, image =  imageUrl, videoUrl =  promoUrl, subTitleUrl =  subtitleUrl)
                                        viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)
                                        // This return leaves handleNetworkSuccess entirely, not
                                        // just this branch.
                                        if (viewModel.castSession == null) {
                                            return
                                        }
                                        // play is sent to the remote client only when the
                                        // ViewModel's state is PLAYING or PAUSED.
                                        if (viewModel.playbackState == PlaybackState.PLAYING || viewModel.playbackState == PlaybackState.PAUSED) {
                                            viewModel.castSession?.remoteMediaClient?.play()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(this, message, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let { errorcode ->
                            if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a game, or the plans screen for some unsubscribed users. An empty url stops with a
     * toast before any event or navigation.
     */
    override fun onGameClicked(
        isPortrait: Boolean,
        url: String,
        from: String,
        content: Content?
    ) {
        if (url.isEmpty()) {
            showtoast(this, getString(com.raltevik.epicon.R.string.url_not_found))
            return
        }
        try {
            // content!! throws when content is null, and the empty catch then skips only the
            // analytics event.
            ConstantFunctions.eventClickTile(this, content!!.title.toString(), "Custom show Page Tray", from.lowercase())
        } catch (_: Exception) {}

        // Subscribed users always get the game. Unsubscribed users go to PlansActivity only when
        // free_premium is true, and null counts as false. Example: an unsubscribed user with
        // free_premium null gets the game.
        if (ConstantFunctions.isUserSubscribed()) {
            openActivity(
                NavIntent.Explicit(
                    GamesWebActivity::class, Bundle().apply {
                        putBoolean("isPortrait", isPortrait)
                        putString("redirectUrl", url)
                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        } else if (content?.free_premium ?: false) {
            openActivity(
                NavIntent.Explicit(
                    PlansActivity::class, null, false,
                    Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        } else {
            openActivity(
                NavIntent.Explicit(
                    GamesWebActivity::class, Bundle().apply {
                        putBoolean("isPortrait", isPortrait)
                        putString("redirectUrl", url)
                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        }
    }

    /**
     * Opens the mid-page fragment for a section, using categoryTitle as the catalog slug and
     * subTitle as the title. If either one is null, only the analytics event is sent.
     */
    override fun onSeeMoreClicked(
        categoryTitle: String?,
        subTitle: String?,
        sectionLabel: String?,
        desc: String?
    ) {
        ConstantFunctions.eventClickCTA(this, "see more", subTitle.toString())

        categoryTitle.notNull()?.let { catalogSlug ->
            subTitle.notNull()?.let { title ->
                openFragment(
                    Pair(
                        ExploreMidPageFragment.newInstance(Bundle().apply {
                            putString("MID_PAGE_CATALOG", catalogSlug)
                            putString("MID_PAGE_TITLE", title)
                            putString("IS_FROM", "HOME")
                        }), true
                    ), 2
                )
            }
        }
    }

    /**
     * Always sends the user to the plans screen, then logs a subscription click event.
     */
    override fun onLoadMore() {
        openActivity(
            NavIntent.Explicit(
                PlansActivity::class, null, false,
                Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
            )
        )

        ConstantFunctions.eventClickSubscription(this, "subscription", "")
    }

    /**
     * Toggles a content item in the wishlist for a signed-in user. If the stored SESSION_ID does
     * not pass notNullBoolean, the login bottom sheet is shown instead.
     */
    override fun onContentPositionClicked(content: Content?, positionInContent: Int, sectionIndex: Int) {
        if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
            // Nothing happens if content or its ID is null.
            content?.let { it.ID.notNull() }?.let { contentID ->
                viewModel.pageIndex = positionInContent
                viewModel.itemCount = sectionIndex
                viewModel.sectionTitle = contentID.trim()
                // The trimmed ID decides the action. If it is already listed the action is delete;
                // anything else, including an empty list, means add. Example: ID " 42 " with 42
                // already saved sends delete for 42.
                val wishlistContentIds = ConstantFunctions.getWishlistContentIds()
                if (wishlistContentIds.isNotEmpty()) {
                    if (wishlistContentIds.contains(contentID.trim())) {
                        viewModel.subtitle = "delete"
                        viewModel.wishlist("delete", contentID.trim())
                    } else {
                        viewModel.subtitle = "add"
                        viewModel.wishlist("add", contentID.trim())
                    }
                } else {
                    viewModel.subtitle = "add"
                    viewModel.wishlist("add", contentID.trim())
                }
            }
        } else {
            LoginBottomSheetDialogFragment.newInstance(Bundle()).show(supportFragmentManager, "LoginBottomSheetDialogFragment")
        }

    }

    /**
     * Hides the keyboard and runs the double-click check for every click. Only closeIcon has an
     * action, which finishes the activity.
     */
    override fun onClick(v: View?) {
        v?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.closeIcon -> {
                finish()
            }
        }
    }

    /**
     * The intent extras must be read before setData, which shows midPageTitle and loads content
     * for selectedId.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        intent?.let {
            midPageTitle = it.getStringExtra("MID_PAGE_TITLE")
            // A missing CATALOG_SLUG extra becomes the text "null" through toString, not a Kotlin
            // null.
            viewModel.selectedId = (it.getStringExtra("CATALOG_SLUG") as String?).toString()
        }
        setData()
    }

    /**
     * Removes the cast listener that onResume added, so the listener is registered only while the
     * screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.castContext?.sessionManager?.removeSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.castContext?.sessionManager?.addSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)

        // Playback location follows the cast session on each resume: REMOTE when it is connected,
        // and LOCAL otherwise, including when there is no session.
        if (viewModel.castSession != null && (viewModel.castSession?.isConnected == true)) {
            viewModel.updatePlaybackLocation(PlaybackLocation.REMOTE)
        } else {
            viewModel.updatePlaybackLocation(PlaybackLocation.LOCAL)
        }
        MyApplication.trackScreenView(
            TAG
        )
    }

    /**
     * Builds the list and starts the first load. It depends on onCreated having already set
     * midPageTitle and selectedId.
     */
    override fun setData() {
        val binding = viewDataBinding
        midPageTitle?.let {
            binding.titleText.text = it
        }

        // The background follows the ViewModel's kid theme flag, while the adapter below gets the
        // flag read from preferences.
        if (viewModel.isKidTheme) {
            viewDataBinding.root.background = ContextCompat.getDrawable(this, R.drawable.bg_kids_epicon)
        } else {
            viewDataBinding.root.background = ContextCompat.getDrawable(this, R.drawable.bg_epicon)
        }

        // The filters fall back to ALL and ENGLISH when nothing is saved. loadHomeContent and the
        // retry path both use these stored values.
        viewModel.typeFilter = viewModel.preferencesHelper.getStringOrDefault("SELECTED_CONTENT_LANGUAGE", "ALL")
        viewModel.languageFilter = viewModel.preferencesHelper.getStringOrDefault("SELECTED_DISPLAY_LANGUAGE", "ENGLISH")
        val isKidTheme: Boolean = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)

        // A new adapter is created on every setData call. It must be set before the next line,
        // which reads it through homePageAdapter.
        viewModel.homePageAdapter = HomePageAdapter(this, this, isKidTheme, ConstantFunctions.sessionId)
        // The list shows the paging adapter followed by a LoaderAdapter footer that tracks its
        // load state.
        binding.recyclerView.adapter = viewModel.homePageAdapter.withLoadStateFooter(LoaderAdapter())

        // load state changes are not acted on here
        viewModel.homePageAdapter.addLoadStateListener { }

        // Loads the catalog. The adapter must already be set, because loadHomeContent submits its
        // pages into it.
        loadHomeContent(viewModel.selectedId.toString(), viewModel.typeFilter.toString(),viewModel.languageFilter.toString())

        // closeIcon reports to onClick in this activity, and rootLayout gets no click handler.
        binding.rootLayout.setOnClickListener(null)
        binding.closeIcon.setOnClickListener(this)
    }

    /**
     * Requests filtered paged content with type and language uppercased, and submits each emitted
     * page stream to the current adapter while this activity is at least started. Example: type
     * "all" and language "english" are sent as ALL and ENGLISH.
     */
    private fun loadHomeContent(slug: String, type: String, language: String) {
        viewModel.fetchFilteredHomeList(slug, type.uppercase(), language.uppercase()).observe(this) {
            viewModel.homePageAdapter.submitData(lifecycle, it)
        }
        // Scrolls back to the top right after the request is made.
        viewDataBinding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * The tile-routing code writes this for shorts, video, podcast and promo, but not for
         * live.
         */
        private var lastContentType = ""
    }
}
