/*
 * Gives screens one shared base that turns navigation, service, dialog and network results into a
 * single event stream, and that runs remote API calls and Chromecast playback for them. Each
 * request method launches a coroutine, calls the paging API service, and writes a Success or Error
 * into network_state. getMediatorLiveData, called from init, wraps every write to network_state or
 * to the activity, fragment, dialog and service fields in a NavigationEvent on the mediator that
 * viewState exposes. The cast part keeps the current CastSession from a session listener and loads
 * media on its remote client.
 */
package com.raltevik.epicon.utils.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.R
import com.raltevik.epicon.data.local.AppPreferences
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.NavigationEvent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.provider.DeviceInfoSource
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.data.remote.PagingRemoteDataSource
import com.raltevik.epicon.model.activateTv.VerifyCodeInputData
import com.raltevik.epicon.model.activeDevices.DeleteDevicesInputData
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import com.raltevik.epicon.model.clap.ClapInputData
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.setDevice.SetDeviceInputData
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreInputData
import com.raltevik.epicon.model.wishlist.WishlistInputData
import com.raltevik.epicon.ui.chromecast.ExpandedControlsActivity
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.SingleLiveEvent
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor argument is used only in init to fill context, remoteRepository and
 * preferencesHelper, so subclasses reach the data layer through those fields.
 */
abstract class BaseViewModel(appDataManager: AppDataManager) :
    ViewModel() {
    /**
     * Every request method writes its outcome here and also passes this same LiveData into the
     * service call; the mediator forwards each value as NavigationEvent.NetworkState.
     */
    var network_state = MutableLiveData<Result>()
    /**
     * Written by logoutUser, finish and the cast status callback; each value reaches observers as
     * NavigationEvent.ActivityState.
     */
    var activityToStart = MutableLiveData<NavIntent>()
    /**
     * The Fragment, Boolean and Int are forwarded unchanged inside NavigationEvent.FragmentState;
     * nothing in this class writes to it.
     */
    var fragmentToStart = MutableLiveData<Triple<Fragment, Boolean, Int>>()
    /**
     * The Boolean is true when set by startService and false when set by stopService; it is
     * forwarded as NavigationEvent.ServiceState.
     */
    var serviceToStart = MutableLiveData<Pair<Intent, Boolean>>()
    /**
     * Holds two strings around a pair of Runnables and is forwarded unchanged as
     * NavigationEvent.DialogFragmentState.
     */
    var dialogFragmentToStart = MutableLiveData<Triple<String, Pair<Runnable, Runnable>, String>>()

    val remoteRepository: PagingRemoteDataSource
    val preferencesHelper: AppPreferences

    /**
     * Each subclass supplies this; fetchDeviceDetails uses it as the log tag.
     */
    abstract val TAG: String

    /**
     * Exposes the combined mediator as read-only LiveData, so observers cannot push values back
     * into it.
     */
    val viewState: LiveData<NavigationEvent>
        get() = mediatorLiveData1

    /**
     * Collects every source added in getMediatorLiveData; how often a value is delivered is
     * decided by SingleLiveEvent.
     */
    private val mediatorLiveData1: SingleLiveEvent<NavigationEvent> = SingleLiveEvent()

    /**
     * The lint suppression covers holding a Context in a ViewModel; the value comes straight from
     * AppDataManager.
     */
    @SuppressLint("StaticFieldLeak")
    val context: Context

    /**
     * Starts as "0" and is overwritten by deleteDevices with the id of the device being removed,
     * before that request is sent.
     */
    var deviceId = "0"
    /**
     * Must be assigned before fetchDeviceDetails runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceDetail: DeviceInfoSource

    /**
     * The fields are assigned before the sources are wired. Calling getMediatorLiveData again
     * later would add each source a second time with a new observer, which MediatorLiveData
     * rejects.
     */
    init {
        context = appDataManager.context
        remoteRepository = appDataManager.deviceInfoProvider
        preferencesHelper = appDataManager.localDataStore
        getMediatorLiveData()
    }

    /**
     * Clears the in-memory user data and the stored preferences before navigating, so
     * LoginActivity opens with nothing left from the previous session. This does no network work;
     * the remote call is logout().
     */
    fun logoutUser() {
        (context.applicationContext as MyApplication).userData = null
        preferencesHelper.resetPreferences()

        // Enter and exit animation resources, handed to NavIntent.Explicit as its options.
        val options = Pair(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )

        // finish is true, so the current screen closes as LoginActivity is launched, using the
        // slide animations above.
        activityToStart.value =
            NavIntent.Explicit(
                LoginActivity::class,
                null,
                true,
                options,
                null
            )
    }

    /**
     * Uses setValue, so it must be called on the main thread; the observer of ServiceState decides
     * how to start the intent.
     */
    fun startService(intent: Intent) {
        serviceToStart.value = Pair(intent, true)
    }

    /**
     * Same path as startService but with false, so a single ServiceState event carries both start
     * and stop requests.
     */
    fun stopService(intent: Intent) {
        serviceToStart.value = Pair(intent, false)
    }

    /**
     * Each source is wrapped in its own NavigationEvent subtype, so an observer can tell them
     * apart by type. Whichever source changes last is what the mediator holds. It returns the same
     * instance every time.
     */
    open fun getMediatorLiveData(): MediatorLiveData<*> {
        mediatorLiveData1.addSource(activityToStart) {
            mediatorLiveData1.setValue(NavigationEvent.ActivityState(it))
        }
        mediatorLiveData1.addSource(fragmentToStart) {
            mediatorLiveData1.setValue(NavigationEvent.FragmentState(it))
        }
        mediatorLiveData1.addSource(dialogFragmentToStart) {
            mediatorLiveData1.setValue(NavigationEvent.DialogFragmentState(it))
        }
        mediatorLiveData1.addSource(network_state) {
            mediatorLiveData1.setValue(NavigationEvent.NetworkState(it))
        }
        mediatorLiveData1.addSource(serviceToStart) {
            mediatorLiveData1.setValue(NavigationEvent.ServiceState(it))
        }
        return mediatorLiveData1
    }

    /**
     * Walks every running service that ActivityManager reports and compares class names. It
     * returns true at the first match and false if none match. On newer Android versions this call
     * lists only the app's own services.
     */
    fun foregroundServiceRunning(service: Class<*>): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (runningServiceInfo in activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.name.equals(runningServiceInfo.service.className)) {
                return true
            }
        }
        return false
    }

    /**
     * The language defaults to "English" and is upper-cased, so "English" is sent as "ENGLISH";
     * the profile id defaults to an empty string. The Success is tagged with a fixed string
     * instead of the request URL, so observers must match on that string. A null response leaves
     * network_state unchanged, and any exception becomes the generic Error.
     */
    fun callContentDetail(callName: String) {
        viewModelScope.launch {
            try {
                val lang = preferencesHelper.getString2("SELECTED_DISPLAY_LANGUAGE", "English")
                val profileId = preferencesHelper.getString2("PROFILE_ID", "")
                val service = remoteRepository.getPagingApiService()
                val response =
                    service.getContentDetails(
                        network_state,
                        callName,
                        lang.toString().uppercase(),
                        profileId.toString()
                    )
                response?.let {
                    network_state.value =
                        Result.Success(
                            it.body(),
                            "https://api.example/index/pages/episode/"
                        )
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Success is tagged with the request's own URL, taken from the raw response, so observers
     * sharing network_state can tell which endpoint replied; the same tagging is used by the later
     * request methods.
     */
    fun clap(
        contentId: String
    ) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()
                val input = ClapInputData(contentId)

                val response = service.clap(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * deviceId is set before the request, so it holds the id even if the call fails or throws.
     */
    fun deleteDevices(
        id: String
    ) {
        viewModelScope.launch {
            try {
                deviceId = id
                val service = remoteRepository.getPagingApiService()
                val input = DeleteDevicesInputData(id)

                val response = service.deleteDevices(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Like callContentDetail, this tags its Success with a fixed string rather than the request
     * URL.
     */
    fun distroEpgData(contentProviderId: String, episodeId: String) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()
                val response =
                    service.getDistroEpgData(network_state, contentProviderId, episodeId)
                response?.let {
                    network_state.value =
                        Result.Success(
                            it.body(),
                            "https://api.example/index/pages/distrotv/EPGcontent"
                        )
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Builds "manufacturer model|androidId", for example "Maker M1|id42", then logs it and stores
     * it as the user agent. sendOTP, sendForgotPasswordOTP and verifyCode read that value through
     * getUserAgent. This runs in a launched coroutine, so callers that need the value must let it
     * finish first. A null device info throws from the !! and is not caught here.
     */
    fun fetchDeviceDetails() {
        viewModelScope.launch {
            val deviceInfo = deviceDetail.getDeviceInfo()!!
            LogWriter.log(
                TAG, "CHECK DEVICE: ${deviceInfo.manufacturer} ${deviceInfo.model}" +
                        "|${deviceInfo.androidId}"
            )
            ConstantFunctions.setUserAgent(
                "${deviceInfo.manufacturer} ${deviceInfo.model}|${deviceInfo.androidId}"
            )
        }
    }

    /**
     * Runs on Dispatchers.IO and does not touch network_state itself. It returns true only when
     * the success flag maps to Signal.Idle and data is non-null and non-empty. Signal.Done, a null
     * response, or any exception returns false, including a null body hitting the !! inside the
     * try. For example, Idle with an empty list gives false.
     */
    suspend fun fetchRelatedContent(contentId: String, catalogSlug: String): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val service = remoteRepository.getPagingApiService()
                val response =
                    service.related(network_state, contentId, catalogSlug)
                response?.let {
                    val relatedData = it.body()!!
                    when (relatedData.success.getStates()) {
                        is Signal.Idle -> {
                            relatedData.data != null && relatedData.data!!.isNotEmpty()
                        }

                        is Signal.Done -> {
                            false
                        }
                    }
                } ?: run { false }
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Same shape as fetchRelatedContent, but true needs data, data.list and a non-empty list all
     * present. If any of them is null, or the state is Done, the result is false.
     */
    suspend fun fetchTrailerNMore(contentId: String): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val service = remoteRepository.getPagingApiService()
                val input = TrailerNMoreInputData(contentId)

                val response =
                    service.getTrailerMore(network_state, input)
                response?.let {
                    val trailerData = it.body()!!
                    when (trailerData.success.getStates()) {
                        is Signal.Idle -> {
                            trailerData.data != null && trailerData.data!!.list != null && trailerData.data!!.list!!.isNotEmpty()
                        }

                        is Signal.Done -> {
                            false
                        }
                    }
                } ?: run { false }
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Takes no input; the result arrives on network_state tagged with the request URL.
     */
    fun getConfig() {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()
                val response = service.getConfig(network_state)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Sends the short code unchanged; a null response leaves network_state as it was.
     */
    fun getStoryShortCode(
        shortCode: String
    ) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val response = service.getStoryShortCode(network_state, shortCode)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Remote logout only: it clears no local data and starts no navigation. Those are done by
     * logoutUser.
     */
    fun logout() {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val response = service.logout(network_state)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Reports only through network_state; storing any new token is left to whoever observes the
     * Success.
     */
    fun refreshToken() {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val response = service.refreshToken(network_state)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * The user agent is read when the input is built, so it reflects whatever fetchDeviceDetails
     * last stored.
     */
    fun sendForgotPasswordOTP(userId: String, signUpMethod: String) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val input = OtpInputData(
                    userId,
                    signUpMethod,
                    "",
                    ConstantFunctions.getUserAgent()
                )

                val response = service.sendForgotPasswordOTP(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Builds the same OtpInputData as sendForgotPasswordOTP and differs only in the service method
     * it calls.
     */
    fun sendOTP(userId: String, signUpMethod: String) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val input = OtpInputData(
                    userId,
                    signUpMethod,
                    "",
                    ConstantFunctions.getUserAgent()
                )

                val  response= service.sendOTP(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Sends a SetDeviceInputData built from fixed arguments; nothing from the caller goes into the
     * request.
     */
    fun setDevice() {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val  input = SetDeviceInputData("","")

                val  response= service.setDevice(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * The pin is wrapped in SetChildPinInputData unchanged; the check happens on the server, and
     * its answer arrives as the Success body.
     */
    fun verifyChildPin(
        childPin: String
    ) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()
                val input = SetChildPinInputData(childPin)

                val response = service.verifyChildPin(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Sends the code together with the stored user agent, so fetchDeviceDetails should have run
     * first.
     */
    fun verifyCode(
        code: String
    ) {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()
                val input = VerifyCodeInputData(code, ConstantFunctions.getUserAgent())

                val response = service.verifyCode(network_state, input)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Takes no input; the profile body is delivered through network_state.
     */
    fun viewProfile() {
        viewModelScope.launch {
            try {
                val service = remoteRepository.getPagingApiService()

                val response = service.viewProfile(network_state)
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * The profile id comes from the one-argument getString2, unlike the defaulted read in
     * callContentDetail. action and contentId pass through unchanged into WishlistInputData.
     */
    fun wishlist(action: String, contentId: String) {
        viewModelScope.launch {
            try {
                val profileId = preferencesHelper.getString2("PROFILE_ID")

                val service = remoteRepository.getPagingApiService()

                val input = WishlistInputData(action, contentId, profileId)

                val response = service.wishlist(network_state, input)

                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Compares with ignoreCase; a null errCode gives false, because a null receiver equals only
     * null.
     */
    fun isContentNotFree(errCode: String?): Boolean {
        return errCode.equals("1023", ignoreCase = true)
    }

    /**
     * True when errCode matches any of the four listed codes, ignoring case. Null or any other
     * value gives false, so callers can pass an absent code directly.
     */
    fun handleSessionExpired(errCode: String?): Boolean {
        return (errCode.equals("1008", ignoreCase = true) || errCode.equals(
            "2002", ignoreCase = true
        ) || errCode.equals("2001", ignoreCase = true)
                || errCode.equals("2012", ignoreCase = true))
    }

    /**
     * Posts a NavIntent.Explicit built from its default arguments; the ActivityState observer
     * decides what that does.
     */
    fun finish() {
        activityToStart.value = NavIntent.Explicit()
    }

    /**=================CHROMECAST=============**/
    enum class PlaybackLocation {
        /**
         * Set to LOCAL by the session listener whenever a cast session ends or fails.
         */
        LOCAL, REMOTE
    }

    enum class PlaybackState {
        /**
         * Reset to IDLE whenever the session listener reports a disconnect.
         */
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    var castContext: CastContext? = null
    /**
     * Built by setUpCastListener. It has no effect until it is added to the cast SessionManager.
     */
    var sessionManagerListener: SessionManagerListener<CastSession>? = null
    var playbackState: PlaybackState = PlaybackState.IDLE
    /**
     * Stored on session start or resume; loadRemoteMedia does nothing while this is null.
     */
    var castSession: CastSession? = null
    var playbackLocation: PlaybackLocation? = null


    /**
     * Only the exact string "video" takes the movie branch; any other value, including null,
     * builds music-track metadata with only a title and image and no text tracks. Both branches
     * return null when notNull yields nothing for videoUrl.
     */
    private fun buildMediaInfo(
        title: String?, subTitle: String?, image: String?, videoUrl: String?,
        subTitleUrl: String?, type: String?
    ): MediaInfo? {

        if (type == "video") {
            val model = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            notNull(title)?.let {
                model.putString(
                    MediaMetadata.KEY_TITLE,
                    it
                )
            }
            notNull(subTitle)?.let {
                model.putString(
                    MediaMetadata.KEY_SUBTITLE,
                    it
                )
            }
            notNull(image)?.let { model.addImage(WebImage(Uri.parse(it))) }

            val mediaTracks: MutableList<MediaTrack> =
                ArrayList()


            // When a subtitle URL is present it becomes one text track with id 1, marked as
            // subtitles in en-US.
            notNull(subTitleUrl)?.let {
                mediaTracks.add(
                    MediaTrack.Builder(
                        1,
                        MediaTrack.TYPE_TEXT
                    )
                        .setName("English Subtitle")
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .setContentId(it)
                        .setLanguage("en-US").build()
                )
            }

            // The return inside let leaves buildMediaInfo at once, so the final return null is
            // reached only without a URL.
            notNull(videoUrl)?.let {
                return MediaInfo.Builder(it)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("videos/m3u8")
                    .setMetadata(model)
                    .setMediaTracks(mediaTracks)
                    .build()
            }
        } else {
            val model =
                MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
            notNull(title)?.let {
                model.putString(
                    MediaMetadata.KEY_TITLE,
                    it
                )
            }
            notNull(image)?.let { model.addImage(WebImage(Uri.parse(it))) }

            val mediaTracks: MutableList<MediaTrack> =
                ArrayList()
            notNull(videoUrl)?.let {
                return MediaInfo.Builder(it)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("audio/mp3")
                    .setMetadata(model)
                    .build()
            }


        }
        return null
    }

    /**
     * Returns early when there is no cast session. The callback is registered before load, so the
     * first status update after loading opens ExpandedControlsActivity without closing the current
     * screen. The callback then unregisters itself, so later updates do not launch it again.
     * Playback starts at once from position 0.
     */
    fun loadRemoteMedia(
        title: String?, subTitle: String?, image: String?, videoUrl: String?,
        subTitleUrl: String?, type: String? = "video"
    ) {
        castSession ?: return
        castSession?.remoteMediaClient?.let { remoteMediaClient ->
            remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    activityToStart.value =
                        NavIntent.Explicit(ExpandedControlsActivity::class, null, false, null, null)
                    remoteMediaClient.unregisterCallback(this)
                }
            })
            remoteMediaClient.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(
                        buildMediaInfo(
                            title, subTitle, image, videoUrl,
                            subTitleUrl, type
                        )
                    )
                    .setAutoplay(true)
                    .setCurrentTime(0L)
                    .build()
            )
        }
    }

    /**
     * Successful start and resume both store the session. End, start failure and resume failure
     * reset playback to LOCAL and IDLE. The ending, resuming, starting and suspended callbacks are
     * deliberately empty. Calling this again replaces the previous listener object.
     */
    fun setUpCastListener() {
        sessionManagerListener =
            object : SessionManagerListener<CastSession> {
                override fun onSessionEnded(
                    session: CastSession,
                    error: Int
                ) {
                    onApplicationDisconnected()
                }

                override fun onSessionResumed(
                    session: CastSession,
                    wasSuspended: Boolean
                ) {
                    onApplicationConnected(session)
                }

                override fun onSessionResumeFailed(
                    session: CastSession,
                    error: Int
                ) {
                    onApplicationDisconnected()
                }

                override fun onSessionStarted(
                    session: CastSession,
                    sessionId: String
                ) {
                    onApplicationConnected(session)
                }

                override fun onSessionStartFailed(
                    session: CastSession,
                    error: Int
                ) {
                    onApplicationDisconnected()
                }

                override fun onSessionEnding(session: CastSession) {
                }

                override fun onSessionResuming(
                    session: CastSession,
                    sessionId: String
                ) {
                }

                override fun onSessionStarting(session: CastSession) {
                }

                override fun onSessionSuspended(
                    session: CastSession,
                    reason: Int
                ) {
                }

                // Writes the outer ViewModel's field, because the parameter shadows it.
                private fun onApplicationConnected(castSession: CastSession) {
                    this@BaseViewModel.castSession = castSession
                }

                // Resets only the location and state fields; castSession keeps its last value.
                private fun onApplicationDisconnected() {
                    updatePlaybackLocation(PlaybackLocation.LOCAL)
                    playbackState = PlaybackState.IDLE
                    playbackLocation = PlaybackLocation.LOCAL
                }
            }
    }

    /**
     * Plain setter that also accepts null; the disconnect handler calls it with LOCAL.
     */
    fun updatePlaybackLocation(location: PlaybackLocation?) {
        playbackLocation = location
    }
}
