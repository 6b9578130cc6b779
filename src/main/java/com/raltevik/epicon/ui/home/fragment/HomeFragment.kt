/*
 * Runs the home screen: a six-tab strip over a paged vertical list of content rows, plus Cast
 * setup, header buttons and navigation to detail, player, plans, search and profile screens.
 * setOnClick, called from onViewCreated, reads arguments and preferences, builds the tabs and
 * HomePageAdapter, then starts the first page load; later tab changes reload through loadHomePage
 * or loadPageData. Row callbacks store the picked item and request state on HomeViewModel, and
 * handleNetworkSuccess reads that state back when the matching response arrives, matched by its
 * API key. Failed calls open a retry dialog that goes through retryApiCall, and onResume and
 * onPause attach and detach the Cast session listener.
 */
package com.raltevik.epicon.ui.home.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.HomeHeaderBinding2
import com.raltevik.epicon.model.content.BannerImage
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.home.HomeResponse
import com.raltevik.epicon.model.recommendation.RecommendationResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.shorts.StoriesResponse
import com.raltevik.epicon.model.spinnerContent.SpinnerContentResponse
import com.raltevik.epicon.model.supermix.SuperMixResponse
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.customShow.CustomShowActivity
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity
import com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment.DistroEpgBottomSheetDialogFragment
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.games.GamesWebActivity
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter
import com.raltevik.epicon.ui.home.adapter.LoaderAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.bottomSheetDialogFragment.SuperMixBottomSheetDialogFragment
import com.raltevik.epicon.ui.home.viewModel.HomeViewModel
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.music.activity.MusicDetailActivity
import com.raltevik.epicon.ui.music.fragment.MusicListingFragment
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragment
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment
import com.raltevik.epicon.ui.distro_search.fragment.DistroSearchFragment
import com.raltevik.epicon.ui.explore.fragment.GenreListingFragment
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment
import com.raltevik.epicon.ui.search.fragment.SearchFragment
import com.raltevik.epicon.ui.chromecast.ChromecastDialogFactory
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.dpToPx
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.notNullFloatBoolean
import com.raltevik.epicon.utils.extensions.notNullIntBoolean
import com.raltevik.epicon.utils.extensions.setMargins
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import java.util.Locale

/**
 * Serves as the HomeItemClickListener for the list: the fragment passes itself to HomePageAdapter,
 * so the row callbacks below arrive here. It is also the click listener for the header views wired
 * at the end of setOnClick.
 */
@UnstableApi
class HomeFragment : HiltHomeBaseFragment<HomeHeaderBinding2>(), HomeItemClickListener {
    /**
     * Scoped to this fragment by viewModels(). Its fields, such as selectedContent, homeList,
     * pageIndex, spinnerPosition and isLoading, carry request state from a click handler to the
     * matching branch of handleNetworkSuccess. Each must be set before the call it belongs to is
     * made.
     */
    override val viewModel: HomeViewModel by viewModels()
    override val viewDataBinding: HomeHeaderBinding2
        get() = binding
    /**
     * Slug taken from the HOME_SLUG argument. It is read only in the kid-theme branch of the first
     * page load, where it replaces the default kids slug when it passes notNullBoolean.
     */
    private var homeSlug: String = ""
    /**
     * Value of the EXTRA_SELECTED_TAB argument, or null when that key is absent. At the end of
     * setOnClick it decides whether tab 1, tab 2 or tab 0 is selected, and one value selects
     * nothing.
     */
    private var selectedTab: String? = ""
    /**
     * Read from the IS_KID_THEME preference in setOnClick and again in onResume. It picks the kids
     * slug for each tab, the background drawable, whether the tab strip shows, and which header
     * icons are visible.
     */
    private var isKidTheme = false

    override val layoutResId: Int get() {
        return R.layout.fragment_home
    }

    /**
     * Used as the log tag in the LogWriter calls and as the screen name passed to
     * MyApplication.trackScreenView on every resume.
     */
    override val TAG: String get() {
        return "HomeFragment"
    }

    override fun onCreateView(bundle: Bundle?) {

    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments. setOnClick reads HOME_SLUG and
         * EXTRA_SELECTED_TAB from it, and both keys are optional.
         */
        fun newInstance(bundle: Bundle): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adapter callback that opens PlansActivity with no extras, using the same slide-in-right and
     * slide-out-left pair as the other NavIntent launches in this class.
     */
    override fun onLoadMore() {
        openActivity(
            NavIntent.Explicit(
                PlansActivity::class,
                null,
                false,
                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                null
            )
        )
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(serviceData: Pair<Intent, Boolean>) {

    }

    /**
     * Asks only for the permissions not yet granted. It returns at once when the fragment has no
     * activity, because the checks and the request below need one.
     */
    private fun requestPermissions() {
        activity ?: return
        // Android 13 (TIRAMISU) and newer also get the per-type media read permissions and
        // POST_NOTIFICATIONS, which do not exist below that level. Both lists share the network,
        // storage and audio-setting entries.
        val permissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) else arrayOf(
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            )
        // Each entry is checked with checkSelfPermission and kept only if it is not granted. For
        // example, if only READ_MEDIA_VIDEO and POST_NOTIFICATIONS are missing, the request holds
        // just those two.
        val permissions: MutableList<String> = ArrayList()
        for (p in permissionList) {
            val result = ContextCompat.checkSelfPermission(baseActivity, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissions.add(p)
            }
        }
        // No dialog is requested when every permission is already granted. Results go back to the
        // host activity under request code 1.
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                baseActivity,
                permissions.toTypedArray(),
                1
            )
        }
    }

    /**
     * Requires a MainActivity host and an attached fragment: the cast throws for any other host,
     * and the !! throws when activity is null. The host's player is released only when one exists.
     */
    private fun resetMainActivity() {
        val act = (activity as MainActivity?)!!
        if (act.playerManager != null) {
            act.releasePlayer()
        }
    }

    /**
     * setOnClick builds the whole view, so the tabs, adapter and listeners are set up again each
     * time the view is created.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setOnClick()
    }

    /**
     * Builds the screen in a fixed order: Cast, first-run permissions, arguments and filters,
     * theme, tabs and their listener, the list adapter, the first page load, header click
     * listeners, and finally the tab named by selectedTab. The adapter must be assigned before any
     * load, because every load's observer submits into viewModel.homePageAdapter.
     */
    override fun setOnClick() {
        with(viewDataBinding) {
            // Binds the toolbar cast button to the media route selector and gives it
            // ChromecastDialogFactory for its dialogs.
            CastButtonFactory.setUpMediaRouteButton(
                baseActivity,
                castButton
            )
            castButton.setDialogFactory(ChromecastDialogFactory())

            // CastContext is fetched only when Play Services are reported available.
            // getSharedInstance can throw ModuleUnavailableException, and any failure here leaves
            // castContext and castSession unset and shows a toast rather than crashing.
            // castSession holds the session already running, or null when there is none.
            if (ConstantFunctions.isGooglePlayServicesAvailable(baseActivity)) {
                try {
                    viewModel.castContext = CastContext.getSharedInstance(baseActivity)
                    val session = viewModel.castContext?.sessionManager?.currentCastSession
                    viewModel.castSession = session
                } catch (e: ModuleUnavailableException) {
                    baseActivity.showtoast("Google Cast initialization failed. Please ensure Google Play Services are up to date.")

                } catch (e: Exception) {
                    baseActivity.showtoast("Failed to initialize Google Cast. Please try again.")
                }
            } else {
                baseActivity.showtoast("This device is not supported for required Google Play Services")
            }
            // Runs even when Cast setup failed. onPause and onResume pass
            // viewModel.sessionManagerListener with !!, but only when castContext has a session
            // manager, because the safe call skips evaluating the argument otherwise.
            viewModel.setUpCastListener()
            // Permissions are asked only while the IS_FIRST_TIME preference is still true; see
            // requestPermissionsOnFirstRun.
            requestPermissionsOnFirstRun()
            arguments?.let {
                // When HOME_SLUG is absent, toString on the null value stores the text "null"
                // rather than an empty string.
                homeSlug = (it.getString("HOME_SLUG") as String?).toString()

                selectedTab = it.getString("EXTRA_SELECTED_TAB")
            }
            // typeFilter comes from the SELECTED_CONTENT_LANGUAGE preference (default ALL), and
            // languageFilter from SELECTED_DISPLAY_LANGUAGE (default ENGLISH). Every page load
            // below passes both.
            viewModel.typeFilter =
                viewModel.preferencesHelper.getStringOrDefault("SELECTED_CONTENT_LANGUAGE", "ALL")
            viewModel.languageFilter =
                viewModel.preferencesHelper.getStringOrDefault("SELECTED_DISPLAY_LANGUAGE", "ENGLISH")

            // The theme flag is read before the tabs and the adapter are built, because both
            // depend on it.
            isKidTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")

            // The kid theme gets its own background drawable on the root view, and the normal
            // theme gets the other one.
            if (isKidTheme) {
                viewDataBinding.root.background =
                    ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
            } else {
                viewDataBinding.root.background =
                    ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
            }

        // The six tabs are added in a fixed order, and their positions 0 to 5 are used as bare
        // numbers in onTabSelected, in the distro action (5) and in the selectedTab handling (0,
        // 1, 2). Inserting or reordering a tab means updating all of those.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.all)))

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.movies)))

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.shows)))

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.podcasts)))

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.games)))

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.distro_tv)))

            // Each selection logs a menu click event and then reloads the list for that category.
            // Only the distro tab shows the header group.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The position picks a slug for each theme. For tab 2, for example, the kid
                    // theme loads kids-shows while the normal theme loads tv-shows, both with the
                    // current type and language filters, which loadHomePage upper-cases.
                    when (tab?.position) {
                        0 -> {
                            if (isKidTheme) {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, "kids-home")
                                loadHomePage("kids-home", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            } else {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.home))
                                loadHomePage("", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            }
                            // Every category tab except distro hides the header group and removes
                            // the list's top margin.
                            setHeaderVisible(false)
                        }
                        1 -> {
                            if (isKidTheme) {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, "kids-movies")
                                loadHomePage("kids-movies", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            } else {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.movies))
                                loadHomePage("movies", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            }
                            setHeaderVisible(false)
                        }
                        2 -> {
                            if (isKidTheme) {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, "kids-shows")
                                loadHomePage("kids-shows", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            } else {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.shows))
                                loadHomePage("tv-shows", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            }
                            setHeaderVisible(false)
                        }
                        3 -> {
                            if (isKidTheme) {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, "kids-podcast")
                                loadHomePage("kids-podcast", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            } else {
                                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.podcasts))
                                loadHomePage("podcast", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            }
                            setHeaderVisible(false)
                        }
                        // The games and distro tabs do not vary with the theme.
                        4 -> {
                            ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.games))
                            loadHomePage("games", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            setHeaderVisible(false)
                        }
                        // The distro tab goes through loadPageData, which calls fetchHomeList with
                        // typeFilter as the slug and languageFilter as the category, without
                        // upper-casing them. It is the only tab that shows the header group and
                        // its 60 dp list margin.
                        5 -> {
                            ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.distro_tv))
                            loadPageData(viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
                            setHeaderVisible(true)
                        }

                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                // A tap on the tab that is already selected does not reload anything; it only logs
                // the position.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                    LogWriter.log(TAG, "Tab Reselected: ${tab?.position}")
                }
            })
            // TabLayout selects the first tab added to an empty layout, and that happens before
            // this listener exists. This select() therefore reaches onTabReselected, which only
            // logs. The first page is loaded by the explicit loadHomePage calls further down,
            // after viewModel.homePageAdapter has been assigned.
            val firstTab = tabLayout.getTabAt(0)
            firstTab?.select()

            // In the kid theme the strip is hidden, but its tabs still exist, so the programmatic
            // selects below and in the distro action still fire the listener.
            if (isKidTheme) {
                tabLayout.makeGone()
            } else {
                tabLayout.makeVisible()
            }

        // Vertical list that keeps 20 off-screen row views ready for reuse without rebinding.
        // setHasFixedSize tells RecyclerView that item changes do not change the list's own size.
        recyclerView.layoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)

        // The adapter gets this fragment for callbacks, the kid flag and the stored SESSION_ID
        // (empty when none). It is kept on the view model because the response handlers read its
        // snapshot() and call notifyItemChanged on it.
        viewModel.homePageAdapter = HomePageAdapter(
            this@HomeFragment,
            baseActivity,
            isKidTheme,
            viewModel.preferencesHelper.getStringOrDefault("SESSION_ID", "")
        )
        // The RecyclerView gets a ConcatAdapter with the paging adapter followed by a
        // LoaderAdapter footer that shows the load state. Because the footer comes after the rows,
        // a row's position is the same in both adapters, which the notifyItemChanged calls in
        // handleNetworkSuccess rely on.
        recyclerView.adapter = viewModel.homePageAdapter.withLoadStateFooter(LoaderAdapter())
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        viewModel.homePageAdapter.addLoadStateListener { }
        // First page load. In the kid theme, a passed homeSlug takes priority over kids-home. The
        // normal theme starts with the same empty slug that tab 0 uses.
        if (isKidTheme) {
            if (homeSlug.notNullBoolean()) {
                loadHomePage(
                    homeSlug,
                    viewModel.typeFilter.toString(),
                    viewModel.languageFilter.toString()
                )
            } else {
                loadHomePage(
                    "kids-home",
                    viewModel.typeFilter.toString(),
                    viewModel.languageFilter.toString()
                )
            }
        } else {
            loadHomePage("", viewModel.typeFilter.toString(), viewModel.languageFilter.toString())
        }
        }
        // The header views report to onClick. imageFour gets no listener here; only its visibility
        // is changed elsewhere.
        viewDataBinding.apply {
            loginButton.setOnClickListener(this@HomeFragment)
            signupButton.setOnClickListener(this@HomeFragment)
            imageSix.setOnClickListener(this@HomeFragment)
            imageSeven.setOnClickListener(this@HomeFragment)
            imageFive.setOnClickListener(this@HomeFragment)
            dividerBottom.setOnClickListener(this@HomeFragment)
        }
        // Maps the argument to a tab. The tv-shows value selects tab 2 and the movies value
        // selects tab 1, which fires onTabSelected and loads that category after the first load
        // above. The kids value does nothing. Any other value, null included, selects tab 0, which
        // is already selected and so only logs.
        selectedTab.let {
            when (it) {
                "www.streaming.example/tv-shows" -> {
                    val tab = binding.tabLayout.getTabAt(2)
                    tab?.select()
                }

                "www.streaming.example/movies" -> {
                    val tab = binding.tabLayout.getTabAt(1)
                    tab?.select()
                }

                "www.streaming.example/kids" -> {}
                else -> {
                    val tab = binding.tabLayout.getTabAt(0)
                    tab?.select()
                }
            }
        }
    }

    /**
     * Filters are upper-cased, so "all" becomes "ALL". Each call observes a new LiveData bound to
     * the fragment view's lifecycle. submitData replaces the adapter's paging data, and the list
     * is scrolled back to the top.
     */
    private fun loadHomePage(slug: String, typeFilter: String, languageFilter: String) {
        viewModel.fetchFilteredHomeList(
            slug,
            typeFilter.uppercase(),
            languageFilter.uppercase()
        ).observe(viewLifecycleOwner) {
            viewModel.homePageAdapter.submitData(lifecycle, it)
        }
        viewDataBinding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Toggles the tapped item in the wishlist. Without a stored SESSION_ID it shows the login
     * sheet instead. With one, it does nothing when the item ID fails notNull.
     */
    override fun onContentPositionClicked(content: Content?, position: Int, itemCount: Int) {
        if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
            content?.ID.notNull()?.let {
                // The row position, row count, trimmed ID and action are stored before the
                // request, because the wishlist branch of handleNetworkSuccess and retryApiCall
                // read them back. sectionTitle holds the content ID here, not a title.
                viewModel.pageIndex = position
                viewModel.itemCount = itemCount
                viewModel.sectionTitle = it.trim()
                val wishlistContentIds = ConstantFunctions.wishlistContentIds

                // The action follows the cached ConstantFunctions.wishlistContentIds: an ID
                // already in the cache is deleted, any other ID is added, and an empty cache
                // always means add. For example, ID " 42 " is trimmed to 42, and if the cache
                // holds 42, a delete request is sent.
                if (wishlistContentIds.isNotEmpty()) {
                    if (wishlistContentIds.contains(it.trim())) {
                        viewModel.subtitle = "delete"
                        viewModel.wishlist("delete", it.trim())
                    } else {
                        viewModel.subtitle = "add"
                        viewModel.wishlist("add", it.trim())
                    }
                } else {
                    viewModel.subtitle = "add"
                    viewModel.wishlist("add", it.trim())
                }
            }
        } else {
            LoginBottomSheetDialogFragment.newInstance(Bundle())
                .show(
                    baseActivity.supportFragmentManager,
                    "LoginBottomSheetDialogFragment"
                )
        }
    }

    /**
     * Acts only when id, rating and score all pass their checks. rating and score are stored as
     * spinnerPosition and spinnerRotation for the spinner response, and id as category for retries.
     */
    override fun onSpinnerStopped(id: String, rating: Int, score: Float) {
        if (id.notNullBoolean() && rating.notNullIntBoolean() && score.notNullFloatBoolean()) {
            viewModel.spinnerPosition = rating
            viewModel.spinnerRotation = score
            viewModel.category = id
            // The response is handled by the spinnerContent branch of handleNetworkSuccess, which
            // writes the result into the spinner row.
            viewModel.loadSpinnerContent(id)
        }
    }

    /**
     * Opens a listing screen for a tray's see-more link. It does nothing unless both catalog and
     * title pass notNull.
     */
    override fun onSeeMoreClicked(
        catalog: String,
        title: String,
        sectionType: String,
        channelCatalog: String
    ) {
        // Logs a CTA event named see more, tagged with the tray title.
        ConstantFunctions.eventClickCTA(requireContext(), "see more", title.toString())
        catalog.notNull()?.let { mCatalog ->
            title.notNull()?.let { mTitle ->
                if (sectionType == "genre") {
                    val bundle = Bundle()
                    bundle.putString("MID_PAGE_TITLE", mTitle)
                    bundle.putString("MID_PAGE_CATALOG", mCatalog)
                    openFragment(
                        Pair(
                            GenreListingFragment.newInstance(bundle),
                            true
                        ), 1
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("MID_PAGE_CATALOG", mCatalog)
                    bundle.putString("MID_PAGE_TITLE", mTitle)
                    if (sectionType == "video") {
                        bundle.putString("IS_FROM", "RETRO")
                    } else if (sectionType == "channels") {
                        bundle.putString("MID_PAGE_CATALOG", channelCatalog)
                        bundle.putString("IS_FROM", "CHANNELS")
                    } else {
                        bundle.putString("IS_FROM", "HOME")
                    }
                    openFragment(
                        Pair(
                            ExploreMidPageFragment.newInstance(bundle),
                            true
                        ), 1
                    )
                }
            }
        }
    }

    /**
     * Opens the game web screen for a tile. An empty redirectUrl stops here with a toast, before
     * anything else runs.
     */
    override fun onGameClicked(
        isPortrait: Boolean,
        redirectUrl: String,
        sectionType: String,
        content: Content?
    ) {
        if (redirectUrl.isEmpty()) {
            baseActivity.showtoast(getString(R.string.url_not_found))
            return
        }
        // The tile event needs content. A null content makes the !! throw, which is caught here,
        // so the event is skipped but the launch still goes ahead.
        try {
            ConstantFunctions.eventClickTile(
                baseActivity,
                content!!.title.toString(),
                "Homepage Tray",
                sectionType.lowercase()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Subscribers always get the game. Non-subscribers are sent to PlansActivity only when the
        // tile's free_premium is true; otherwise they also get the game, with the same isPortrait
        // and redirectUrl extras.
        if (ConstantFunctions.isUserSubscribed()) {
            val bundle = Bundle()
            bundle.putBoolean("isPortrait", isPortrait)
            bundle.putString("redirectUrl", redirectUrl)
            openActivity(
                NavIntent.Explicit(
                    GamesWebActivity::class,
                    bundle,
                    false,
                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                    null
                )
            )
        } else {
            if (content?.free_premium == true) {
                openActivity(
                    NavIntent.Explicit(
                        PlansActivity::class,
                        null,
                        false,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            } else {
                val bundle = Bundle()
                bundle.putBoolean("isPortrait", isPortrait)
                bundle.putString("redirectUrl", redirectUrl)
                openActivity(
                    NavIntent.Explicit(
                        GamesWebActivity::class,
                        bundle,
                        false,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            }
        }
    }

    /**
     * Main router for tapped tiles and banners. It checks the inputs, stores the item on the view
     * model, then branches on the lower-cased sectionType. The item may be a Content or a
     * HomeListData, depending on the row.
     */
    override fun onSectionActionClicked(
        title: String,
        url: String,
        sectionType: String,
        item: Any
    ) {
        // Casting item to Content throws for a HomeListData item. The catch means only the
        // analytics event is skipped.
        try {
            ConstantFunctions.eventClickTile(
                baseActivity,
                (item as Content).title.toString(),
                "Homepage Tray",
                sectionType.lowercase()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Nothing at all happens unless title, url and sectionType all pass notNullBoolean.
        if (title.notNullBoolean() && url.notNullBoolean() && sectionType.notNullBoolean()) {
            // A player held by MainActivity is released before navigating, except for podcast
            // tiles, which keep it. The casts require a MainActivity host.
            if ((activity as MainActivity).playerManager != null) {
                if (sectionType.lowercase() != "podcast") {
                    (activity as MainActivity).releasePlayer()
                }
            }
            // A Content item sets selectedContent and nulls homeList, a HomeListData item does the
            // reverse, and any other type nulls both. Branches that read the null field skip their
            // work.
            viewModel.selectedContent = item as? Content
            viewModel.homeList = item as? HomeListData

            when (sectionType.lowercase()) {
                "live" -> {
                    // Live streams open the player directly with the tile url and IS_FROM live,
                    // after the content is stored on MyApplication.contentDetail. Only a
                    // non-subscriber whose content has free_premium true is stopped, with a toast
                    // and PlansActivity.
                    viewModel.isLoading = false
                    viewModel.selectedContent?.let { content ->
                        if (ConstantFunctions.isUserSubscribed()) {
                            (baseActivity.applicationContext as MyApplication).contentDetail =
                                content
                            val bundle = Bundle()
                            bundle.putString("video_url", url)
                            bundle.putString("IS_FROM", "live")
                            openActivity(
                                NavIntent.Explicit(
                                    NewVideoViewActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        } else {
                            if (content.free_premium == true) {
                                baseActivity.showtoast(getString(R.string.subscribe_to_use_feature))
                                openActivity(
                                    NavIntent.Explicit(
                                        PlansActivity::class,
                                        null,
                                        false,
                                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                        null
                                    )
                                )
                            } else {
                                (baseActivity.applicationContext as MyApplication).contentDetail =
                                    content
                                val bundle = Bundle()
                                bundle.putString("video_url", url)
                                bundle.putString("IS_FROM", "live")
                                openActivity(
                                    NavIntent.Explicit(
                                        NewVideoViewActivity::class,
                                        bundle,
                                        false,
                                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                        null
                                    )
                                )
                            }
                        }
                    }
                }

                "music_playlist" -> {
                    // The title must pass notNull but is not passed on. The url becomes
                    // CONTENT_URL for MusicDetailActivity.
                    title.notNull()?.let {
                        url.notNull()?.let { catalog ->
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", catalog)
                            openActivity(
                                NavIntent.Explicit(
                                    MusicDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }
                }

                "banner" -> {
                    // Banner urls containing custom-page open CustomShowActivity with the title
                    // and slug of the stored HomeListData; these are null when the item was not a
                    // HomeListData. Other urls relaunch MainActivity with the url as the intent
                    // data.
                    if (url.contains("custom-page")) {
                        val bundle = Bundle()
                        bundle.putString("MID_PAGE_TITLE", viewModel.homeList?.title)
                        bundle.putString("CATALOG_SLUG", viewModel.homeList?.slug)
                        openActivity(
                            NavIntent.Explicit(
                                CustomShowActivity::class,
                                bundle,
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    } else {
                        // FLAG_ACTIVITY_SINGLE_TOP means that, when MainActivity is already on top
                        // of the task, the url is delivered to its onNewIntent rather than to a
                        // new instance.
                        startActivity(Intent(baseActivity, MainActivity::class.java).apply {
                            data = Uri.parse(url)
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        })
                    }
                }

                "kids_banner" -> {
                    // Switches to a kid profile after releasing the player. With no SESSION_ID the
                    // login sheet is shown. With one, a Profile is built from the stored
                    // PROFILE_ID and PROFILE_NAME, with fixed values for the remaining fields.
                    resetMainActivity()
                    if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
                        val profile = Profile(
                            viewModel.preferencesHelper.getString("PROFILE_ID"),
                            viewModel.preferencesHelper.getString("PROFILE_NAME"),
                            "",
                            "",
                            false,
                            true,
                            true
                        )

                            val account =
                                (baseActivity.applicationContext as MyApplication).userData?.user_data
                            // Uses the user data saved by the viewProfile response; if that data
                            // is missing, nothing happens. A verified PIN switches profiles
                            // straight away; otherwise SetChildPinFragment opens in CREATE_PIN
                            // mode with the profile.
                            account?.let { user ->
                                if (user.isPinVerified == true) {
                                    switchProfile(true, profile)
                                } else {
                                    val bundle = Bundle()
                                    bundle.putParcelable("PROFILE", profile)
                                    bundle.putString("IS_FROM", "CREATE_PIN")
                                    openFragment(
                                        Pair(
                                            SetChildPinFragment.newInstance(bundle),
                                            true
                                        ), 2
                                    )
                                }
                            }

                    } else {
                        showLoginSheet()
                    }
                }

                "music" -> {
                    title.notNull()?.let { mtitle ->
                        url.notNull()?.let { catalog ->
                            val bundle = Bundle()
                            bundle.putString("MID_PAGE_TITLE", mtitle)
                            bundle.putString("MUSIC_CATALOG", catalog)
                            // MUSIC_ARTIST_IMAGE receives the text of item.toString().
                            bundle.putString("MUSIC_ARTIST_IMAGE", item.toString())
                            openFragment(
                                Pair(
                                    MusicListingFragment.newInstance(bundle), true
                                ), 1
                            )
                        }
                    }
                }

                "promo" -> {
                    // The only branch here that sets isLoading to true; every other branch that
                    // sets it uses false. The play_url branch of handleNetworkSuccess reads this
                    // flag to play promo_url instead of the video url, so the flag must be set
                    // before loadPromoUrl is called with the tile title.
                    viewModel.isLoading = true
                    viewModel.loadPromoUrl(title)
                }

                "video" -> {
                    // Video, episode and continue_watching tiles all open ContentDetailActivity
                    // the same way. They pass the tile url plus CONTENT_ID and CATALOG_SLUG when
                    // both pass notNullBoolean, or HAS_CONTENT_ID_N_CATALOG_SLUG set to false when
                    // either fails.
                    viewModel.isLoading = false
                    viewModel.selectedContent?.let { content ->
                        if (content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()) {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putString("CONTENT_ID", content.ID.toString())
                            bundle.putString("CATALOG_SLUG", content.catalog_slug.toString())
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }
                }

                "distro" -> {
                    viewModel.isLoading = false
                    // Selecting tab 5 fires onTabSelected, which loads the distro page and shows
                    // the header. If tab 5 is already selected, it only logs.
                    viewDataBinding.tabLayout.getTabAt(5)?.select()
                }

                "episode" -> {
                    // Same handling as the video branch above.
                    viewModel.isLoading = false
                    viewModel.selectedContent?.let { content ->
                        if (content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()) {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putString("CONTENT_ID", content.ID.toString())
                            bundle.putString("CATALOG_SLUG", content.catalog_slug.toString())
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }
                }

                "podcast" -> {
                    viewModel.isLoading = false
                    // Podcasts need both an ID and a catalog slug; if either fails notNull,
                    // nothing opens. The player was not released for this type.
                    viewModel.selectedContent?.let { content ->
                        content.ID.notNull()?.let { id ->
                            content.catalog_slug.notNull()?.let { slug ->
                                val bundle = Bundle()
                                bundle.putString("CONTENT_URL", url)
                                bundle.putString("CONTENT_ID", id)
                                bundle.putString("CATALOG_SLUG", slug)
                                openFragment(
                                    Pair(
                                        PodcastDetailFragment.newInstance(bundle), true
                                    ), 1
                                )
                            }
                        }
                    }
                }

                "shorts" -> {
                    viewModel.isLoading = false
                    // The whole Content is passed as a Parcelable under CONTENT.
                    viewModel.selectedContent?.let {
                        val bundle = Bundle()
                        bundle.putParcelable("CONTENT", it)
                        openActivity(
                            NavIntent.Explicit(
                                ShortsActivity::class,
                                bundle,
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                }

                "continue_watching" -> {
                    viewModel.isLoading = false
                    viewModel.selectedContent?.let { content ->
                        if (content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()) {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putString("CONTENT_ID", content.ID.toString())
                            bundle.putString("CATALOG_SLUG", content.catalog_slug.toString())
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("CONTENT_URL", url)
                            bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    bundle,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }
                }

                "distro-tv" -> {
                    viewModel.isLoading = false
                    // Copies the content's episode and root fields into flat DISTRO_ extras. Any
                    // of them may be null.
                    viewModel.selectedContent?.let {
                        val bundle = Bundle()
                        bundle.putString("DISTRO_DAI", it.episodes_content?.dai)
                        bundle.putString("DISTRO_URL", it.episodes_content?.url)
                        bundle.putString("DISTRO_TITLE", it.episodes_title)
                        bundle.putString("DISTRO_DESCRIPTION", it.root_description)
                        bundle.putString("DISTRO_ID", it.ID)
                        bundle.putString("DISTRO_EPISODE_ID", it.episodes_id)
                        bundle.putString("DISTRO_CONTENT_PROVIDER", it.root_content_provider)
                        openActivity(
                            NavIntent.Explicit(
                                DistroTVActivity::class,
                                bundle,
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                }

                "distro-tv-epg" -> {
                    viewModel.isLoading = false
                    val bundle = Bundle()
                    // The content may be null here. This sheet is shown on the parent fragment
                    // manager, while the other sheets in this class use the activity's manager.
                    bundle.putParcelable("CONTENT", viewModel.selectedContent)
                    DistroEpgBottomSheetDialogFragment.newInstance(bundle)
                        .show(
                            parentFragmentManager,
                            "DistroEpgBottomSheetDialogFragment"
                        )
                }
                else -> {}
            }
        }
    }

    /**
     * Loader for the distro tab. Unlike loadHomePage, it does not upper-case its arguments. Like
     * loadHomePage, it adds a new observer on each call and scrolls to the top.
     */
    private fun loadPageData(slug: String, category: String) {
        viewModel.fetchHomeList(slug, category).observe(viewLifecycleOwner) {
            viewModel.homePageAdapter.submitData(lifecycle, it)
        }
        viewDataBinding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Single entry point for successful responses. The api string picks the branch, and a key that
     * matches none is only logged. Each branch casts serviceResult to the response type for its
     * key, so a mismatch throws ClassCastException.
     */
    override fun handleNetworkSuccess(networkSuccess: Result.Success) {
        try {
            // The response is logged as pretty JSON, with nulls kept and HTML escaping off. A
            // serialization failure is caught so the handling below still runs.
            LogWriter.log(
                TAG,
                "callName:${networkSuccess.api}, Response:" + GsonBuilder().disableHtmlEscaping()
                    .serializeNulls().setPrettyPrinting().create().toJson(networkSuccess.serviceResult)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (networkSuccess.api) {

            "https://content.example/index/pages/homepage" -> {
                val response = networkSuccess.serviceResult as HomeResponse
                // In each branch, the Signal.Idle case consumes the data and the Signal.Done case
                // handles the error. Other states are ignored.
                when (response.success.getStates()) {

                    is Signal.Idle -> {
                        // Scans the page's rows for types that need a second call, matching names
                        // while ignoring case. A spinner row triggers loadSpinnerContent with the
                        // drama category, and a shortandsweet row triggers loadStories; their
                        // responses later fill those rows in place.
                        response.data?.list?.let { homeListData ->
                            val spinnerContent =
                                homeListData.filter { it.display_type.equals(
                                    "spinner",
                                    true
                                ) }
                            if (spinnerContent.isNotEmpty()) {
                                viewModel.loadSpinnerContent("drama")
                            }
                            val storiesContent =
                                homeListData.filter { it.display_type.equals(
                                    "shortandsweet",
                                    true
                                ) }
                            if (storiesContent.isNotEmpty()) {
                                viewModel.loadStories()
                            }
                            val recommendedContent =
                                homeListData.filter { it.display_type.equals(
                                    "recommendation",
                                    true
                                ) }
                            if (recommendedContent.isNotEmpty()) {
                            }
                        }

                    }

                    is Signal.Done -> {
                        baseActivity.showSnackBar(response.message, viewDataBinding.container)
                        response.errorcode.notNull()?.let {
                            // Logout rule shared by the Done cases below: the user is logged out
                            // only when handleSessionExpired accepts the error code and
                            // ConstantFunctions.sessionId still passes notNullBoolean.
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://user-api.example/users/viewProfile" -> {
                // The profile response is stored on MyApplication.userData, where the kids_banner
                // branch reads the PIN state. The header buttons are then refreshed with the same
                // rules that onResume uses.
                val response = networkSuccess.serviceResult as RegisterResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        (baseActivity.applicationContext as MyApplication).userData = response

                        updateSubscribeButton()
                        updateUpgradeButton()
                        viewDataBinding.apply {
                            if (isKidTheme) {
                                imageFour.makeVisible()
                                imageSeven.makeVisible()
                                loginButton.makeGone()
                            } else {
                                imageFour.makeGone()
                                imageSeven.makeGone()
                            }
                        }
                        response.user_data?.profiles?.let {
                        }
                    }

                    is Signal.Done -> {
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/spinnerContent" -> {
                // Fills the spinner row with the content chosen for the spinner result. Both the
                // data case and the empty case set user_satisfaction to spinnerRotation. Nothing
                // changes while the adapter has no rows.
                val response = networkSuccess.serviceResult as SpinnerContentResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.data?.let { data ->
                            if (viewModel.homePageAdapter.snapshot().isNotEmpty()) {
                                // spinnerRotation and spinnerPosition hold the score and rating
                                // stored by onSpinnerStopped. When spinnerRotation is 0, the first
                                // row whose display_type is "spinner" (any case) is found by
                                // scanning, and only that row is updated. Otherwise
                                // spinnerPosition is used directly as the row index.
                                if (viewModel.spinnerRotation == 0f) {
                                    for (pos in 0 until viewModel.homePageAdapter.snapshot().size) {
                                        // Every presented item is cast to HomeListData, so this
                                        // assumes the list holds only HomeListData rows. The row
                                        // object's spinnerContentData is set, and
                                        // notifyItemChanged makes the adapter rebind that row.
                                        if ((viewModel.homePageAdapter.snapshot().items[pos] as HomeListData).display_type
                                                ?.lowercase(Locale.ROOT).equals("spinner", true)
                                        ) {
                                            (viewModel.homePageAdapter.snapshot().items[pos] as HomeListData).spinnerContentData = (
                                                Content(
                                                    ID = data.ID,
                                                    catalog_slug = data.catalog_slug,
                                                    url = data.url,
                                                    vertical_cover_image = data.vertical_cover_image,
                                                    user_satisfaction = viewModel.spinnerRotation
                                                )
                                            )
                                            viewModel.homePageAdapter.notifyItemChanged(pos)
                                            // The scan stops at the first spinner row, so any
                                            // later spinner rows are left unchanged.
                                            break
                                        }
                                    }
                                } else {
                                    (viewModel.homePageAdapter.snapshot().items[viewModel.spinnerPosition] as HomeListData).spinnerContentData = (
                                        Content(
                                            ID = data.ID,
                                            catalog_slug = data.catalog_slug,
                                            url = data.url,
                                            vertical_cover_image = data.vertical_cover_image,
                                            user_satisfaction = viewModel.spinnerRotation
                                        )
                                    )
                                    // spinnerPosition must be a valid row index here; a value
                                    // outside 0 until the snapshot size throws.
                                    viewModel.homePageAdapter.notifyItemChanged(viewModel.spinnerPosition)
                                }
                            }
                        } ?: run {
                            // With no data in the response, the spinner row still gets a
                            // placeholder Content with empty ID and url and a default BannerImage,
                            // which replaces any earlier result in that row.
                            if (viewModel.homePageAdapter.snapshot().isNotEmpty()) {
                                if (viewModel.spinnerRotation == 0f) {
                                    for (pos in 0 until viewModel.homePageAdapter.snapshot().size) {
                                        if ((viewModel.homePageAdapter.snapshot().items[pos] as HomeListData).display_type
                                                ?.lowercase(Locale.ROOT).equals("spinner", true)
                                        ) {
                                            (viewModel.homePageAdapter.snapshot().items[pos] as HomeListData).spinnerContentData = (
                                                Content(
                                                    ID = "",
                                                    url = "",
                                                    vertical_cover_image = BannerImage(),
                                                    user_satisfaction = viewModel.spinnerRotation
                                                )
                                            )
                                            viewModel.homePageAdapter.notifyItemChanged(pos)
                                            break
                                        }
                                    }
                                } else {
                                    (viewModel.homePageAdapter.snapshot().items[viewModel.spinnerPosition] as HomeListData).spinnerContentData = (
                                        Content(
                                            ID = "",
                                            url = "",
                                            vertical_cover_image = BannerImage(),
                                            user_satisfaction = viewModel.spinnerRotation
                                        )
                                    )
                                    viewModel.homePageAdapter.notifyItemChanged(viewModel.spinnerPosition)
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            baseActivity.showSnackBar(message, viewDataBinding.container)
                        }
                        response.errorcode.notNull()?.let { error ->
                            if (viewModel.handleSessionExpired(error) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content.example/index/pages/superMix" -> {
                // The supermix sheet is shown only for a non-empty list, together with the
                // HomeListData stored by onHomeListDataSelected. An empty or null list shows
                // nothing.
                val response = networkSuccess.serviceResult as SuperMixResponse
                when (response.success.getStates()) {

                    is Signal.Idle -> {
                        if (!response.data.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putParcelable("HOME_LIST_DATA", viewModel.homeList)
                            bundle.putSerializable("CONTENT_DETAIL_LIST", response.data)
                            SuperMixBottomSheetDialogFragment.newInstance(bundle)
                                .show(
                                    baseActivity.supportFragmentManager,
                                    ""
                                )
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/wishlist" -> {
                val response = networkSuccess.serviceResult as WishlistResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { baseActivity.showtoast(it) }
                        // On success, the message is toasted and the ConstantFunctions wishlist
                        // cache is updated with the ID and action stored by
                        // onContentPositionClicked.
                        ConstantFunctions.updateWishlistContendIds(
                            viewModel.sectionTitle.toString(),
                            viewModel.subtitle.toString()
                        )
                    }
                    is Signal.Done -> {
                        // On failure, the row at the stored pageIndex is rebound before the error
                        // message is shown.
                        viewModel.homePageAdapter.notifyItemChanged(viewModel.pageIndex)
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }

            }

            "https://content-api.example/index/pages/stories" -> {
                // Fills the first shortandsweet row with the stories from every entry in the
                // response.
                val response = networkSuccess.serviceResult as StoriesResponse
                when (response.success.getStates()) {

                    is Signal.Idle -> {
                        response.data?.list?.let { storiesList ->
                            if (viewModel.homePageAdapter.snapshot().isNotEmpty()) {
                                for (pos in 0 until viewModel.homePageAdapter.snapshot().size) {
                                    if ((viewModel.homePageAdapter.snapshot().items[pos] as HomeListData).display_type
                                            ?.lowercase(Locale.ROOT).equals("shortandsweet", true)
                                    ) {
                                        // The stories of every list entry are joined in order, and
                                        // null or empty entries add nothing. For example, entries
                                        // with 2, none and 3 stories give a 5-item list.
                                        // toMutableList copies only the list, so setting content
                                        // still changes the shared row object.
                                        val list = arrayListOf<Content>()
                                        for (position in 0 until storiesList.size) {
                                            storiesList[position].stories?.run {
                                                if (this.isNotEmpty()) {
                                                    list.addAll(this)
                                                }
                                            }
                                        }
                                        (viewModel.homePageAdapter.snapshot().items.toMutableList()[pos] as HomeListData).content = (
                                            list
                                        )
                                        // Only the first matching row is filled; the loop stops
                                        // there.
                                        viewModel.homePageAdapter.notifyItemChanged(pos)
                                        break
                                    }
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://contentapiprod-njsapi.epicon.in/index/v2Content/recommendation" -> {
                val response = networkSuccess.serviceResult as RecommendationResponse
                when (response.success.getStates()) {

                    is Signal.Idle -> {
                        response.contents?.let { recommendationList ->
                            if (viewModel.homePageAdapter.snapshot().isNotEmpty()) {
                                for (pos in 0 until viewModel.homePageAdapter.snapshot().size) {
                                    if ((viewModel.homePageAdapter.snapshot().items[pos] as HomeListData).display_type
                                            ?.lowercase(Locale.ROOT).equals("recommendation", true)
                                    ) {
                                        // The first recommendation row's content becomes a new
                                        // list of the returned contents. An empty result leaves
                                        // that row with an empty list.
                                        val list = arrayListOf<Content>()
                                        if (recommendationList.isNotEmpty()) {
                                            list.addAll(recommendationList)
                                        }
                                        (viewModel.homePageAdapter.snapshot().items.toMutableList()[pos] as HomeListData).content = (
                                            list
                                        )
                                        viewModel.homePageAdapter.notifyItemChanged(pos)
                                        break
                                    }
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/play_url" -> {
                // Plays the url returned for the selected content. isLoading, set by the section
                // router, picks the source: promo_url when true, otherwise video_url, with
                // play_url used when video_url fails notNull. Nothing plays when the chosen url
                // fails notNull or no content is selected.
                val response = networkSuccess.serviceResult as PlayUrlResponse
                when (response.success.getStates()) {

                    is Signal.Idle -> {
                        response.url?.let { urlDetails ->
                            if (viewModel.isLoading) {
                                urlDetails.promo_url.notNull()?.let { promoUrl ->
                                    viewModel.selectedContent?.let { content ->
                                        if (((viewModel.castSession != null && (viewModel.castSession!!.isConnected || viewModel.castSession!!.isConnecting)))) {
                                            // Runs when a Cast session is connected or still
                                            // connecting, and sends the media to the receiver
                                            // instead of opening the local player. Title,
                                            // description and cover fall back to empty text when
                                            // the content lacks them.
                                            var title = ""
                                            var description = ""
                                            var cover = ""
                                            var language: String? = ""
                                            title =
                                                content.title.notNull() ?: title
                                            description =
                                                content.short_description.notNull() ?: description

                                            cover =
                                                content.cover_image?.original.notNull() ?: cover

                                            // Only the first subtitle is considered, and only when
                                            // its lang equals English, ignoring case; then its
                                            // file is sent with the media. In every other case the
                                            // subtitle value stays an empty string.
                                            if (response.subtitles != null && response.subtitles?.isNotEmpty() == true) {
                                                if (response.subtitles!!.size > 0) {
                                                    val subtitle =
                                                        response.subtitles!![0] // Get the first subtitle
                                                    if (subtitle.lang.equals("English", true)) {
                                                        language = subtitle.file
                                                    }
                                                }
                                            }
                                            // Loads the promo on the receiver and switches the
                                            // playback location to REMOTE. If the view model's
                                            // playbackState is PLAYING or PAUSED, play is also
                                            // sent to the session's remote media client.
                                            viewModel.loadRemoteMedia(
                                                title,
                                                description,
                                                cover,
                                                promoUrl,
                                                language
                                            )
                                            viewModel.updatePlaybackLocation(
                                                BaseViewModel.PlaybackLocation.REMOTE
                                            )
                                            if (viewModel.castSession == null) {
                                                return
                                            }
                                            if ((viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING) || (viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED)) {
                                                val remoteMediaClient: RemoteMediaClient? =
                                                    viewModel.castSession?.remoteMediaClient
                                                remoteMediaClient?.play()
                                            }
                                        } else {
                                            (baseActivity.applicationContext as MyApplication).contentDetail =
                                                content
                                            // Without a Cast session, the content is stored on
                                            // MyApplication.contentDetail and NewVideoViewActivity
                                            // opens with the promo url. Unlike the video and
                                            // episode paths, this path adds no IS_FROM or subtitle
                                            // extras.
                                            val bundle = Bundle()
                                            bundle.putString("video_url", promoUrl)
                                            openActivity(
                                                NavIntent.Explicit(
                                                    NewVideoViewActivity::class,
                                                    bundle,
                                                    false,
                                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                                    null
                                                )
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Video path, used when isLoading is false. It has the same split
                                // between Cast and local playback as the promo path.
                                val videoUrl = urlDetails.video_url.notNull()
                                // A null result here falls through to the play_url handling below
                                videoUrl?.let {
                                    viewModel.selectedContent?.let { content ->
                                        if (((viewModel.castSession != null && (viewModel.castSession!!.isConnected || viewModel.castSession!!.isConnecting)))) {
                                            var title = ""
                                            var description = ""
                                            var cover = ""
                                            var language: String? = ""
                                            title = content.title.notNull() ?: title
                                            description =
                                                content.short_description.notNull() ?: description

                                            cover =
                                                content.cover_image?.original.notNull() ?: cover

                                            if (response.subtitles != null && response.subtitles?.isNotEmpty() == true) {
                                                if (response.subtitles!!.size > 0) {
                                                    val subtitle =
                                                        response.subtitles!![0] // Get the first subtitle
                                                    if (subtitle.lang.equals("English", true)) {
                                                        language = subtitle.file
                                                    }
                                                }
                                            }
                                            viewModel.loadRemoteMedia(
                                                title,
                                                description,
                                                cover,
                                                videoUrl,
                                                language
                                            )

                                            viewModel.updatePlaybackLocation(
                                                BaseViewModel.PlaybackLocation.REMOTE
                                            )
                                            if (viewModel.castSession == null) {
                                                return
                                            }
                                            if ((viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING) || (viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED)) {
                                                val remoteMediaClient: RemoteMediaClient? =
                                                    viewModel.castSession?.remoteMediaClient
                                                remoteMediaClient?.play()
                                            } else {
                                                Unit
                                            }
                                        } else {
                                            (baseActivity.applicationContext as MyApplication).contentDetail =
                                                content
                                            // The local player for videos gets IS_FROM video, the
                                            // full subtitle list and the saved position.
                                            // USER_DURATION is parsed from the text of
                                            // content.user_duration: a value of 125 becomes 125.0,
                                            // while null, whose text is "null", or any non-numeric
                                            // text gives 0.
                                            val bundle = Bundle()
                                            bundle.putString("video_url", videoUrl)
                                            bundle.putString("IS_FROM", "video")
                                            bundle.putParcelableArrayList(
                                                "SUBTITLE_LIST",
                                                response.subtitles
                                            )
                                            bundle.putFloat(
                                                "USER_DURATION",
                                                content.user_duration.toString().toFloatOrNull() ?: 0f
                                            )
                                            openActivity(
                                                NavIntent.Explicit(
                                                    NewVideoViewActivity::class,
                                                    bundle,
                                                    false,
                                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                                    null
                                                )
                                            )
                                        }
                                    }
                                } ?: run {
                                    // Episode path. The local player gets IS_FROM episode, but no
                                    // subtitle list and no saved position.
                                    urlDetails.play_url.notNull()?.let { episodeUrl ->
                                        viewModel.selectedContent?.let { content ->
                                            if (((viewModel.castSession != null && (viewModel.castSession!!.isConnected || viewModel.castSession!!.isConnecting)))) {
                                                var title = ""
                                                var description = ""
                                                var cover = ""
                                                var language: String? = ""
                                                title = content.title.notNull() ?: title
                                                description =
                                                    content.short_description.notNull() ?: description

                                                cover =
                                                    content.cover_image?.original.notNull() ?: cover
                                                if (response.subtitles != null && response.subtitles?.isNotEmpty() == true) {
                                                    if (response.subtitles!!.size > 0) {
                                                        val subtitle =
                                                            response.subtitles!![0] // Get the first subtitle
                                                        if (subtitle.lang.equals("English", true)) {
                                                            language = subtitle.file
                                                        }
                                                    }
                                                }

                                                viewModel.loadRemoteMedia(
                                                    title,
                                                    description,
                                                    cover,
                                                    episodeUrl,
                                                    language
                                                )

                                                viewModel.updatePlaybackLocation(
                                                    BaseViewModel.PlaybackLocation.REMOTE
                                                )
                                                if (viewModel.castSession == null) {
                                                    return
                                                }
                                                if ((viewModel.playbackState == BaseViewModel.PlaybackState.PLAYING) || (viewModel.playbackState == BaseViewModel.PlaybackState.PAUSED)) {
                                                    val remoteMediaClient: RemoteMediaClient? =
                                                        viewModel.castSession?.remoteMediaClient
                                                    remoteMediaClient?.play()
                                                }
                                            } else {
                                                (baseActivity.applicationContext as MyApplication).contentDetail =
                                                    content
                                                val bundle = Bundle()
                                                bundle.putString("video_url", episodeUrl)
                                                bundle.putString("IS_FROM", "episode")
                                                openActivity(
                                                    NavIntent.Explicit(
                                                        NewVideoViewActivity::class,
                                                        bundle,
                                                        false,
                                                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                                        null
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.container)
                        }
                        response.errorcode.notNull()?.let {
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

    /**
     * Every failed call shows the shared noInternetDialog and rewires its two actions.
     * setOnClickListener replaces the previous listener, so the retry action targets the api of
     * the latest failure.
     */
    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${exception.api}, NetworkException: ${exception.error}")
        val dialog = noInternetDialog
        dialog.show()
        // Opens the downloads screen, then closes the dialog.
        dialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads).setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            openFragment(
                Pair(
                    DownloadsActivity.newInstance(Bundle()),
                    true
                ), 2
            )
            dialog.dismiss()
        }
        dialog.findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry).setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()
            // The dialog is closed first. The profile is then reloaded on every retry, before the
            // failed call is retried by its key.
            retryApiCall("https://userapiprod-njsapi.epicon.in/users/viewProfile")
            retryApiCall(exception.api)
        }
    }

    /** callName is the name EpicAPI gives a call that failed. */
    private fun retryApiCall(callName: String) {
        // Reissues a failed call by matching its key; a key that matches none of the cases does
        // nothing. Each case reuses the state stored when the call was first made.
        when (callName) {
            "https://userapiprod-njsapi.epicon.in/users/viewProfile" -> viewModel.viewProfile()
            "https://contentapi.streaming.example/index/pages/homepage" -> {
                // The home page is reloaded with selectedId as the slug, but only when selectedId
                // or typeFilter passes notNullBoolean.
                if ((viewModel.selectedId.notNullBoolean()) || (viewModel.typeFilter.notNullBoolean())) {
                    loadHomePage(
                        viewModel.selectedId.toString(),
                        viewModel.typeFilter.toString(),
                        viewModel.languageFilter.toString()
                    )
                }
            }

            "https://contentapiprod-njsapi.epicon.in/index/pages/spinnerContent" ->
                viewModel.category.notNull()?.let { viewModel.loadSpinnerContent(it) }
            "https://catalog.example/index/pages/superMix" -> viewModel.loadSuperMix()
            "https://api.example/index/pages/wishlist" -> {
                // Resends the last wishlist action only when both the stored action (subtitle) and
                // the stored ID (sectionTitle) are set. The arguments follow the same
                // action-then-ID order used by onContentPositionClicked.
                if (viewModel.subtitle
                        .notNullBoolean() && viewModel.sectionTitle
                        .notNullBoolean()
                ) viewModel.wishlist(
                    viewModel.subtitle.toString(),
                    viewModel.sectionTitle.toString()
                )
            }

            "https://content.example/index/pages/stories" -> viewModel.loadStories()
        }
    }

    /**
     * The row must be stored before loadSuperMix is called, because the superMix branch of
     * handleNetworkSuccess puts viewModel.homeList into the sheet. A later onSectionActionClicked
     * overwrites homeList.
     */
    override fun onHomeListDataSelected(data: HomeListData) {
        viewModel.homeList = data
        viewModel.loadSuperMix()
    }

    /**
     * Releases the view model's player before the fragment is destroyed.
     */
    override fun onDestroy() {
        viewModel.releasePlayer()
        super.onDestroy()
    }

    /**
     * The Cast listener is removed while the fragment is paused and added back in onResume, so
     * session events arrive only between those two calls. The view model's player is paused as
     * well.
     */
    override fun onPause() {
        super.onPause()
        viewModel.castContext?.sessionManager
            ?.removeSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
        viewModel.pausePlayer()
    }

    /**
     * Refreshes state that may change while the fragment is away: the Cast listener and playback
     * location, the profile, the type filter, the theme flag, the header buttons, screen tracking
     * and the stories row.
     */
    override fun onResume() {
        super.onResume()
        viewModel.castContext?.sessionManager
            ?.addSessionManagerListener(viewModel.sessionManagerListener!!, CastSession::class.java)
        // Playback is set to REMOTE only for a connected session. A session that is still
        // connecting, or no session at all, gives LOCAL.
        if (viewModel.castSession != null) {
            if (viewModel.castSession?.isConnected == true) {
                viewModel.updatePlaybackLocation(
                    BaseViewModel.PlaybackLocation.REMOTE
                )
            } else {
                viewModel.updatePlaybackLocation(
                    BaseViewModel.PlaybackLocation.LOCAL
                )
            }
        } else {
            viewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.LOCAL)
        }
        try {
            // The profile reload is posted to the main thread and runs 2000 ms after resume. Its
            // response updates userData and the header buttons in the viewProfile branch.
            Handler(Looper.getMainLooper()).postDelayed({ viewModel.viewProfile() }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // typeFilter and the theme flag are read again, so the next tab change uses the current
        // preference values. profileName is filled from the SESSION_ID preference.
        viewModel.typeFilter = viewModel.preferencesHelper.getStringOrDefault(
            "SELECTED_CONTENT_LANGUAGE", "ALL"
        )
        isKidTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")

        viewModel.profileName = viewModel.preferencesHelper.getStringOrDefault(
            "SESSION_ID", ""
        )

        updateSubscribeButton()
        updateUpgradeButton()

        // Same visibility rule as the viewProfile branch: the kid theme shows imageFour and
        // imageSeven and hides the login button.
        if (isKidTheme) {
            viewDataBinding.apply {
                imageFour.makeVisible()
                imageSeven.makeVisible()
                loginButton.makeGone()
            }
        } else {
            viewDataBinding.apply {
                imageFour.makeGone()
                imageSeven.makeGone()
            }
        }

        MyApplication.trackScreenView(TAG)
        // Requests stories on every resume. The stories branch then refills the shortandsweet row,
        // if one is presented.
        viewModel.loadStories()
    }

    /**
     * Sets loginButton visibility. The first ConstantFunctions check hides the button outright;
     * only when that check fails does showSubBtn decide between visible and gone.
     */
    private fun updateSubscribeButton() {
        viewDataBinding.apply {
            if (ConstantFunctions.isSubscribedMondiaUser()) {
                loginButton.makeGone()
            } else if (ConstantFunctions.showSubBtn()) {
                loginButton.makeVisible()
            } else {
                loginButton.makeGone()
            }
        }
    }

    /**
     * signupButton follows the same pattern, but also stays hidden while the view model's
     * isKidTheme is true. This reads the view model's flag, not this fragment's field.
     */
    private fun updateUpgradeButton() {
        viewDataBinding.apply {
            if (ConstantFunctions.isSubscribedMondiaUser()) {
                signupButton.makeGone()
            } else if (ConstantFunctions.upgradeVisibility() && !viewModel.isKidTheme) {
                signupButton.makeVisible()
            } else {
                signupButton.makeGone()
            }
        }
    }

    /**
     * Header click router. The keyboard is hidden and ConstantFunctions.isDoubleClick is called
     * with the view before the target is matched.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        viewDataBinding.run {
            when (view) {
                imageFive -> {}

                // The bottom divider opens the distro search screen.
                dividerBottom -> {
                    openFragment(
                        Pair(
                            DistroSearchFragment.newInstance(Bundle()),
                            true
                        ), 3
                    )
                }

                // Opens PlansActivity, then logs a subscription click event.
                loginButton -> {
                    openActivity(
                        NavIntent.Explicit(
                            PlansActivity::class,
                            null,
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                    ConstantFunctions.eventClickSubscription(requireContext(), "subscription", "")
                }

                // Subscribers get the upgrade sheet; everyone else goes to PlansActivity.
                signupButton -> {
                    if (ConstantFunctions.isUserSubscribed()) {
                        UpgradePlanBottomSheetDialogFragment.newInstance(Bundle())
                            .show(baseActivity.supportFragmentManager, "")
                    } else {
                        openActivity(
                            NavIntent.Explicit(
                                PlansActivity::class,
                                null,
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                }

                imageSix -> openFragment(
                    Pair(
                        ManageProfileFragment.newInstance(Bundle()),
                        true
                    ), 2)
                imageSeven -> openFragment(
                    Pair(
                        SearchFragment.newInstance(Bundle()),
                        true
                    ), 2)
            }
        }
    }

    /**
     * The header group and a 60 dp top margin on the list are shown together, so rows start below
     * the header when it is visible. Hiding the header resets all of the list's margins to 0.
     */
    private fun setHeaderVisible(visible: Boolean) {
        viewDataBinding.apply {
            if (visible) {
                groupContent.makeVisible()
                viewDataBinding.recyclerView.setMargins(0, 60.dpToPx(), 0, 0)
            } else {
                groupContent.makeGone()
                viewDataBinding.recyclerView.setMargins(0, 0, 0, 0)
            }
        }
    }

    private fun showLoginSheet() {
        LoginBottomSheetDialogFragment.newInstance(Bundle())
            .show(baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment")
    }

    /**
     * Logs which account type is being switched to, saves the target profile and theme, and
     * restarts MainActivity in a cleared task, so its screens are rebuilt from the new preference
     * values.
     */
    private fun switchProfile(isKid: Boolean, profile: Profile) {
        if (isKid) {
            ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.switching_to_Kid_Account))
        } else {
            ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.switching_to_adult_Account))
        }
        // The preferences are written before the restart, because the new activity's screens read
        // them when they are created.
        viewModel.preferencesHelper.putBoolean2("IS_KID_THEME", isKid)
        viewModel.preferencesHelper.putString2("PROFILE_ID", profile.id)
        viewModel.preferencesHelper.putString2("PROFILE_NAME", profile.name)
        openActivity(
            NavIntent.Explicit(
                MainActivity::class,
                null,
                true,
                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    /**
     * IS_FIRST_TIME defaults to true, so the first run asks once. The flag is set to false right
     * after the request, whatever the user answers, and later calls do nothing.
     */
    private fun requestPermissionsOnFirstRun() {
        if (viewModel.preferencesHelper.getBoolean2("IS_FIRST_TIME", true)) {
            requestPermissions()
            viewModel.preferencesHelper.putBoolean2("IS_FIRST_TIME", false)
        }
    }

}
