/*
 * Sets up the app process: it starts the analytics, ads, Branch, OneSignal, Firebase and PAL
 * libraries, and it keeps process-wide state that screens share. At startup onCreate fetches
 * remote config, whose parsed "config" JSON is kept in configObject. When the last started
 * activity stops, that JSON decides which launcher alias is enabled, which changes the app icon.
 * The companion object gives static access to the base context, analytics helpers and shared
 * flags, so attachBaseContext must run before any of them are used. Activity lifecycle callbacks
 * mark every window secure and track whether MainActivity is visible.
 */
package com.raltevik.epicon.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.media3.common.util.UnstableApi
import com.raltevik.epicon.R
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.model.countryState.Country
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.show_url.ShowUrl
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.raltevik.epicon.utils.oneSignal.MyNotificationOpenedHandler
import com.raltevik.epicon.utils.oneSignal.MyNotificationReceivedHandler
import com.facebook.ads.AudienceNetworkAds
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Registers itself for activity lifecycle callbacks in onCreate, so the overrides below run for
 * every activity of the app.
 */
@UnstableApi
class MyApplication : Hilt_MyApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * These public fields live as long as the Application instance, so values set here stay
     * available to every screen until the process dies.
     */
    var userData: RegisterResponse? = null

    var contentData: Season? = null

    var contentDetail: Content? = null

    var contentIdForShowUrl: String? = null

    /**
     * Starts at 0, which is the first position, until a caller sets it.
     */
    var seasonPosition: Int = 0

    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so 0 means no activity is
     * started and the app is in the background.
     */
    private var activityCount = 0
    /**
     * Null until a remote config fetch succeeds, and then it holds the parsed "config" value; it
     * is read only when the app goes to the background.
     */
    private var configObject: JSONObject? = null
    private var branch: Branch? = null
    var countryList: ArrayList<Country> = ArrayList()

    /**
     * Filled by initializePalSdk: the loader is built from the consent settings, and the manager
     * is saved when a nonce request succeeds.
     */
    private var consentSettings: ConsentSettings? = null
    private var nonceLoader: NonceLoader? = null
    private var nonceManager: NonceManager? = null

    /** Show Url Related Data */
    var showUrlList: Map<String, ShowUrl> = HashMap()

    //////// Download Related Logic [Starts]
    var currentEpisodeDownloadPosition: Int = -1

    /**
     * Static state and helpers that other classes reach without holding an instance of this
     * Application.
     */
    companion object {

        /**
         * Set in attachBaseContext; reading it earlier throws UninitializedPropertyAccessException
         * because it is lateinit.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mBaseContext: Context

        /**
         * Starts as an empty string, then gets the PAL nonce from generateNonceForAdRequest, or
         * null if the request fails.
         */
        var palToken: String? = ""
        /**
         * A string flag, "true" or "false", compared case-insensitively in fetchRemoteConfig; once
         * it is "true", later calls in this process skip the fetch.
         */
        var NET = "false"
        /**
         * Seasons Data for Downloads
         */
        @get:JvmStatic
        var seasonsContentDetail = ArrayList<Season>()
        @JvmStatic
        var seasonsPosition = 0

        /**
         * Any exception from the analytics call is caught and printed, so callers never see a
         * logging failure.
         */
        fun logEventFirebase(context: Context, name: String, bundle: Bundle) {
            try {
                FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * True from MainActivity's onActivityResumed until its onActivityStopped.
         */
        var isInterestingActivityVisible = false

        var isPageBlockerVisible = false

        /**
         * Backed by mBaseContext, so it carries the same rule: it throws if read before
         * attachBaseContext.
         */
        @JvmStatic
        val context: Context
            get() = mBaseContext

        /**
         * Gets the default [Tracker] for this [Application].
         * @return tracker
         */
        @get:Synchronized
        val googleAnalyticsTracker: Tracker?
            get() {
                // The safe call makes the getter return null when getInstance gives null, and
                // every tracking helper then skips sending.
                val analyticsTrackers = AnalyticsTrackers.getInstance()
                return analyticsTrackers?.get(AnalyticsTrackers.Target.APP)
            }


        /**
         * Track a screen view occurring in this [Application].
         */
        @Synchronized
        fun trackScreenView(screenName: String) {
            try {
                // The tracker settings are applied again on each call, before the hit is sent.
                val t = googleAnalyticsTracker?.apply {
                    enableAdvertisingIdCollection(true)
                    enableAutoActivityTracking(true)
                    enableExceptionReporting(true)
                }
                t?.setScreenName(screenName)
                t?.send(HitBuilders.ScreenViewBuilder().build())
                // Sends queued local hits right away; this runs even when the tracker was null.
                GoogleAnalytics.getInstance(context).dispatchLocalHits()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Track a custom event with a category, an action, and a label.
         * @param category Category of event (Example: Video, Channel).
         * @param action Action of event (Example: Video Watched, open Channel).
         * @param label Label of event (Example: Channel/Video Name).
         */
        fun trackEvent(category: String = "", action: String = "", label: String = "") {
            // One event goes to two places: a Google Analytics event, and a Branch event named
            // after the category with action and label as custom data. Empty strings are the
            // defaults. If the analytics send throws, the Branch event is skipped, because both
            // share one try.
            try {
                val t = googleAnalyticsTracker?.apply {
                    enableAdvertisingIdCollection(true)
                    enableAutoActivityTracking(true)
                    enableExceptionReporting(true)
                }
                t?.send(HitBuilders.EventBuilder().setCategory("$category").setAction("$action").setLabel("$label").build())
                BranchEvent("$category")
                    .addCustomDataProperty("action", "$action")
                    .addCustomDataProperty("label", "$label")
                    .logEvent(context)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private var remoteConfig: FirebaseRemoteConfig? = null

    override fun onCreate() {
        super.onCreate()
        // AnalyticsTrackers must be initialized here, before googleAnalyticsTracker can return a
        // tracker.
        AnalyticsTrackers.initialize(this)
        AudienceNetworkAds.initialize(this);
        FirebaseApp.initializeApp(this)

        // Branch object initialization
        Branch.getAutoInstance(this)
        // Registering here, in onCreate, means the first activity's onActivityCreated also gets
        // FLAG_SECURE.
        this.registerActivityLifecycleCallbacks(this)
        //Initializing Onesignal
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal has to be initialized with the app id before the listeners are added below.
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id))

        // Registering Notification Listeners
        OneSignal.Notifications.addClickListener(MyNotificationOpenedHandler())
        OneSignal.Notifications.addForegroundLifecycleListener(MyNotificationReceivedHandler())
        // Runs on the IO dispatcher in its own coroutine, so onCreate goes on without waiting for
        // the permission request.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }
        // The fetch and the nonce request both finish later, so configObject and palToken may
        // still be unset when the first activity starts.
        fetchRemoteConfig()
        createNotificationChannel()
        initializePalSdk()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Notification channels exist only from API 26 up, so older devices skip this. Notifications
     * posted to "DOWNLOADS_CHANNEL_ID" use IMPORTANCE_LOW, which means no sound.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.epicon_download_channel_name)

            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                "DOWNLOADS_CHANNEL_ID",
                name,
                importance
            )
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Fetches only when the network check passes and NET is still "false". The result comes back
     * in a listener: success sets NET to "true" and parses "config" into configObject, and failure
     * sets NET back to "false" so a later call can retry.
     */
    private fun fetchRemoteConfig() {
        try {
            if (ConstantFunctions.isNetworkAvailable(this) && NET.equals("false", true)) {
                remoteConfig = Firebase.remoteConfig
                val configSettings = remoteConfigSettings {
                    // Within 1800 seconds of the last fetch, fetchAndActivate uses the cached
                    // values and does not go to the server.
                    minimumFetchIntervalInSeconds = 1800
                }
                remoteConfig?.setConfigSettingsAsync(configSettings)
                remoteConfig?.fetchAndActivate()?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                        NET = "true"
                        // getInstance() returns the same default instance as
                        // Firebase.remoteConfig, so this reads the values that were just
                        // activated.
                        val configString = FirebaseRemoteConfig.getInstance().getString("config").notNull()
                        if (configString != null) {
                            // A "config" value that is not valid JSON throws here, inside the
                            // listener, and this method's try/catch does not cover it.
                            configObject = JSONObject(configString)
                        }
                    } else {
                        NET = "false"
                    }
                }
            }
        } catch (e: Exception) {
            // A synchronous failure leaves NET as "false", so the next call tries again.
            NET = "false"
            e.printStackTrace()
        }
    }

    /**
     * Replaces the map with an empty read-only map; it does not clear the old map in place.
     */
    fun clearShowUrlList() {
        showUrlList = mapOf()
    }

    /**
     * Runs before onCreate, so the static context is ready before any startup code uses it.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        base?.let {
            mBaseContext = it
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps this activity's content out of screenshots and screen recordings.
        val flags = WindowManager.LayoutParams.FLAG_SECURE
        activity.window.setFlags(flags, flags)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            isInterestingActivityVisible = true
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount == 0) { // App is going to background
            configObject?.let { configDynamicAppIcon(it) }
        }
        if (activity is MainActivity) {
            isInterestingActivityVisible = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Expects "dynamicAppIcon" to be a JSON string with start and end times in seconds. Example:
     * start 100, end 200, now 150 picks iconName; now 250 picks the default. optLong gives 0 for a
     * missing key, so with both times missing any current time falls outside the window and the
     * default is chosen. Malformed JSON is caught and printed, and the icon is left unchanged.
     */
    private fun configDynamicAppIcon(configObject: JSONObject) {
        try {
            val dynamicAppIconStr: String? = configObject.optString("dynamicAppIcon")
            LogWriter.debugLog("ICON", "app icon object is $dynamicAppIconStr")
            // If dynamic app icon data available
            dynamicAppIconStr.notNull()?.let { dAIStr ->
                val dynamicAppIconObject = JSONObject(dAIStr)
                val startTimestamp = dynamicAppIconObject.optLong("startDateTS")
                val endTimestamp = dynamicAppIconObject.optLong("endDateTS")
                val iconName = dynamicAppIconObject.optString("iconName")
                dynamicAppIconObject.optBoolean("shouldInformUser")
                LogWriter.debugLog("ICON", "iconName is $iconName")
                LogWriter.debugLog("ICON", "startDateTS is $startTimestamp")
                LogWriter.debugLog("ICON", "endDateTS is $endTimestamp")
                // Setting dynamic app icon
                iconName.notNull()?.let { iName ->
                    val currentTimestamp = System.currentTimeMillis() / 1000
                    LogWriter.debugLog("ICON", "current time is $currentTimestamp")
                    if (startTimestamp <= currentTimestamp && currentTimestamp <= endTimestamp) {
                        setAppIcon(iName)
                    } else {
                        setAppIcon("DefaultAppIcon")
                    }
                } ?: run {
                    setAppIcon("DefaultAppIcon")
                }
            } ?: run {
                setAppIcon("DefaultAppIcon")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each known name enables one splash alias and disables the other four. Any unrecognised name
     * falls through to else, which is the same as "DefaultAppIcon".
     */
    private fun setAppIcon(iconName: String) {
        val applicationID = applicationContext.packageName
        when (iconName) {
            "DefaultAppIcon" -> updateIcon("$applicationID.ui.splash.activity.SplashActivity",
                "$applicationID.ui.splash.activity.SplashActivityDiwaliAlias",
                "$applicationID.ui.splash.activity.SplashActivityXmasAlias",
                "$applicationID.ui.splash.activity.SplashActivityRepublicAlias",
                "$applicationID.ui.splash.activity.SplashActivityHoliAlias")
            "DiwaliAppIcon" -> updateIcon("$applicationID.ui.splash.activity.SplashActivityDiwaliAlias",
                "$applicationID.ui.splash.activity.SplashActivityXmasAlias",
                "$applicationID.ui.splash.activity.SplashActivityRepublicAlias",
                "$applicationID.ui.splash.activity.SplashActivityHoliAlias",
                "$applicationID.ui.splash.activity.SplashActivity")
            "ChristmasAppIcon" -> updateIcon("$applicationID.ui.splash.activity.SplashActivityXmasAlias",
                "$applicationID.ui.splash.activity.SplashActivityDiwaliAlias",
                "$applicationID.ui.splash.activity.SplashActivityRepublicAlias",
                "$applicationID.ui.splash.activity.SplashActivityHoliAlias",
                "$applicationID.ui.splash.activity.SplashActivity")
            "RepublicAppIcon" -> updateIcon("$applicationID.ui.splash.activity.SplashActivityRepublicAlias",
                "$applicationID.ui.splash.activity.SplashActivityDiwaliAlias",
                "$applicationID.ui.splash.activity.SplashActivityXmasAlias",
                "$applicationID.ui.splash.activity.SplashActivityHoliAlias",
                "$applicationID.ui.splash.activity.SplashActivity")
            "HoliAppIcon" -> updateIcon("$applicationID.ui.splash.activity.SplashActivityHoliAlias",
                "$applicationID.ui.splash.activity.SplashActivityDiwaliAlias",
                "$applicationID.ui.splash.activity.SplashActivityXmasAlias",
                "$applicationID.ui.splash.activity.SplashActivityRepublicAlias",
                "$applicationID.ui.splash.activity.SplashActivity")
            else -> updateIcon("$applicationID.ui.splash.activity.SplashActivity",
                "$applicationID.ui.splash.activity.SplashActivityDiwaliAlias",
                "$applicationID.ui.splash.activity.SplashActivityXmasAlias",
                "$applicationID.ui.splash.activity.SplashActivityRepublicAlias",
                "$applicationID.ui.splash.activity.SplashActivityHoliAlias")
        }
    }

    /**
     * Disables each listed component first and then enables the chosen one. DONT_KILL_APP keeps
     * the running process alive while component states change.
     */
    private fun updateIcon(enabledComponent: String, vararg disabledComponents: String) {
        disabledComponents.forEach { component ->
            packageManager.setComponentEnabledSetting(ComponentName(this, component),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)
        }
        packageManager.setComponentEnabledSetting(ComponentName(this, enabledComponent),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP)
    }

    /**
     * The consent settings are built with no options set, and the loader uses them. palToken is
     * filled in later, when the nonce request completes.
     */
    private fun initializePalSdk() {
        consentSettings = ConsentSettings.builder()
            .build()

        nonceLoader = consentSettings?.let { NonceLoader(this, it) }

        generateNonceForAdRequest{
            palToken = it
        }
    }

    /**
     * Each call builds a request with a fresh random session id and sizes the player to the full
     * display in pixels from the system resources. It then calls l1 once: with the nonce on
     * success, or with null on failure. If nonceLoader is null, no task is created and l1 is never
     * called.
     */
    private fun generateNonceForAdRequest(l1:(String?)-> Unit){
        val request = NonceRequest.builder()
            .playerType("com.raltevik.epicon")
            .playerVersion("4.0.2")
            .sessionId(java.util.UUID.randomUUID().toString())
            .videoPlayerHeight(Resources.getSystem().displayMetrics.heightPixels)
            .videoPlayerWidth(Resources.getSystem().displayMetrics.widthPixels)
            .willAdAutoPlay(true)
            .willAdPlayMuted(true)
            .build()

        // Asynchronously fetch the nonce using the request. The onSuccess function is called upon a
        // successful nonce request with the fetched nonce.
        val nonce = nonceLoader?.loadNonceManager(request)
        // Keeps the NonceManager in the field, so the same manager stays reachable after its nonce
        // is passed on.
        nonce?.addOnSuccessListener(OnSuccessListener<NonceManager> {
            nonceManager = it
            l1(it.nonce)
        })?.addOnFailureListener(OnFailureListener {
            l1(null)
        })
    }
}
