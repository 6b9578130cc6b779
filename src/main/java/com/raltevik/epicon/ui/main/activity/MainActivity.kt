/*
 * Runs the app's main screen: a bottom navigation bar that swaps fragments in one frame, a
 * deep-link router, a mini audio player, and in-app update checks. onCreated calls setData, which
 * does several things in order: it starts a remote-config fetch for shortcuts and payment flags,
 * styles the five tabs for the kid or normal theme, opens the home fragment, routes any pending
 * link, and then checks the app version. handleDeepLink matches the link text in a fixed order and
 * either opens a screen at once or asks the view model for data; those replies come back through
 * handleNetworkSuccess, keyed by the API string. Playback state is shared by season, exoPlayer,
 * playerManager, the two player views and the ready flag. startPlayer must run before episode
 * selection or the player buttons, because it fills season, playerView and audioPlayerView.
 */
package com.raltevik.epicon.ui.main.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.HomeBottomNavBinding
import com.raltevik.epicon.model.appShortcuts.AppShortcuts
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.distrotv.DistroTvResponse
import com.raltevik.epicon.download.Download
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.customShow.CustomShowActivity
import com.raltevik.epicon.ui.distro_search.fragment.DistroSearchFragment
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.explore.fragment.ExploreFragment
import com.raltevik.epicon.ui.exoplayer.manager.OnMediaItemCreatedListener
import com.raltevik.epicon.ui.exoplayer.manager.PlayerListener
import com.raltevik.epicon.ui.exoplayer.manager.PlayerManager
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.home.fragment.HomeFragment
import com.raltevik.epicon.ui.home.fragment.SpotLightNewFragment
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.MainDestination
import com.raltevik.epicon.ui.main.viewModel.MainViewModel
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment
import com.raltevik.epicon.ui.pageBlocker.dialogFragment.PageBlockerDialogFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.podcast.service.AudioPlayerService
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment
import com.raltevik.epicon.ui.search.fragment.SearchFragment
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment
import com.raltevik.epicon.utils.Logging
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.Constants
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.goBack
import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.setMargins
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Acts as the PlayerManager listener, which receives players through attachPlayer, and as a Media3
 * Player.Listener, which gets state changes through onPlayerStateChanged. View clicks from both
 * player control bars come back through onClick.
 */
@UnstableApi
class MainActivity : MainActivityBase<HomeBottomNavBinding>(), PlayerListener, Player.Listener {

    /**
     * Assigned at the start of setData, before the asynchronous fetch is started.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Read from the IS_KID_THEME preference in setData. It selects tab labels and tab targets, and
     * it turns handleDeepLink into a no-op while true. Only this class can change it.
     */
    var isKidTheme: Boolean = false
        private set
    /**
     * Null until startPlayer looks up the mAudioPlayer view. The service connection,
     * releasePlayer, onPlayerStateChanged and attachStopCloseListeners dereference it with !!, so
     * they depend on startPlayer having run.
     */
    var audioPlayerView: PlayerView? = null
        private set
    /**
     * Filled either by the bound audio service or by the attachPlayer callback. Whichever arrives
     * last wins, and the player controls act on that player.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Holds the last PodcastDetailFragment created here. showEpisodeInfo, openListenFragment and
     * the podcast deep link each replace it. startPlayer reads its startTime as the playback
     * start.
     */
    private lateinit var podcastFragment: PodcastDetailFragment
    /**
     * The PlayerManager singleton taken in startPlayer or onCreated. releasePlayer and onDestroy
     * clear it together with PlayerManager.current.
     */
    var playerManager: PlayerManager? = null
        private set
    /**
     * The video-style player view found in startPlayer. Its controller is enabled only for seasons
     * that have episodes.
     */
    private lateinit var playerView: PlayerView
    /**
     * The season currently loaded into the player, set only by startPlayer. selectEpisode and
     * setupPlayerControls check isInitialized first; onClick reads it directly.
     */
    lateinit var season: Season
    /**
     * Kept so that selectEpisode can restart the player with the same visibility it was last
     * started with.
     */
    private var playerVisible: Boolean = false
    /**
     * Episode index taken from the player's window index in onCreated. onClick uses it for the
     * login and subscription check, and setupPlayerControls uses it when the season changes.
     */
    private var currentEpisodeIndex = 0
    /**
     * The episode index last selected or shown. releasePlayer resets it to 0.
     */
    private var selectedEpisodeIndex = 0
    private var controlsAttached = false
    /**
     * Set when the play button is pressed, before any login or subscription check.
     */
    private var playRequested = false
    /**
     * Becomes true when a player is bound, either through the service connection or through
     * attachPlayer, and false on service disconnect. With it false, the play button only wires
     * stop and close listeners instead of resuming playback.
     */
    private var playerReady = false
    /**
     * The download whose cover image is shown when the audio service connects. If it is null, the
     * !! inside that try block throws and the thumbnail is left as it was.
     */
    var download: Download? = null
        private set
    /**
     * Created in checkAppVersion. The update-request methods use it with !!, so they must run
     * after that call.
     */
    private var appUpdateManager: AppUpdateManager? = null
    override val viewModel: MainViewModel by viewModels()
    private var audioService: AudioPlayerService? = null
    /**
     * Last path segment of a story link. It is also stored under STORY_SHORT_CODE and passed on to
     * ShortsActivity.
     */
    private var storyShortCode: String = String()
    /**
     * The data URI of the launching intent, taken in setData only while this field is still empty.
     * onNewIntent overwrites it whenever the new intent carries data.
     */
    private var pendingDeepLink: String = String()
    /**
     * The window index recorded at each playback state change.
     */
    private var lastWindowIndex = -1

    /**
     * Used both as the log tag and as the screen name reported from onResume.
     */
    override val TAG: String
        get() = "MainActivity"

    override val layoutResId: Int get() = R.layout.activity_main

    /**
     * Casts the base binding to this screen's generated binding type. Every view lookup goes
     * through it.
     */
    override val viewDataBinding: HomeBottomNavBinding
        get() = binding as HomeBottomNavBinding

    /**
     * When AudioPlayerService binds, this takes the service's player, attaches it to both player
     * views, starts playback and loads the download cover as the mini-player thumbnail.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The binder must be the service's LocalBinder; any other binder type fails this cast.
            val binderL = binder as AudioPlayerService.LocalBinder
            audioService = binderL.getService()
            exoPlayer = audioService!!.getPlayer()
            // playerView is lateinit and audioPlayerView is nullable, so both must already have
            // been set by startPlayer when the connection arrives.
            playerView.player = exoPlayer
            audioPlayerView!!.player = exoPlayer
            playerReady = true
            // Playback is started through the service and also by setting playWhenReady on the
            // player itself.
            audioService!!.play()
            exoPlayer!!.playWhenReady = true

            // Glide crops the cover to rounded corners with a radius of 20 pixels.
            val options = RequestOptions().transform(RoundedCorners(20))
            // Catches both a null download and Glide errors, so a failed load only prints the
            // stack trace.
            try {
                Glide.with(this@MainActivity)
                    .load(download!!.coverImageDownloaded)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(viewDataBinding.miniPlayer.findViewById<ImageView>(R.id.ivThumbnailP))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Only clears the ready flag. The exoPlayer reference and the views keep the old player.
        override fun onServiceDisconnected(name: ComponentName) {
            playerReady = false
        }
    }

    /**
     * Builds the screen state in this order: remote config (asynchronous), tab-extra routing, tab
     * styling and the tab listener, the initial home fragment, then either the pending link or the
     * page blocker, the version check, and finally the Branch identity.
     */
    override fun setData() {
        // Initialize Firebase Remote Config
        remoteConfig = Firebase.remoteConfig
        // Set Remote Config settings
        val configSettings = remoteConfigSettings { fetchTimeoutInSeconds = 0 }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The completion listener runs later, so shortcuts and payment flags are applied after the
        // rest of setData has finished. A failed fetch leaves both untouched.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The "config" key holds JSON text whose fields feed both the shortcut setup and
                // the payment setup.
                val rcdata = FirebaseRemoteConfig.getInstance().getString("config").notNull()
                rcdata?.let { data ->
                    val jsonObject = JSONObject(data)
                    setupAppShortcuts(jsonObject)
                    setupPaymentOptions(jsonObject)
                }
            }
        }

        // The theme has to be known before the tab extra is routed, because handleDeepLink ignores
        // every link in kid theme.
        isKidTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")
        intent?.let {
            // The selected-tab extra is stored as homeSlug, routed as a link, and later put into
            // the initial home fragment's bundle.
            viewModel.homeSlug = it.getStringExtra("EXTRA_SELECTED_TAB")
            viewModel.homeSlug?.let { dLink ->
                handleDeepLink(dLink, false, isKidTheme)
            }
        }

        val binding = viewDataBinding
        isKidTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")
        // Both themes keep the same five menu ids and only change the icons and titles. The
        // selection listener therefore branches on isKidTheme to decide what each id opens.
        if (isKidTheme) {
            binding.bottomNavigation.menu.findItem(R.id.navigation_home).setVisible(true)
                .setIcon(R.drawable.home_icon_selector)

            binding.bottomNavigation.menu.findItem(R.id.navigation_premium).setVisible(true)
                .setIcon(R.drawable.kids_movies_icon_selector)
                .setTitle(resources.getString(R.string.movies))

            binding.bottomNavigation.menu.findItem(R.id.navigation_explore).setVisible(true)
                .setIcon(R.drawable.kids_shows_icon_selector)
                .setTitle(resources.getString(R.string.shows))
            binding.bottomNavigation.menu.findItem(R.id.navigation_search).setVisible(true)
                .setIcon(R.drawable.kids_podcast_icon_selector)
                .setTitle(resources.getString(R.string.podcasts))

            binding.bottomNavigation.menu.findItem(R.id.navigation_spotlight).setVisible(true)
                .setIcon(R.drawable.kids_games_icon_selector)
                .setTitle(resources.getString(R.string.games))

        } else {

            binding.bottomNavigation.menu.findItem(R.id.navigation_home).setVisible(true)
                .setIcon(R.drawable.home_icon_selector)

            binding.bottomNavigation.menu.findItem(R.id.navigation_premium).setVisible(true)
                .setIcon(R.drawable.premium_icon_selector)
                .setTitle(resources.getString(R.string.premium))

            binding.bottomNavigation.menu.findItem(R.id.navigation_explore).setVisible(true)
                .setIcon(R.drawable.category_icon_selector)
                .setTitle(resources.getString(R.string.explore))
            binding.bottomNavigation.menu.findItem(R.id.navigation_search).setVisible(true)
                .setIcon(R.drawable.search_icon_selector)
                .setTitle(resources.getString(R.string.search))
            binding.bottomNavigation.menu.findItem(R.id.navigation_spotlight).setVisible(true)
                .setIcon(R.drawable.shots_icon_selector)
                .setTitle(resources.getString(R.string.hot_new))

        }

        // Each branch logs a menu-click event and opens a fragment. In the normal theme a tab is
        // skipped if the frame already shows that fragment type. In kid theme a new HomeFragment
        // with a tab-specific HOME_SLUG is opened on every tap. Returning true lets the item be
        // shown as selected; unknown ids return false.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.frame_layout)
                    // Only the normal theme checks the current fragment type. Tapping the kid Home
                    // tab again always builds a new fragment.
                    if (!isKidTheme) {
                        if (fragment !is HomeFragment) {
                            ConstantFunctions.clickMenuEvent(
                                this@MainActivity,
                                EventCategory.CLICK_MENU.category, getString(R.string.home)
                            )
                            openFragment(Pair(HomeFragment.newInstance(Bundle()), true), 2)
                        }
                    } else {
                        ConstantFunctions.clickMenuEvent(
                            this@MainActivity,
                            EventCategory.CLICK_MENU.category, "kids-home"
                        )
                        openFragment(
                            Pair(
                                HomeFragment.newInstance(Bundle().apply {
                                    // Every kid tab opens the same HomeFragment class; only this
                                    // HOME_SLUG value tells the tabs apart.
                                    putString("HOME_SLUG", "kids-home")
                                }), true
                            ), 2
                        )
                    }
                    true
                }

                R.id.navigation_premium -> {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.frame_layout)
                    if (!isKidTheme) {
                        if (fragment !is PremiumFragment) {
                            ConstantFunctions.clickMenuEvent(
                                this@MainActivity,
                                EventCategory.CLICK_MENU.category,
                                getString(R.string.premium)
                            )
                            openFragment(Pair(PremiumFragment.newInstance(Bundle()), true), 2)
                        }
                    } else {
                        ConstantFunctions.clickMenuEvent(
                            this@MainActivity,
                            EventCategory.CLICK_MENU.category, "kids-movies"
                        )
                        openFragment(
                            Pair(
                                HomeFragment.newInstance(Bundle().apply {
                                    putString("HOME_SLUG", "kids-movies")
                                }), true
                            ), 2
                        )
                    }
                    true
                }

                R.id.navigation_explore -> {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.frame_layout)
                    if (!isKidTheme) {
                        if (fragment !is ExploreFragment) {
                            ConstantFunctions.clickMenuEvent(
                                this@MainActivity,
                                EventCategory.CLICK_MENU.category, getString(R.string.explore)
                            )
                            openFragment(Pair(ExploreFragment.newInstance(Bundle()), true), 2)
                        }
                    } else {
                        ConstantFunctions.clickMenuEvent(
                            this@MainActivity,
                            EventCategory.CLICK_MENU.category, "kids-show"
                        )
                        openFragment(
                            Pair(
                                HomeFragment.newInstance(Bundle().apply {
                                    putString("HOME_SLUG", "kids-shows")
                                }), true
                            ), 2
                        )
                    }
                    true
                }

                R.id.navigation_search -> {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.frame_layout)
                    if (!isKidTheme) {
                        if (fragment !is SearchFragment) {
                            ConstantFunctions.clickMenuEvent(
                                this@MainActivity,
                                EventCategory.CLICK_MENU.category, getString(R.string.search)
                            )

                            openFragment(Pair(SearchFragment.newInstance(Bundle()), true), 2)
                        }
                    } else {
                        ConstantFunctions.clickMenuEvent(
                            this@MainActivity,
                            EventCategory.CLICK_MENU.category, "kids-podcast"
                        )
                        openFragment(
                            Pair(
                                HomeFragment.newInstance(Bundle().apply {
                                    putString("HOME_SLUG", "kids-podcast")
                                }), true
                            ), 2
                        )
                    }
                    true
                }

                R.id.navigation_spotlight -> {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.frame_layout)
                    if (!isKidTheme) {
                        if (fragment !is SpotLightNewFragment) {
                            ConstantFunctions.clickMenuEvent(
                                this@MainActivity,
                                EventCategory.CLICK_MENU.category, getString(R.string.spotlight)
                            )
                            openFragment(
                                Pair(SpotLightNewFragment.newInstance(Bundle()), true),
                                2
                            )
                        }
                    } else {
                        ConstantFunctions.clickMenuEvent(
                            this@MainActivity,
                            EventCategory.CLICK_MENU.category, "kids-games"
                        )
                        openFragment(
                            Pair(
                                HomeFragment.newInstance(Bundle().apply {
                                    putString("HOME_SLUG", "games")
                                }), true
                            ), 2
                        )
                    }
                    true
                }

                else -> false
            }
        }
        // Opened on every setData call and carries the selected-tab extra, so the home page can
        // react to the slug it was launched with.
        openFragment(Pair(HomeFragment.newInstance(Bundle().apply {
            putString("EXTRA_SELECTED_TAB", viewModel.homeSlug)
        }), false), 1)

        // A link already held in pendingDeepLink is not overwritten by the intent data here; only
        // an empty field takes the data URI.
        intent?.let { it1 ->
            if (!pendingDeepLink.notNullBoolean()) {
                it1.data?.let { dLink ->
                    pendingDeepLink = dLink.toString()
                }
            }
        }

        // A link containing "branch" anywhere is handed to the Branch SDK to resolve; any other
        // non-empty link is routed directly. With no link, non-kid users get the page blocker
        // instead.
        pendingDeepLink.notNull()?.let { dLink ->
            if (dLink.contains("branch")) {
                initBranch()
            } else {
                handleDeepLink(dLink, true, isKidTheme)
            }
        } ?: run {
            if (!isKidTheme) {
                showPageBlocker()
            }
        }

        // Runs after navigation has been set up. The update flow it may start is asynchronous.
        checkAppVersion()

        // Uses the stored SESSION_ID as the Branch identity on every setData call.
        Branch.getInstance()
            .setIdentity(viewModel.preferencesHelper.getString("SESSION_ID").toString())
    }

    /**
     * Parses the "appShortcuts" field, which is JSON text, into AppShortcuts with Gson and creates
     * the shortcuts. A missing field or a parse error creates none.
     */
    private fun setupAppShortcuts(jsonObject: JSONObject) {
        try {
            // optString returns text rather than throwing when the key is absent, so only parsing
            // inside the try can fail.
            val appShortcuts = jsonObject.optString("appShortcuts")
            if (appShortcuts.notNull() != null) {
                val appShortcutInfo =
                    Gson().fromJson(appShortcuts, AppShortcuts::class.java)
                createShortcuts(appShortcutInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies five boolean flags from the JSON text in "payuSIParams" into global static variables.
     * getBoolean throws on a missing key, and the catch then stops the copying at that point.
     */
    private fun setupPaymentOptions(jsonObject: JSONObject) {
        try {
            val payuSIParams = jsonObject.optString("payuSIParams").notNull()
            payuSIParams?.let { paramsData ->
                val paramsObject = JSONObject(paramsData)
                // Flags are set one after another. For example, if "net_banking" is missing, the
                // credit and debit flags are updated but the UPI and wallet flags keep their
                // earlier values.
                Constants.StaticVariables.useCreditCard = paramsObject.getBoolean("credit_card")
                Constants.StaticVariables.useDebitCard = paramsObject.getBoolean("debit_card")
                Constants.StaticVariables.useNetBanking = paramsObject.getBoolean("net_banking")
                Constants.StaticVariables.useUPI = paramsObject.getBoolean("upi")
                Constants.StaticVariables.useWallet = paramsObject.getBoolean("wallet")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets Branch resolve the intent's data URI. On success the canonical URL of the returned
     * object is routed as a deep link; on error only a log line is written.
     */
    private fun initBranch() {
        Branch.sessionBuilder(this).withCallback { branchUniversalObject, _, error ->
            if (error != null) {
                Log.i("TAG", "branch init failed. Caused by -" + error.message)
            } else if (branchUniversalObject != null) {
                // A callback with neither an error nor an object routes nothing.
                handleDeepLink(branchUniversalObject.canonicalUrl, true, isKidTheme)
            }
        }.withData(intent.data).init()
    }

    /**
     * Shows the login sheet without any arguments. It is used when a link or the play button needs
     * a session.
     */
    private fun showLoginSheet() {
        LoginBottomSheetDialogFragment.newInstance(Bundle())
            .show(supportFragmentManager, "LoginBottomSheetDialogFragment")
    }

    /**
     * Normalises the link, pulls user and token values from its query, then tries the branches in
     * the order written; the first match wins. Because of that order, a podcast link whose text
     * contains "home" or "movies" goes to content detail rather than the podcast branch.
     */
    private fun handleDeepLink(deepLinkUrl: String?, isFromDeepLink: Boolean, isKid: Boolean) {
        // An absent or empty link does nothing, and so does any link while kid theme is active.
        deepLinkUrl.notNull()?.let { link ->
            if (!isKid) {
                LogWriter.log(TAG, "deepLinkURL: $link")
                LogWriter.log(TAG, "deepLinkURL: $link")
                // Only the exact text "?autostart=true" is removed. For example,
                // "movies/some-title?autostart=true" becomes "movies/some-title".
                val withoutAutoStart = if (link.contains("?autostart=true", true)) {
                    link.replace("?autostart=true", "")
                } else {
                    link
                }
                LogWriter.log(TAG, "deepLinkURL: $withoutAutoStart")
                // Drops the app's custom content scheme prefix, so the remainder matches the same
                // path checks as a web link.
                val deepLink = if (withoutAutoStart.contains("streamapp://content/", true)) {
                    withoutAutoStart.replace("streamapp://content/", "")
                } else {
                    withoutAutoStart
                }
                LogWriter.log(TAG, "deepLinkURL: $deepLink")
                // The remaining text is parsed even when it has no scheme, so query parameters can
                // still be read from a bare path.
                val uri = Uri.parse(deepLink)
                val paramNames = uri.queryParameterNames.iterator()
                var token: String? = String()
                var userId: String? = String()
                // Query parameters come in pairs: the first value is the user, the next one the token
                try {
                    // Each pass consumes two names: the first gives userId and the second gives
                    // the token. For example, "?u=42&t=abc" yields userId "42" and token "abc".
                    // With several pairs the last pair wins. An odd count makes the second next()
                    // throw, which the catch swallows, keeping the values already read.
                    while (paramNames.hasNext()) {
                        userId = uri.getQueryParameter(paramNames.next())
                        val key = paramNames.next()
                        if (!key.contains("link_click_id")) {
                            token = uri.getQueryParameter(key)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LogWriter.log(
                    TAG,
                    "deepLinkHandler userId: " + uri.authority + " :: " + uri.host + " :: " + uri.scheme
                )
                // The exact tv-shows and movies page links are compared before the broader
                // substring branch below, which would otherwise match them through "movies" or
                // "tv-shows".
                if (deepLink == "www.streaming.example/tv-shows" || deepLink == "www.streaming.example/movies") {
                    openFragment(Pair(HomeFragment.newInstance(Bundle().apply {
                        putString("EXTRA_SELECTED_TAB", viewModel.homeSlug)
                    }), false), 2)
                } else if (deepLink == "www.streaming.example/kids") {
                    // The exact kids link opens profile management only with a session; without
                    // one it shows the login sheet.
                    if (ConstantFunctions.getSessionId().notNullBoolean()) {
                        openFragment(Pair(ManageProfileFragment.newInstance(Bundle()), true), 2)
                    } else {
                        showLoginSheet()
                    }
                } else if (deepLink.contains("custom-page")) {
                    // The slug is everything after the last slash. For example,
                    // "custom-page/festive" gives "festive".
                    val customSlug = deepLink.substringAfterLast('/')
                    LogWriter.debugLog(TAG, "customSlug is :: $customSlug")
                    customSlug.notNull()?.let { slug ->
                        openActivity(
                            NavIntent.Explicit(
                                CustomShowActivity::class,
                                Bundle().apply { putString("CATALOG_SLUG", slug) },
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                } else if (deepLink.contains("tv-shows") || deepLink.contains("home")
                    || deepLink.contains("documentaries") || deepLink.contains("epic-shorts")
                    || deepLink.contains("epic-on-special") || deepLink.contains("video-books")
                    || deepLink.contains("movies") || deepLink.contains("amar-chitra-katha")
                ) {
                    // Any link containing one of these words is treated as content. With both a
                    // token and a userId it first logs in silently, and the silent-login reply
                    // opens the content; otherwise ContentDetailActivity opens at once.
                    LogWriter.log(TAG, "deepLinkURL: $deepLink")
                    // Stored on the view model because the silent-login response handler reads
                    // contentUrl later to open the same content.
                    viewModel.contentUrl = deepLink.replace("https://www.streaming.example/", "")
                    viewModel.isFromDeepLink = isFromDeepLink
                    // Uses the query values from the loop above; both must be non-empty for the
                    // silent-login path to be taken.
                    if (token.notNullBoolean() && userId.notNullBoolean()) {
                        viewModel.silentLogin(token.toString(), userId.toString())
                    } else {
                        openActivity(
                            NavIntent.Explicit(
                                ContentDetailActivity::class,
                                Bundle().apply {
                                    putString("CONTENT_URL", viewModel.contentUrl)
                                    putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                },
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                } else if (deepLink.contains("live-tv", true)) {
                    // Strips the site prefix and then, for a custom-scheme live-tv link, the
                    // scheme itself. What is left, such as "live-tv/channel", is appended to the
                    // episode endpoint.
                    val path = deepLink.replace("https://www.streaming.example/", "")
                    val slug = (if (path.contains("streamapp://live-tv/", true)) {
                        path.replace("streamapp://", "")
                    } else {
                        path
                    }).notNull()
                    slug?.let {
                        // The response comes back asynchronously through handleNetworkSuccess.
                        viewModel.callContentDetail("https://contentapi.streaming.example/index/pages/episode/$it")
                    }
                } else if (deepLink.contains("distro-tv")) {
                    // Whatever follows the distro-tv prefix is sent as the id, and the reply opens
                    // DistroTVActivity from handleNetworkSuccess.
                    deepLink.replace("https://www.streaming.example/distro-tv/", "").notNull()?.let {
                        viewModel.callDistroTv(it)
                    }
                } else if (deepLink.contains("podcast")) {
                    // Opens the podcast page inside the main frame with a named back-stack entry,
                    // then clicks the audio player view 2000 ms later. If audioPlayerView is still
                    // null at that time, no click happens.
                    viewModel.contentUrl = deepLink.replace("https://www.streaming.example/", "")
                    podcastFragment = PodcastDetailFragment.newInstance(Bundle().apply {
                        putString("CONTENT_URL", viewModel.contentUrl)
                        putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                    })
                    // replace removes the current fragment, and addToBackStack lets back return to
                    // it.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame_layout, podcastFragment)
                        .addToBackStack("FragContentDetail")
                        .commit()
                    try {
                        // The click is posted on the main looper, so it runs only after this
                        // handler and the queued commit.
                        Handler(Looper.getMainLooper()).postDelayed({
                            audioPlayerView?.performClick()
                        }, 2000L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (deepLink.contains("generatepin")) {
                    // A link containing "generatepin" opens the device-pairing fragment.
                    openFragment(Pair(SyncDeviceFragment.newInstance(Bundle()), true), 2)
                } else if (deepLink.contains("terms-of-use")) {
                    // The three static-page branches differ only in the title string and the
                    // preference key that holds the page URL.
                    openActivity(
                        NavIntent.Explicit(
                            StaticWebViewActivity::class,
                            Bundle().apply {
                                putString("IS_FROM", getString(R.string.terms_of_use))
                                putString("REDIRECT_URL", viewModel.preferencesHelper.getString("TERMS_URL"))
                            },
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                } else if (deepLink.contains("privacy-policy")) {
                    openActivity(
                        NavIntent.Explicit(
                            StaticWebViewActivity::class,
                            Bundle().apply {
                                putString("IS_FROM", getString(R.string.privacy_policy))
                                putString("REDIRECT_URL", viewModel.preferencesHelper.getString("PRIVACY_URL"))
                            },
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                } else if (deepLink.contains("feedback")) {
                    openActivity(
                        NavIntent.Explicit(
                            StaticWebViewActivity::class,
                            Bundle().apply {
                                putString("IS_FROM", getString(R.string.feedback))
                                putString("REDIRECT_URL", viewModel.preferencesHelper.getString("FEEDBACK_URL"))
                            },
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                } else if (deepLink.contains("profile")) {
                    // Checked after the exact kids link, so "profile" anywhere else opens profile
                    // management even without a session.
                    openFragment(Pair(ManageProfileFragment.newInstance(Bundle()), true), 2)
                } else if (deepLink.contains("getSubscription") || deepLink.contains("subscription")) {
                    // The callback receives the country list, an XCC string, an ignored third
                    // value and the profile. Each result is stored only when getStates() gives
                    // Signal.Idle. PlansActivity opens whatever the results were.
                    viewModel.fetchPlansPrerequisites { countryStateResponse, xcc, _, profileResponse ->
                        LogWriter.log(
                            TAG,
                            "callName:countryState, Response:" + GsonBuilder().disableHtmlEscaping()
                                .serializeNulls().setPrettyPrinting().create().toJson(countryStateResponse)
                        )
                        LogWriter.log(TAG, "callName:XCC, Response:$xcc")
                        LogWriter.log(
                            TAG,
                            "callName:viewProfile, Response:" + GsonBuilder().disableHtmlEscaping()
                                .serializeNulls().setPrettyPrinting().create().toJson(profileResponse)
                        )
                        // Stores the country list on the application object for later screens to
                        // read.
                        countryStateResponse?.let {
                            when (it.success.getStates()) {
                                is Signal.Idle -> {
                                    (applicationContext as MyApplication).countryList = it.countries
                                }

                                is Signal.Done -> {}
                                else -> {}
                            }
                        }
                        // A non-empty XCC value replaces the global one; an empty value leaves the
                        // old one.
                        xcc.notNull()?.let {
                            Constants.StaticVariables.XCC = it
                        }
                        // The profile response is kept as the application's user data.
                        profileResponse?.let {
                            when (it.success.getStates()) {
                                is Signal.Idle -> {
                                    (applicationContext as MyApplication).userData = it
                                }

                                is Signal.Done -> {}
                                else -> {}
                            }
                        }
                        // Opens the plans screen with no extras, after the stores above have been
                        // done.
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
                } else if (deepLink.contains("premium")) {
                    // Tested after the subscription branch, so a link containing both words opens
                    // plans rather than this tab.
                    ConstantFunctions.clickMenuEvent(
                        this,
                        EventCategory.CLICK_MENU.category,
                        getString(R.string.premium)
                    )
                    openFragment(Pair(PremiumFragment.newInstance(Bundle()), true), 2)
                    // Also marks the second bottom-nav item as checked, so the bar matches the
                    // fragment that was opened.
                    viewDataBinding.bottomNavigation.menu.getItem(1).setChecked(true)
                } else if (deepLink.contains("activatetv")) {
                    // The code is the last path segment and is stored under CODE before any login.
                    // Without a session, the login sheet is told to verify the code afterwards;
                    // with a session, verifyCode runs now.
                    val code = extractLastSegment(deepLink)
                    viewModel.preferencesHelper.putString("CODE", code)
                    if (!ConstantFunctions.getSessionId().notNullBoolean()) {
                        LoginBottomSheetDialogFragment.newInstance(Bundle().apply {
                            putString("IS_FROM", "VERIFY_ACTIVATE_TV_CODE")
                        }).show(supportFragmentManager, "LoginBottomSheetDialogFragment")
                    } else {
                        viewModel.verifyCode(code)
                    }
                } else if (deepLink.contains("stories", true) || deepLink.contains("story", true)) {
                    // Both "stories" and "story" are matched without regard to case. The last
                    // segment becomes the short code, which is saved and passed to ShortsActivity.
                    storyShortCode = extractLastSegment(deepLink)
                    viewModel.preferencesHelper.putString("STORY_SHORT_CODE", storyShortCode)
                    openActivity(
                        NavIntent.Explicit(
                            ShortsActivity::class,
                            Bundle().apply {
                                putString("IS_FROM", "STORIES_DEEP_LINK")
                                putString("SHORT_CODE", storyShortCode)
                            },
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                } else if (token.notNullBoolean() && userId.notNullBoolean()) {
                    // A link that matches no path but carries both query values still triggers a
                    // silent login.
                    viewModel.silentLogin(token.toString(), userId.toString())
                } else {
                    // Only pages of the app's own site open in the in-app web view.
                    if (deepLink.contains("streamapp://open", true) || !uri.scheme.equals("https", true)
                        || !uri.host.equals("www.streaming.example", true)) {
                        // The comparisons are case-insensitive. Any link that fails the test stops
                        // here without opening anything.
                        return
                    }
                    // Appends "?type=webview" to the link text before handing it to the web view.
                    openActivity(
                        NavIntent.Explicit(
                            StaticWebViewActivity::class,
                            Bundle().apply {
                                putString("REDIRECT_URL", "$deepLink?type=webview")
                            },
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * After setData, a PlayerManager that is still current means playback continues from before.
     * The controls and this listener are then rewired, and the episode at the player's index is
     * shown. Any failure, such as a season not yet set, is caught here.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
        // PlayerManager.current is static, so it can outlive a destroyed activity until onDestroy
        // or releasePlayer clears it.
        if (PlayerManager.current != null) {
            try {
                setupPlayerControls()
                playerManager = PlayerManager.getInstance()
                playerManager?.setCountIncrease(false)
                playerManager?.setPlayerListener(this, this)

                // exoPlayer is often still null at this point, which gives index 0.
                currentEpisodeIndex = exoPlayer?.currentWindowIndex ?: 0
                showEpisodeInfo(
                    season.episodes?.get(currentEpisodeIndex)?.title ?: "",
                    currentEpisodeIndex
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports the screen view on every resume, using TAG as the screen name.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    /**
     * Clears the static current manager and stops and releases the player, but does not call
     * PlayerManager.release the way releasePlayer does.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerManager?.let {
            PlayerManager.current = null
            playerManager = null
        }
        exoPlayer?.let {
            it.stop()
            it.release()
            it.removeListener(this)
        }
    }

    /**
     * Adopts the new intent, routes its selected-tab extra as a link, then routes its data URI the
     * same way setData does. A download flag also opens the downloads screen in the frame.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            setIntent(it)
            viewModel.homeSlug = it.getStringExtra("EXTRA_SELECTED_TAB")

            // The tab extra is routed before the data URI, so both can open screens in that order.
            viewModel.homeSlug?.let { dLink ->
                handleDeepLink(dLink, false, isKidTheme)
            }
            // New data always replaces pendingDeepLink, unlike setData, which keeps an existing
            // value.
            it.data?.let { dLink ->
                pendingDeepLink = dLink.toString()
            }
        }

        pendingDeepLink.notNull()?.let { dLink ->
            if (dLink.contains("branch")) {
                initBranch()
            } else {
                handleDeepLink(dLink, true, isKidTheme)
            }
        }

        // The extra is optional and defaults to false when it is absent.
        if (intent?.getBooleanExtra("openDownloadFragment", false) == true) {
            openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
        }
    }

    /**
     * Looks up page-blocker data for the HOME destination and shows a dialog with its redirect and
     * image. Links coming back from the dialog are routed with isFromDeepLink false. Without data
     * nothing is shown.
     */
    private fun showPageBlocker() {
        val pageBlockerData = ConstantFunctions.getPageBlockerData(MainDestination.HOME.value.toString())
        pageBlockerData?.let {
            val redirectURL = it.redirection ?: ""
            val imageURL = it.image_url ?: ""
            val gifUrl = it.gif_url ?: ""
            // The GIF is preferred over the still image. For example, an empty GIF with image "x"
            // gives "x"; if both are empty an empty string is passed.
            val finalImageURL = gifUrl.notNull() ?: imageURL.notNull() ?: String()
            LogWriter.log("pageBlocker", "Redirection URL $redirectURL Image URL $finalImageURL")
            PageBlockerDialogFragment.newInstance(Bundle().apply {
                putString("REDIRECT_URL", redirectURL)
                putString("IMAGE_URL", finalImageURL)
            }) { deepLink ->
                deepLink.notNull()?.let { dLink ->
                    handleDeepLink(dLink, false, isKidTheme)
                }
            }.show(supportFragmentManager, "")
        }
    }

    /**
     * Restarts the current season and skips to the chosen episode. It does nothing until
     * startPlayer has set a season.
     */
    fun selectEpisode(episodeIndex: Int) {
        Logging.debug("SkipTrack", "null")
        // Publishes the season on the application object before playback restarts.
        if (::season.isInitialized) {
            (applicationContext as MyApplication).contentData = season

            // Asks for notification permission with request code 101 when it is not granted. The
            // answer arrives in onRequestPermissionsResult, and playback starts either way.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS
                    ), 101
                )
            }

            val currentSeason = season
            // startPlayer must run before onSkip below, because it sets playerManager, which
            // onSkip uses through !!.
            startPlayer(currentSeason, playerVisible)
            showEpisodeInfo(currentSeason.title.toString(), episodeIndex)
            selectedEpisodeIndex = episodeIndex
            // The manager moves playback to the chosen index after the restart.
            playerManager!!.onSkip(episodeIndex)
            updatePlayPauseButtons(true)
        }
    }

    /**
     * Stops and releases the player, hides both progress bars and the audio view, rewires the play
     * and pause buttons, then releases the manager and clears the static current manager.
     * Everything runs inside one try block.
     */
    fun releasePlayer() {
        try {
            selectedEpisodeIndex = 0
            exoPlayer?.let {
                ConstantFunctions.getSessionId().notNullBoolean()
                it.stop()
                it.release()
                it.removeListener(this)
                viewDataBinding.playerControls.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.GONE
                viewDataBinding.miniPlayer.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.GONE
                audioPlayerView!!.visibility = View.GONE
                viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_play).setOnClickListener(this)
                viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).setOnClickListener(this)
            }

            // Clearing PlayerManager.current keeps onCreated from treating playback as still
            // running.
            playerManager?.let {
                it.release()
                PlayerManager.current = null
                playerManager = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by PlayerManager with its player. The player is shown in the audio view with its
     * controller visible, and the ready flag is set so that play resumes this player.
     */
    override fun attachPlayer(player: SimpleExoPlayer) {
        exoPlayer = player
        audioPlayerView?.player = player
        audioPlayerView?.visibility = View.VISIBLE
        audioPlayerView?.showController()
        playerReady = true
    }

    /**
     * Returns the text after the last slash. For example, "activatetv/AB12" gives "AB12" and
     * "story/x?y=1" gives "x?y=1". A link ending in a slash has no match and gives an empty
     * string.
     */
    fun extractLastSegment(url: String): String {
        // The pattern is anchored at the end and excludes slashes, so it captures only the final
        // segment.
        val regex = "[^/]+$".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.value ?: ""
    }

    /**
     * Dispatches each reply by its exact API string and casts the result to that call's response
     * type. Unknown API strings are ignored.
     */
    override fun handleNetworkSuccess(result: Result.Success) {
        when (result.api) {
            "https://user-api.example/users/verifyCode" -> {
                // A verify-code reply shows its message as a toast under Signal.Idle and as a
                // snackbar under Signal.Done.
                val response = result.serviceResult as BaseResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let {
                            showtoast(it)
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.root)
                        }
                    }

                    else -> {}
                }
            }

            "https://api.streamco.example/index/pages/distrotv/page" -> {
                // Collects the stream fields, using empty defaults for missing ones, and opens
                // DistroTVActivity. Under Signal.Done an error code that the view model treats as
                // session expiry logs the user out, but only if a session exists.
                val response = result.serviceResult as DistroTvResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.pageData?.let { pageData ->
                            var dai = String()
                            var url = String()
                            var title = String()
                            var description = String()
                            // Without episodes_content, both the ad and stream URLs are sent as
                            // empty strings.
                            pageData.episodes_content?.let { content ->
                                content.dai.notNull()?.let { dai = it }
                                content.url.notNull()?.let { url = it }
                            }
                            pageData.episodes_title.notNull()?.let { title = it }
                            pageData.episodes_description.notNull()?.let { description = it }
                            openActivity(
                                NavIntent.Explicit(
                                    DistroTVActivity::class,
                                    Bundle().apply {
                                        putString("DISTRO_DAI", dai)
                                        putString("DISTRO_URL", url)
                                        putString("DISTRO_TITLE", title)
                                        putString("DISTRO_DESCRIPTION", description)
                                        putString("DISTRO_ID", pageData.id)
                                        putString("DISTRO_EPISODE_ID", pageData.episodes_id)
                                        putString("DISTRO_CONTENT_PROVIDER", pageData.root_content_provider)
                                    },
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }

                    is Signal.Done -> {
                        // The logout needs two things: the error code must be recognised as
                        // session expiry, and a session id must still be stored.
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it)
                                && ConstantFunctions.getSessionId().notNullBoolean()
                            ) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://user-api.example/users/silent-login" -> {
                // On a successful silent login, stores the user, shows the message, refreshes
                // device details and saves the new token as SESSION_ID. It then either blocks on
                // the device limit or opens the content saved by handleDeepLink.
                val response = result.serviceResult as RegisterResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        (applicationContext as MyApplication).userData = response
                        response.message.notNull()?.let {
                            showtoast(it)
                        }
                        viewModel.fetchDeviceDetails()
                        response.token.notNull()?.let {
                            viewModel.preferencesHelper.putString("SESSION_ID", it)
                        }
                        // Everything after this point needs user_data; a response without it opens
                        // no screen.
                        response.user_data?.let { userData ->
                            val profileId = viewModel.preferencesHelper.getString("PROFILE_ID")
                            val profileName = viewModel.preferencesHelper.getString("PROFILE_NAME")
                            // The first profile becomes active only when neither a profile id nor
                            // a profile name is stored yet. Existing selections are kept.
                            if (!profileId.notNullBoolean() && !profileName.notNullBoolean()) {
                                userData.profiles?.let { profiles ->
                                    if (profiles.isNotEmpty()) {
                                        viewModel.preferencesHelper.putString("PROFILE_ID", profiles[0].id)
                                        viewModel.preferencesHelper.putString("PROFILE_NAME", profiles[0].name)
                                    }
                                }
                            }
                            // If max_device_reached is null, neither the device screen nor the
                            // content screen opens.
                            response.max_device_reached?.let { maxDeviceReached ->
                                if (maxDeviceReached) {
                                    // The frame margins are reset to zero together with hiding the
                                    // bottom bar before the device list is shown.
                                    viewDataBinding.frameLayout.setMargins(0, 0, 0, 0)
                                    viewDataBinding.bottomNavigation.gone()
                                    openFragment(
                                        Pair(
                                            ActiveDevicesFragment.newInstance(Bundle().apply {
                                                putString("IS_FROM", "VIEW_PROFILE_TYPE")
                                            }), true
                                        ), 2
                                    )
                                } else {
                                    // Uses the contentUrl and isFromDeepLink values saved in the
                                    // content branch of handleDeepLink.
                                    val bundle = Bundle().apply {
                                        putString("CONTENT_URL", viewModel.contentUrl)
                                        putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                    }
                                    openActivity(
                                        NavIntent.Explicit(
                                            ContentDetailActivity::class,
                                            bundle,
                                            viewModel.isFromDeepLink,
                                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.codLayout)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it)
                                && ConstantFunctions.getSessionId().notNullBoolean()
                            ) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://api.example/index/pages/episode/" -> {
                // A successful episode reply opens the player for live content. Subscribers and
                // non-premium content both go straight to the player; premium content for
                // non-subscribers shows a toast and opens the plans screen instead.
                val response = result.serviceResult as ContentDetailResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // Content without a video URL opens nothing.
                        response.content?.let { content ->
                            content.video_url.notNull()?.let { videoUrl ->
                                if (ConstantFunctions.isUserSubscribed()) {
                                    (applicationContext as MyApplication).contentDetail = content
                                    // The content detail is stored on the application object
                                    // before the player activity opens.
                                    openActivity(
                                        NavIntent.Explicit(
                                            NewVideoViewActivity::class,
                                            Bundle().apply {
                                                putString("video_url", videoUrl)
                                                putString("IS_FROM", "live")
                                            },
                                            false,
                                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                            null
                                        )
                                    )
                                } else if (content.free_premium == true) {
                                    // This path is taken only when free_premium is explicitly true
                                    // and the user has no subscription.
                                    showtoast(getString(R.string.subscribe_to_use_feature))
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
                                    (applicationContext as MyApplication).contentDetail = content
                                    openActivity(
                                        NavIntent.Explicit(
                                            NewVideoViewActivity::class,
                                            Bundle().apply {
                                                putString("video_url", videoUrl)
                                                putString("IS_FROM", "live")
                                            },
                                            false,
                                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()
                        // Error code "1009" shows the no-content dialog. Other codes go through
                        // the session-expiry check.
                        response.errorcode.notNull()?.let { errorCode ->
                            if (errorCode.equals("1009", true)) {
                                // The dialog's button dismisses the dialog and navigates back.
                                val dialog = noContentAvailableDialog()
                                dialog.show()
                                dialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_content_explore_now)
                                    .setOnClickListener { view ->
                                        view.hideKeyboard()
                                        view.isDoubleClick()
                                        dialog.dismiss()
                                        goBack()
                                    }
                            } else if (viewModel.handleSessionExpired(errorCode)
                                && ConstantFunctions.getSessionId().notNullBoolean()
                            ) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Updates the mini player for one episode: title, thumbnail and a language-plus-genre line. It
     * also creates a podcast fragment for that episode. An index that is out of range throws,
     * which the catch swallows, keeping the updates made before it.
     */
    fun showEpisodeInfo(title: String?, epIndex: Int) {
        try {
            // The bundle carries the episode URL and title from the season, not the title
            // parameter passed in.
            val bundle = Bundle().apply {
                putString("url", season.episodes?.get(epIndex)?.url)
                putString("displayTitle", season.episodes?.get(epIndex)?.title)
            }
            podcastFragment = PodcastDetailFragment.newInstance(bundle)
            selectedEpisodeIndex = epIndex
            viewDataBinding.miniPlayer.findViewById<TextView>(R.id.exo_title).text = title
            // Passes the player to the new fragment only while a podcast page is showing in the
            // frame.
            if (getCurrentFragment() is PodcastDetailFragment) {
                exoPlayer?.let { podcastFragment.onPlayerBound(epIndex, it) }
            }
            loadEpisodeThumbnail(epIndex)

            var genreName = ""
            // A genre is added only when the episode has a non-empty genres list; otherwise the
            // line shows only the language.
            if (season.episodes != null && season.episodes?.get(epIndex)?.genres_assign != null && season.episodes?.get(epIndex)?.genres_assign?.size!! > 0) {
                genreName = " \u2022 " + season.episodes?.get(epIndex)?.genres_assign?.get(0)?.name
            }
            // For example, language "Hindi" with first genre "Drama" gives "Hindi • Drama".
            viewDataBinding.miniPlayer.findViewById<TextView>(R.id.exo_episode).text =
                season.episodes?.get(epIndex)?.language + genreName

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the episode cover's original-size image, showing the podcast placeholder until it
     * loads or if it fails.
     */
    @SuppressLint("CheckResult")
    private fun loadEpisodeThumbnail(epIndex: Int) {
        try {
            val thumbnail = viewDataBinding.miniPlayer.findViewById<ImageView>(R.id.ivThumbnailP)
            val url = season.episodes?.get(epIndex)?.cover_image?.original
            thumbnail.loadImage(url, R.drawable.placeholder_podcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Network exceptions are not surfaced on this screen.
     */
    override fun handleNetworkException(e: Result.NetworkException) {}

    override fun onStart() {
        super.onStart()
    }

    /**
     * A result code of 2 opens the listen page with the returned URL and the title "listen". Other
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked here, not the request code.
        if (resultCode == 2) {
            val bundle = Bundle().apply {
                putString("url", data?.getStringExtra("url") ?: "")
                putString("displayTitle", "listen")
            }
            openListenFragment(bundle)
        }
    }

    /**
     * Handles the notification request made in selectEpisode. A grant shows a toast; a denial is
     * silent.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code must match 101, and only the first result is checked.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Post notification permission granted
            showtoast("Permission granted")
        }

    }

    /**
     * Back on Home closes the activity. Back on any other tab fragment empties the whole back
     * stack and checks the first menu item. Back on distro search empties the stack without
     * touching the menu. Everything else uses the default behaviour.
     */
    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.frame_layout)
        // Back from Home finishes the activity and ignores any back-stack entries.
        if (fragment is HomeFragment) {
            finish()
        } else if (fragment is PremiumFragment) {
            // The four tab branches repeat the same stack clearing and differ only in the fragment
            // type they test.
            val fragmentManager: FragmentManager = supportFragmentManager
            // Each inclusive pop with a null name removes every entry; the loop repeats until the
            // count reads zero.
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            viewDataBinding.bottomNavigation.menu.getItem(0).setChecked(true)
        } else if (fragment is ExploreFragment) {
            val fragmentManager: FragmentManager = supportFragmentManager
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            viewDataBinding.bottomNavigation.menu.getItem(0).setChecked(true)
        } else if (fragment is SearchFragment) {
            val fragmentManager: FragmentManager = supportFragmentManager
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            viewDataBinding.bottomNavigation.menu.getItem(0).setChecked(true)
        } else if (fragment is SpotLightNewFragment) {
            val fragmentManager: FragmentManager = supportFragmentManager
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            viewDataBinding.bottomNavigation.menu.getItem(0).setChecked(true)

        } else if (fragment is DistroSearchFragment) {
            // Unlike the tab branches, this branch leaves the bottom-nav selection unchanged.
            val fragmentManager: FragmentManager = supportFragmentManager
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

        } else {
            // All fragments not listed above, including podcast and detail pages, get the default
            // back handling.
            super.onBackPressed()
        }
    }

    /**
     * Handles clicks from both player control bars and the mini player.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        v.isDoubleClick()
        when (v?.id) {
            // A login-required episode needs a session, and if its season is premium it also needs
            // a subscription. Only then does play resume an attached player; with no player yet,
            // it only wires the stop and close buttons.
            R.id.exo_play -> {
                playRequested = true
                // The episode is looked up at currentEpisodeIndex, not at the player's current
                // window.
                if (season.episodes!![currentEpisodeIndex].login_required ?: false) {
                    if (!ConstantFunctions.getSessionId().notNullBoolean()) {
                        showLoginSheet()
                        return
                    }

                    // This check is nested under login_required, so premium seasons with non-login
                    // episodes skip it.
                    if (season.free_premium == true && !ConstantFunctions.isUserSubscribed()) {
                        showtoast(getString(R.string.nosubscription))
                        return
                    }
                }
                // Without a bound player there is nothing to resume, so playback is not started
                // here.
                if (!playerReady) {
                    attachStopCloseListeners()
                } else {
                    exoPlayer!!.playWhenReady = true
                    updatePlayPauseButtons(true)
                }
            }

            // Pausing sets playWhenReady false only while the player is actually playing; the
            // buttons switch to the paused state either way.
            R.id.exo_pause -> {
                if (exoPlayer!!.isPlaying) {
                    exoPlayer!!.playWhenReady = false
                }
                updatePlayPauseButtons(false)
            }

            // Stop only acts while the player is playing. It pauses rather than stopping the
            // player, rewires play and pause, and re-attaches stop and close.
            R.id.exo_stop -> {
                try {
                    if (exoPlayer!!.isPlaying) {
                        exoPlayer!!.playWhenReady = false
                        viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_play).setOnClickListener(this)
                        viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).setOnClickListener(this)
                        attachStopCloseListeners()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Close tears down the player and the manager completely.
            R.id.exo_close -> {
                releasePlayer()
            }

            // Previous restarts the first episode at index 0. From any later index it seeks to the
            // item before; for example, index 3 goes to 2 and shows episode 2.
            R.id.exo_prev -> {
                try {
                    // After a seek, the player reports the target index right away, so
                    // showEpisodeInfo reads the new index.
                    if (exoPlayer!!.currentWindowIndex != 0) {
                        exoPlayer!!.seekTo(
                            exoPlayer!!.currentWindowIndex - 1,
                            C.TIME_UNSET
                        )
                        showEpisodeInfo(
                            season.episodes!![exoPlayer!!.currentWindowIndex].title,
                            exoPlayer!!.currentWindowIndex
                        )
                    } else {
                        // At the first episode this seeks to the default position of item 0.
                        exoPlayer!!.seekTo(0, C.TIME_UNSET)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Next resets the position, then seeks to the following item. At the last episode the
            // seek target is past the end and throws, which the catch swallows; the position has
            // already been reset by then.
            R.id.exo_next -> {
                try {
                    exoPlayer!!.seekToDefaultPosition()
                    exoPlayer!!.seekTo(exoPlayer!!.currentWindowIndex + 1, C.TIME_UNSET)
                    showEpisodeInfo(
                        season.episodes!![exoPlayer!!.currentWindowIndex].title,
                        exoPlayer!!.currentWindowIndex
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.ivThumbnailP -> {

            }

            else -> {}
        }

    }

    /**
     * Mirrors the playback state in the UI. Idle detaches this listener and hides the player
     * views, buffering shows the spinners, and ready hides them and sets the mini-player buttons.
     * The ended state is not handled.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The !! requires a bound player whenever this callback fires.
        lastWindowIndex = exoPlayer!!.currentWindowIndex
        when (playbackState) {
            // In the idle state this activity stops listening to the player and hides the audio
            // view. It also rewires the play and pause buttons.
            Player.STATE_IDLE -> {
                exoPlayer?.let {
                    it.removeListener(this)
                    viewDataBinding.playerControls.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.GONE
                    viewDataBinding.miniPlayer.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.GONE
                    audioPlayerView!!.visibility = View.GONE
                    viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_play).setOnClickListener(this)
                    viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).setOnClickListener(this)
                }
            }

            // While buffering, play is shown and pause hidden on both control bars, and both
            // spinners appear.
            Player.STATE_BUFFERING -> {
                viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_play).visibility = View.VISIBLE
                viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_play).visibility = View.VISIBLE
                viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_pause).visibility = View.GONE
                viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).visibility = View.GONE
                viewDataBinding.playerControls.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.VISIBLE
                viewDataBinding.miniPlayer.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.VISIBLE
            }

            // When ready, play/pause follow playWhenReady, so a paused but ready player shows the
            // play button.
            Player.STATE_READY -> {
                viewDataBinding.playerControls.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.GONE
                viewDataBinding.miniPlayer.findViewById<ProgressBar>(R.id.exo_progressbar).visibility = View.GONE
                updatePlayPauseButtons(playWhenReady)
            }
        }
    }

    /**
     * Toggles only the mini player's play and pause buttons; the full control bar is left as it
     * is.
     */
    fun updatePlayPauseButtons(isPlaying: Boolean) {
        if (isPlaying) {
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_play).visibility = View.GONE
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).visibility = View.VISIBLE
        } else {
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_play).visibility = View.VISIBLE
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).visibility = View.GONE
        }
    }

    /**
     * Always wires stop on both bars, the thumbnail and the full bar's close button. Refreshes the
     * episode info when the manager holds a different season. Play, pause and both close buttons
     * are wired only while the audio service is not running.
     */
    fun setupPlayerControls() {
        viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_stop).setOnClickListener(this)
        viewDataBinding.miniPlayer.findViewById<ImageView>(R.id.ivThumbnailP).setOnClickListener(this)
        viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_stop).setOnClickListener(this)
        viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_close).setOnClickListener(this)

        // The season comparison is skipped until startPlayer has set a season, and also when there
        // is no manager.
        if (::season.isInitialized) {
            playerManager?.let { manager ->
                val managerSeason = manager.getSeason()
                // The seasons are compared by ID. A manager without a season causes no refresh.
                if (managerSeason != null && season.ID != managerSeason.ID) {
                    showEpisodeInfo(
                        season.episodes?.get(currentEpisodeIndex)?.title ?: "",
                        currentEpisodeIndex
                    )
                }
            }
        }

        // The service check is done at call time, so these buttons stay unwired if the service was
        // running when this ran.
        if (!ConstantFunctions.isMyServiceRunning(AudioPlayerService::class.java, this)) {
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_play).setOnClickListener(this)
            viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_play).setOnClickListener(this)
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_pause).setOnClickListener(this)
            viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_pause).setOnClickListener(this)
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_close).setOnClickListener(this)
            viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_close).setOnClickListener(this)
        }
    }

    /**
     * The fragment currently in the main frame, or null if the frame is empty.
     */
    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.frame_layout)
    }

    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(m: Pair<Intent, Boolean>) {

    }

    /**
     * Hides the video view whenever the audio view is hidden, marks the controls as attached, and
     * wires stop and close on both bars. Errors such as a null audio view are caught.
     */
    private fun attachStopCloseListeners() {
        try {
            // The !! means the call throws, and is caught, when startPlayer has not yet found the
            // audio view.
            if (audioPlayerView!!.visibility == View.GONE) {
                playerView.visibility = View.GONE
            }
            controlsAttached = true
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_stop).setOnClickListener(this)
            viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_stop).setOnClickListener(this)
            viewDataBinding.miniPlayer.findViewById<ImageButton>(R.id.exo_close).setOnClickListener(this)
            viewDataBinding.playerControls.findViewById<ImageButton>(R.id.exo_close).setOnClickListener(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The container every openFragment and replace call targets.
     */
    override val fragmentResId: Int get() = R.id.frame_layout

    /**
     * Fetches update info asynchronously and passes it to the flexible or the immediate handler.
     * checkAppVersion must already have created the manager.
     */
    private fun requestAppUpdate(isFlexibleUpdate: Boolean) {
        if (isFlexibleUpdate) {
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(::onFlexibleUpdateInfo)
        } else {
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(::onImmediateUpdateInfo)
        }
    }

    /**
     * Starts a flexible update with request code 11 when one is available and allowed. Otherwise,
     * if an update has already been downloaded, it offers the install through the snackbar.
     */
    private fun onFlexibleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 11)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        } else {
            // This lets a flexible download finished in an earlier session be installed without
            // downloading it again.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    /**
     * Starts the blocking update flow with request code 11 only if an immediate update is
     * available and allowed. A failure to send the intent is ignored.
     */
    private fun onImmediateUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 11)
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    //called if update type is flexible
    private fun showUpdateSnackbar() {
        // The snackbar stays until its action is tapped, which asks Play Core to install the
        // downloaded update.
        val snackbar = Snackbar.make(
            findViewById(R.id.cod_layout),
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        )
        // completeUpdate is called only if the manager exists; otherwise the tap does nothing.
        snackbar.setAction("Install") {
            appUpdateManager?.completeUpdate()
        }
        snackbar.setActionTextColor(resources.getColor(R.color.white))
        snackbar.show()
    }

    /**
     * Removes the dots from the installed version name and compares the result as a number with
     * the global min and max thresholds. Below min asks for an immediate update, below max a
     * flexible one, and otherwise nothing happens.
     */
    private fun checkAppVersion() {
        try {
            var appVersion = ""
            appUpdateManager = AppUpdateManagerFactory.create(this)
            val minVersionFloat: Float = Constants.StaticVariables.min.toFloat()
            val maxVersionFloat: Float = Constants.StaticVariables.max.toFloat()

            val pm: PackageManager =
                applicationContext.packageManager
            try {
                val pInfo: PackageInfo =
                    pm.getPackageInfo(applicationContext.packageName, 0)
                // For example, "2.4.1" becomes "241". A name with letters, such as "2.4.1-beta",
                // fails to parse below and is caught.
                appVersion = pInfo.versionName.replace("\\.".toRegex(), "")
                Constants.StaticVariables.appVersion = appVersion
            } catch (e1: PackageManager.NameNotFoundException) {
                e1.printStackTrace()
            }

            // With min 230 and max 250, a version of 241 is at least min and below max, so a
            // flexible update is requested.
            val appVersionFloat = appVersion.toFloat()
            // Min is tested first, so a version below both thresholds gets the immediate update.
            if (appVersionFloat < minVersionFloat) {
                requestAppUpdate(false)
            } else if (appVersionFloat < maxVersionFloat) {
                requestAppUpdate(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows a new podcast page for the bundle. If a podcast page is already showing, it is popped
     * first, so the new one replaces it instead of stacking on top.
     */
    fun openListenFragment(bundle: Bundle) {
        podcastFragment = PodcastDetailFragment.newInstance(bundle)
        // popBackStack is queued before the commit below, so the pop runs first.
        if (getCurrentFragment() is PodcastDetailFragment) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, podcastFragment)
            .addToBackStack("listenfragment")
            .commit()
    }

    /**
     * Stores the season and visibility, looks up both player views, sets the controller mode, and
     * starts the PlayerManager singleton with a media-source factory. The start time is the
     * current podcast fragment's startTime, or 0.0 when there is none.
     */
    fun startPlayer(season: Season, playerVisible: Boolean) {
        this.season = season
        this.playerVisible = playerVisible

        playerView = findViewById(R.id.player_view)
        audioPlayerView = findViewById(R.id.mAudioPlayer)

        // A season with episodes gets a controller that is always shown and does not hide on
        // touch, plus wired controls. Other seasons get no controller.
        if (this.season.episodes != null) {
            playerView.setUseController(true)
            playerView.showController()
            playerView.setControllerAutoShow(true)
            playerView.setControllerHideOnTouch(false)
            setupPlayerControls()
        } else {
            playerView.setUseController(false)
            playerView.hideController()
            playerView.setControllerAutoShow(false)
            playerView.setControllerHideOnTouch(false)
        }

        // The manager calls back with the player through attachPlayer, and createMediaItem below
        // supplies its media.
        playerManager = PlayerManager.getInstance()
        playerManager!!.startPlayer(
            this,
            season,
            this,
            object : OnMediaItemCreatedListener {
                override fun createMediaItem(
                    mSeason: Season,
                    startTime: Double,
                    httpDataSourceFactory: DataSource.Factory
                ): MediaSource {
                    // The season builds the media source from the given HTTP factory; !! requires
                    // it to return one.
                    val mediaSource = mSeason.mediaSource(httpDataSourceFactory)!!
                    mediaSource.mediaItem.buildUpon().setTag(
                        mSeason.tag(
                            "live_episode" +
                                    "/$startTime/false"
                        )
                    )
                    return mediaSource
                }
            },
            false,
            if (::podcastFragment.isInitialized) podcastFragment.startTime ?: 0.0 else 0.0
        )
    }
}
