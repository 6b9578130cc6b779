/*
 * Runs the app's launch screen. On creation it asks for device details and starts an asynchronous
 * remote config fetch. Without waiting for that fetch, it either migrates a user from stored
 * old-app credentials or goes straight to the splash video. Network replies arrive in
 * handleNetworkSuccess or handleNetworkException and are dispatched by their api string; on the
 * migrating path, the migration reply or failure is what starts the video. startSplashVideo also
 * fires the country, header and profile requests, so their replies are handled while the video
 * plays, and video completion chooses the welcome or main activity.
 */
package com.raltevik.epicon.ui.splash.activity

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.VideoPlayerFrameBinding
import com.raltevik.epicon.model.appShortcuts.AppShortcuts
import com.raltevik.epicon.model.countryState.GetCountryStateResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.userMigration.UserMigrationResponse
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.splash.viewModel.SplashViewModel
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.Constants
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import com.raltevik.epicon.utils.extensions.makeGone

@AndroidEntryPoint
class SplashActivity : HiltSplashActivity<VideoPlayerFrameBinding>() {

    override val TAG: String
        get() = SplashActivity::class.java.simpleName
    override val layoutResId: Int
        get() = R.layout.activity_splash
    override val fragmentResId: Int
        get() = R.id.frame_layout

    override val viewModel:SplashViewModel by viewModels<SplashViewModel>()
    /**
     * Assigned in setData just before fetchAndActivate and read only inside that call's completion
     * listener.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Playback position saved in onPause and restored by seekTo in onResume, so coming back to the
     * activity continues the video rather than restarting it; it starts at 0.
     */
    private var currentPosition: Int = 0

    override val viewDataBinding: VideoPlayerFrameBinding
        get() = binding

    /**
     * savedInstanceState is ignored, so a recreated activity repeats the whole launch sequence,
     * including the migration check and every network call.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override fun setData() {
        runOnUiThread(::doNothing)
        viewModel.fetchDeviceDetails()
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600 // Set fetching interval to 1 hour (3600 seconds)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The listener runs later, so the apply calls below may run after the video has already
        // started; the migration check further down does not wait for them.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                // Nothing is applied when the fetch fails. A config string that is not valid JSON
                // makes the JSONObject constructor throw before any apply call runs. Most apply
                // functions catch their own exceptions, so one malformed section leaves the later
                // ones unaffected.
                val config = (remoteConfig.getString("config")).notNull()
                if (config != null) {
                    val jsonObject = JSONObject(config)
                    applyPageBlocker(jsonObject)
                    applyEpiconVersions(jsonObject)
                    applyWebviewRedirection(jsonObject)
                    applyShowNotification(jsonObject)
                    applyAppShortcuts(jsonObject)
                    applyPayuParams(jsonObject)
                    applyPageLimit(jsonObject)
                }
            }
        }

        // The flag becomes true only in the migration success branch. Example: old userID and old
        // sessionID both stored and no current session id leads to migrateUser. If either old
        // value is missing or a current session id exists, the video starts directly, the flag
        // stays false and the check repeats on the next launch.
        if (!viewModel.preferencesHelper.getBoolean(Constants.OldAppPreferences.isUserMigrated)) {
            val userID = viewModel.preferencesHelper.getString(Constants.OldAppPreferences.userID)
            val sessionID =
                viewModel.preferencesHelper.getString(Constants.OldAppPreferences.sessionID)
            LogWriter.log("isUserMigrated", "UserID: $userID")
            // Session ids are credentials, so only their presence is logged
            LogWriter.log("isUserMigrated", "SessionID: ${sessionID.notNullBoolean()}")
            LogWriter.log("isUserMigrated", "getSessionId: ${ConstantFunctions.sessionId.notNullBoolean()}")
            if (userID.notNullBoolean() && sessionID.notNullBoolean() && !ConstantFunctions.sessionId.notNullBoolean()
            ) {
                viewModel.migrateUser(userID.toString(), sessionID.toString(), ConstantFunctions.userAgent)
            } else {
                startSplashVideo()
            }
        } else {
            startSplashVideo()
        }
    }
    private fun doNothing() = Unit

    override fun service(it: Pair<Intent, Boolean>) {
    }

    /**
     * Replies are routed by exact api string, and any other api is only logged. Each branch casts
     * serviceResult to the response type it expects for that call.
     */
    override fun handleNetworkSuccess(it: Result.Success) {
        LogWriter.log(
            TAG, "callName:" + it.api + ", Response present:" + (it.serviceResult != null)
        )
        when (it.api) {
            "https://user-api.example/users/jwt" -> {
                val response = it.serviceResult as UserMigrationResponse
                // The Idle branch stores the token and finishes migration. The Done branch shows
                // the reply's message and inspects its error code.
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // The token is saved under SESSION_ID. WELCOME_SCREEN is also set, so
                        // openNextScreen sends a migrated user straight to MainActivity. Because
                        // the migrated flag is written before the video starts, the next launch
                        // skips the check.
                        viewModel.preferencesHelper.putString(
                            "SESSION_ID",
                            response.data?.token?.notNull()
                        )
                        viewModel.preferencesHelper.putBoolean(
                            Constants.OldAppPreferences.isUserMigrated,
                            true
                        )
                        viewModel.preferencesHelper.putBoolean("WELCOME_SCREEN", true)
                        startSplashVideo()

                    }

                    is Signal.Done -> {
                        // The toast appears only when a message is present. With no error code, or
                        // any code other than 1008, the video starts so the launch still
                        // continues.
                        val message = (response.message).notNull()
                        if (message != null) {
                            showtoast(message)
                        }
                        val errorCode = response.errorcode.notNull()
                        if (errorCode != null) {
                            // For error code 1008 this branch writes a placeholder session id and
                            // logs out only when handleSessionExpired returns true and a session
                            // id is present; otherwise it starts the splash video.
                            if (errorCode == "1008") {
                                viewModel.preferencesHelper.putString(
                                    "SESSION_ID",
                                    "temp_session_id"
                                )
                                if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                } else {
                                    startSplashVideo()
                                }
                            } else
                                startSplashVideo()
                        } else {
                            startSplashVideo()
                        }
                    }
                }
            }

            "https://api.example/v2/accounts/getcountrystate" -> {
                val countryResponse = it.serviceResult as GetCountryStateResponse
                when (countryResponse.success.getStates()) {
                    is Signal.Idle -> {
                        // Stored on the application object so the list outlives this activity; the
                        // Done branch leaves any earlier list untouched.
                        val stateData = countryResponse.countries

                        (applicationContext as MyApplication).countryList = stateData
                    }

                    is Signal.Done -> {
                    }
                }
            }
            "https://user-api.example/users/viewProfile" -> {
                val response = it.serviceResult as RegisterResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        (applicationContext as MyApplication).userData = response
                        // IS_SUBSCRIBED_USER is rewritten on every Idle profile reply. It is true
                        // when subscriptions is non-null and false otherwise, including when
                        // user_data itself is null.
                        if (response.user_data?.subscriptions != null)
                        {
                            viewModel.preferencesHelper.putBoolean("IS_SUBSCRIBED_USER", true)
                        }else
                            viewModel.preferencesHelper.putBoolean("IS_SUBSCRIBED_USER", false)

                        // Only an explicit true opens the fragment, while null or false leaves the
                        // video playing. The fragment goes into frame_layout with the IS_FROM
                        // marker, and onBackPressed keeps the user there.
                        if (response.max_device_reached == true) {
                            val bundle = Bundle()
                            bundle.putString("IS_FROM", "VIEW_PROFILE_TYPE")
                            openFragment( Pair(ActiveDevicesFragment.newInstance(bundle), true), 2)
                            binding.videoView.makeGone()
                        }
                    }
                    is Signal.Done -> {
                        // Unlike the migration branch, this path never starts the video, because
                        // viewProfile is only requested from startSplashVideo and the video is
                        // already running.
                        val errorCode = response.errorcode.notNull()
                        if ((errorCode != null)){
                            if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean())
                            {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Reached from setData when no migration is needed, from the migration reply branches and from
     * a migration network exception. Each call resends the three requests and sets the video URI
     * before starting playback.
     */
    private fun startSplashVideo() {
        viewModel.fetchCountryState()
        viewModel.fetchXccHeaders()
        viewModel.viewProfile()

        // setAudioFocusRequest exists only from API 26. AUDIOFOCUS_NONE stops playback from
        // requesting audio focus, so audio from other apps is not interrupted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewDataBinding.videoView?.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        val videoPath = Utils.getURLForResource(this@SplashActivity, R.raw.splash_all_shows)
        binding.videoView.setVideoURI(videoPath)

        // Leaving the splash screen waits for playback to finish. openNextScreen receives the
        // MediaPlayer but does not use it.
        binding.videoView.setOnCompletionListener {
            openNextScreen(it)
        }
        // Places the video surface above the rest of the window, so other views in this window
        // draw beneath it while it is visible.
        binding.videoView.setZOrderOnTop(true)
        binding.videoView.start()
    }

    private fun openNextScreen(it: MediaPlayer?) {
        // The completion callback can arrive after the activity has begun finishing, for example
        // after a back press. Returning early keeps a second screen from being launched.
        if (isFinishing) return

        // readBoolean defaults to false, so a device without the flag goes to WelcomeActivity.
        // Both intents pass the same slide animations and the same true argument.
        if (!viewModel.preferencesHelper.readBoolean("WELCOME_SCREEN", false)) {
            openActivity(NavIntent.Explicit(WelcomeActivity::class, null, true, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
        } else {
            openActivity(NavIntent.Explicit(MainActivity::class, null, true, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
        }
    }

    private fun applyPageLimit(jsonObject: JSONObject) {
        try {
            // optInt yields 0 when the key is missing or not numeric, and that 0 replaces any
            // earlier pageLimit.
            val pageLimit = jsonObject.optInt("pageLimit")
            Constants.StaticVariables.pageLimit = pageLimit
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyPageBlocker(jsonObject: JSONObject) {
        // There is no presence check, so whatever optString returns is saved.
        val pageBlocker = jsonObject.optString("pageBlocker")
        viewModel.preferencesHelper.putString("pageBlocker", pageBlocker)
    }

    private fun applyEpiconVersions(jsonObject: JSONObject) {
        try {
            // optString returns a nested object as its JSON text, so epicon_versions may be an
            // object or a string holding JSON; parsing that text gives the inner object.
            // app_android works the same way. Example:
            // {"epicon_versions":{"app_android":{"min":"a","max":"b"}}} sets min to "a" and max to
            // "b".
            val epiconVersions = (jsonObject.optString("epicon_versions")).notNull()
            epiconVersions?.let {
                val epiconVersionsObject = JSONObject(it)
                val appAndroid = (epiconVersionsObject.optString("app_android")).notNull()
                appAndroid?.let {
                    val appAndroidObject = JSONObject(it)
                    val min = appAndroidObject.optString("min")
                    val max = appAndroidObject.optString("max")
                    Constants.StaticVariables.min = min
                    Constants.StaticVariables.max = max
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyWebviewRedirection(jsonObject: JSONObject) {
        try {
            val webviewRedirection = (jsonObject.optString("webview_redirection")).notNull()
            webviewRedirection?.let {
                val webviewRedirectionObject = JSONObject(it)
                val feedback = webviewRedirectionObject.optString("feedback")
                val about = webviewRedirectionObject.optString("about")
                val privacy = webviewRedirectionObject.optString("privacy")
                val termsOfUse = webviewRedirectionObject.optString("terms_of_use")

                // Save values to shared preferences
                privacy.notNull()?.let {
                    viewModel.preferencesHelper.putString("PRIVACY_URL", it)
                }
                termsOfUse.notNull()?.let {
                    viewModel.preferencesHelper.putString("TERMS_URL", it)
                }
                feedback.notNull()?.let {
                    viewModel.preferencesHelper.putString("FEEDBACK_URL", it)
                }
                Constants.StaticVariables.feedback = feedback
                Constants.StaticVariables.about = about
                Constants.StaticVariables.privacy = privacy
                Constants.StaticVariables.termOfUse = termsOfUse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyShowNotification(jsonObject: JSONObject) {
        try {
            // optBoolean gives false when the key is missing, which turns notifications off.
            val showNotification = jsonObject.optBoolean("show_notification")
            Constants.StaticVariables.showNotification = showNotification
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyPayuParams(jsonObject: JSONObject) {
        try {
            val payuSI = (jsonObject.optString("payuSIParams")).notNull()
            payuSI?.let {
                val payuSIJsonObject = JSONObject(it)
                // getBoolean throws when a key is missing or not boolean, and assignment stops at
                // that point. Example: if "upi" is missing, the credit card, debit card and net
                // banking flags take the new values, while useUPI and useWallet keep their earlier
                // ones.
                Constants.StaticVariables.useCreditCard = payuSIJsonObject.getBoolean("credit_card")
                Constants.StaticVariables.useDebitCard = payuSIJsonObject.getBoolean("debit_card")
                Constants.StaticVariables.useNetBanking = payuSIJsonObject.getBoolean("net_banking")
                Constants.StaticVariables.useUPI = payuSIJsonObject.getBoolean("upi")
                Constants.StaticVariables.useWallet = payuSIJsonObject.getBoolean("wallet")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun applyAppShortcuts(jsonObject: JSONObject) {
        try {
            val appShortcuts = jsonObject.optString("appShortcuts")

            // The presence check is on the raw string. Gson then maps it onto AppShortcuts for
            // createShortcuts, and a malformed value throws and is only printed.
            appShortcuts.notNull()?.let {
                createShortcuts(Gson().fromJson(appShortcuts, AppShortcuts::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the migration call recovers here by starting the video, so launch continues without a
     * network; failures of other calls are just logged.
     */
    override fun handleNetworkException(it: Result.NetworkException) {
        LogWriter.log(TAG, "callName:" + it.api + ", NetworkException: " + it.error)
        if (it.api == "https://user-api.example/users/jwt") {
            startSplashVideo()
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            view.hideKeyboard()
        }
        // A non-null view has the keyboard hidden first. The double-click check receives the view
        // even when it is null.
        ConstantFunctions.isDoubleClick(view)
    }

    override fun openDialog(it: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun onPause() {
        super.onPause()
        currentPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, when the saved
        // position is still 0.
        binding.videoView.seekTo(currentPosition)
        binding.videoView.start()
        MyApplication.trackScreenView(TAG)
    }

    override fun onBackPressed() {
        // While ActiveDevicesFragment occupies frame_layout, back shows a toast instead of closing
        // the activity.
        val isActiveDevice = supportFragmentManager.findFragmentById(R.id.frame_layout)
        if (isActiveDevice is ActiveDevicesFragment) {
            showtoast("Please remove one device to login")
        } else
            super.onBackPressed()
    }
}
