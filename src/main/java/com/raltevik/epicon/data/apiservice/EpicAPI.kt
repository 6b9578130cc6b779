package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.config.ConfigResponse
import com.raltevik.epicon.model.search.TrendingSearchResponse
import com.raltevik.epicon.model.supermix.SuperMixResponse
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import com.raltevik.epicon.data.retrofit.RetrofitClient
import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.R
import com.raltevik.epicon.model.activeDevices.ActiveDevicesResponse
import com.raltevik.epicon.model.genre.GenreResponse
import com.raltevik.epicon.model.storiesShortCode.ShortCodeResponse
import com.google.gson.Gson
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData
import okhttp3.Headers
import okhttp3.HttpUrl
import com.raltevik.epicon.model.countryState.GetCountryStateResponse
import com.raltevik.epicon.model.distro_epg.DistroEpgResponse
import com.raltevik.epicon.model.paymentMethod.order.UpdateOrderInputData
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.migration.UserMigrationInputData
import com.raltevik.epicon.model.plans.PlansResponse
import com.raltevik.epicon.model.userMigration.UserMigrationResponse
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import com.raltevik.epicon.model.getPin.GetPINResponse
import com.raltevik.epicon.model.activateTv.VerifyCodeInputData
import com.raltevik.epicon.model.deleteAccount.VerifyDeleteAccountOTPInputData
import com.raltevik.epicon.model.profile.ProfileIconsResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.home.RetroRewindInputData
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.plans.PurchaseHistoryResponse
import com.raltevik.epicon.model.rewards.RewardsInfoResponse
import com.raltevik.epicon.model.home.HomeResponse
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreInputData
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreResponse
import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
import com.raltevik.epicon.model.wishlist.WishlistInputData
import com.raltevik.epicon.model.wishlist.WishlistResponse
import okhttp3.ResponseBody
import com.raltevik.epicon.model.home.MidPageChannelInputData
import com.raltevik.epicon.model.home.MidPageInputData
import com.raltevik.epicon.model.music.MusicListingResponse
import com.raltevik.epicon.data.model.Result.Error
import com.raltevik.epicon.data.model.Result.Loading
import com.raltevik.epicon.data.model.Result.NetworkException
import com.raltevik.epicon.model.music.MusicDetailResponse
import com.raltevik.epicon.model.notification.NotificationResponse
import com.raltevik.epicon.model.onboarding.OnboardingResponse
import com.raltevik.epicon.model.childPin.ChangeChildPinInputData
import com.raltevik.epicon.model.qwikcilver.QwikBalanceAndRedeemInputData
import com.raltevik.epicon.utils.logs.LogWriter.Companion.log
import com.raltevik.epicon.model.changePassword.ChangePasswordInputData
import com.raltevik.epicon.model.qwikcilver.BinVerifyInputData
import com.raltevik.epicon.model.rewards.RedeemOfferInputData
import com.raltevik.epicon.model.clap.ClapInputData
import com.raltevik.epicon.model.clap.ClapResponse
import com.raltevik.epicon.model.plans.CreateCouponOrderInputData
import com.raltevik.epicon.model.refreshToken.RefreshTokenResponse
import com.raltevik.epicon.model.paymentMethod.order.CreateOrderInputData
import com.raltevik.epicon.model.register.RegisterInputData
import com.raltevik.epicon.model.related.RelatedResponse
import com.raltevik.epicon.model.deleteAccount.DeleteAccountInputData
import com.raltevik.epicon.model.genre.SaveGenreListInputData
import com.raltevik.epicon.model.profile.CreateProfileInputData
import com.raltevik.epicon.model.activeDevices.DeleteDevicesInputData
import com.raltevik.epicon.model.deleteAccount.SendDeleteAccountOTPInputData
import com.raltevik.epicon.model.search.SearchResponse
import com.raltevik.epicon.model.distro_search.DistroSearchContent
import com.raltevik.epicon.model.distro_search.DistroSearchInputData
import com.raltevik.epicon.model.profile.DeleteProfileInputData
import com.raltevik.epicon.model.distrotv.DistroTvResponse
import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.download.DownloadsResponse
import com.raltevik.epicon.model.helpFeedback.QueriesResponse
import com.raltevik.epicon.model.helpFeedback.QueryInputData
import com.raltevik.epicon.model.download.PodcastDownloadsResponse
import com.raltevik.epicon.model.setDevice.SetDeviceInputData
import com.raltevik.epicon.model.login.social_login.SocialLoginInputData
import com.raltevik.epicon.model.profile.EditProfileInputData
import com.raltevik.epicon.model.show_url.ShowUrlResponse
import com.raltevik.epicon.model.silentLogin.SilentLoginInputData
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.model.explore.ExploreResponse
import com.raltevik.epicon.model.explorePage.ExplorePageResponse
import com.raltevik.epicon.model.spinnerContent.SpinnerContentInputData
import com.raltevik.epicon.model.spinnerContent.SpinnerContentResponse
import com.raltevik.epicon.model.forgotPassword.ForgotPasswordInputData
import com.raltevik.epicon.model.shorts.StoriesResponse
import com.raltevik.epicon.model.storiesClap.StoriesClapInputData
import com.raltevik.epicon.model.storiesClap.StoriesClapResponse

// Each call reports its loading state and any failure through the given live data.
class EpicAPI(private val context: Context) : BaseRemoteDataSource(context) {

    // The Retrofit services that the calls and the *Call wrappers go through.
    @JvmField
    val apiService: EpicApiService = RetrofitClient.apiService
    @JvmField
    val apiServiceAlt: EpicApiService = RetrofitClient.apiServiceAlt

    fun getApiService(): EpicApiService = apiService

    fun getApiServiceAlt(): EpicApiService = apiServiceAlt

    // The loading text and log tag under the names the calls read them by.
    private val loadingKey: String get() = loadingMessage
    private fun loaderKey(): String = loadingMessage
    private var loader: String = ""
    private var loaderMessage: String = ""
    private val TAG: String get() = tag

    // A token held here goes to the client; a blank one leaves the stored session in use.
    private fun applyAuthToken(token: String?) {
        if (!token.isNullOrBlank()) RetrofitClient.authToken = token
    }

    private fun setAuthToken(token: String?) = applyAuthToken(token)

    private fun setToken(token: String?) = applyAuthToken(token)

    private val remoteApi by lazy { RemoteApi(context) }


    /**
     * Returns the response only when it has a body; every other outcome posts a state to liveData
     * and returns null. A null query fails at the non-null assertion and is reported as the
     * generic error.
     */
    suspend fun superMix(
        liveData: MutableLiveData<Result>, query: String?
    ): Response<SuperMixResponse>? {

        // Used to tag errors from thrown exceptions, where there is no response to take the URL
        // from.
        val callName = "https://catalog.example/index/pages/superMix"
        setLoadingMessage(authToken)
        // Request body of this call; GET calls have none
        val request: Any = ""
        try {
            try {
                liveData.value = Result.Loading(true, getLoadingMessage())
                // The blocking call runs on the IO dispatcher, then execution resumes on the
                // caller's dispatcher. The liveData writes after it must run on the main thread,
                // because LiveData.setValue throws on any other thread.
                val response = withContext(Dispatchers.IO) {
                    superMixCall(query!!)
                }
                // Loading is cleared before the body check, so it also ends for HTTP error
                // responses.
                liveData.value = Result.Loading(false, getLoadingMessage())
                if (response.isSuccessful) {
                    if (request !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Only header names are logged, never their values.
                        LogWriter.log(
                            getTag(), "callName: ${response.raw().request.url}, Headers: " +
                                    response.raw().request.headers.names()
                        )
                    }
                } else {
                    if (request !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                getTag(), "callName: ${response.raw().request.url}, Request: " + gson.toJson(request)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(getTag(), "callName: ${response.raw().request.url}")
                    }
                }
                // A successful status with an empty body also ends up here. For example, a 204 is
                // posted as an error whose text starts with "204 :: ".
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}", response.raw().request.url.toString()
                    )
                    return null
                }
                return response

            } catch (throwable: Exception) {
                // Clears loading on the failure path too, so the loading state never outlives a
                // failed call.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${throwable.message} :: $throwable"
                )
                // The coroutine CancellationException is an alias of this class. A cancelled call
                // therefore only clears loading, posts no error and returns null.
                if (throwable !is CancellationException) {
                    // Branch order matters. SocketTimeoutException and UnknownHostException are
                    // both IOExceptions, so they must come before the IOException branch to get
                    // their own handling.
                    when (throwable) {
                        is HttpException -> {
                            // When no description is produced, no error is posted and only the
                            // cleared loading state remains.
                            val errorDesc = notNull(throwable.response()?.message())
                            if (errorDesc != null) {
                                liveData.value = Result.Error(errorDesc, callName)
                            }
                        }

                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                        }

                        is UnknownHostException -> {
                            // An unknown host while the device has connectivity is reported as a
                            // general failure rather than as being offline.
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                            } else {
                                liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            }
                        }

                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                        }

                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures raised while posting a state from the inner catch. These are only
            // logged, so liveData can be left without an error state.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }
        // Reached by every exception path, including cancellation.
        return null
    }

    /**
     * Same contract as superMix: the response only when it has a body, otherwise null with a state
     * posted to liveData. Callers must be on the main thread.
     */
    suspend fun getConfig(
        liveData: MutableLiveData<Result>
    ): Response<ConfigResponse>? {

        val callName = "https://accounts.example/config"
        setLoadingMessage(authToken)
        // Request body of this call; GET calls have none
        val request: Any = ""
        try {
            try {
                liveData.value = Result.Loading(true, getLoadingMessage())
                // Only the call itself runs on IO; the liveData writes below run on the caller's
                // dispatcher.
                val response = withContext(Dispatchers.IO) {
                    getConfigCall()
                }
                liveData.value = Result.Loading(false, getLoadingMessage())
                if (response.isSuccessful) {
                    if (request !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            getTag(), "callName: ${response.raw().request.url}, Headers: " +
                                    response.raw().request.headers.names()
                        )
                    }
                } else {
                    if (request !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                getTag(), "callName: ${response.raw().request.url}, Request: " + gson.toJson(request)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(getTag(), "callName: ${response.raw().request.url}")
                    }
                }
                // A successful status with an empty body is reported as an error, with the code
                // and message.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}", response.raw().request.url.toString()
                    )
                    return null
                }
                return response

            } catch (throwable: Exception) {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${throwable.message} :: $throwable"
                )
                if (throwable !is CancellationException) {
                    // SocketTimeoutException and UnknownHostException must stay ahead of
                    // IOException, which is their supertype.
                    when (throwable) {
                        is HttpException -> {
                            val errorDesc = notNull(throwable.response()?.message())
                            if (errorDesc != null) {
                                liveData.value = Result.Error(errorDesc, callName)
                            }
                        }

                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                        }

                        is UnknownHostException -> {
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                            } else {
                                liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            }
                        }

                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                        }

                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged only; liveData keeps whatever state was posted last.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }
        return null
    }

    /**
     * Same contract as superMix: the response only when it has a body, otherwise null with a state
     * posted to liveData. Callers must be on the main thread.
     */
    suspend fun trendingSearch(
        liveData: MutableLiveData<Result>
    ): Response<TrendingSearchResponse>? {

        val callName = "https://catalog.example/index/pages/trendingsearch"
        setLoadingMessage(authToken)
        // Request body of this call; GET calls have none
        val request: Any = ""
        try {
            try {
                liveData.value = Result.Loading(true, getLoadingMessage())
                // Only the call itself runs on IO; the liveData writes below run on the caller's
                // dispatcher.
                val response = withContext(Dispatchers.IO) {
                    TrendingSearchCall(this@EpicAPI)()
                }
                liveData.value = Result.Loading(false, getLoadingMessage())
                if (response.isSuccessful) {
                    if (request !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            getTag(), "callName: ${response.raw().request.url}, Headers: " +
                                    response.raw().request.headers.names()
                        )
                    }
                } else {
                    if (request !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                getTag(), "callName: ${response.raw().request.url}, Request: " + gson.toJson(request)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(getTag(), "callName: ${response.raw().request.url}")
                    }
                }
                // A successful status with an empty body is reported as an error, with the code
                // and message.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}", response.raw().request.url.toString()
                    )
                    return null
                }
                return response

            } catch (throwable: Exception) {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${throwable.message} :: $throwable"
                )
                if (throwable !is CancellationException) {
                    // SocketTimeoutException and UnknownHostException must stay ahead of
                    // IOException, which is their supertype.
                    when (throwable) {
                        is HttpException -> {
                            val errorDesc = notNull(throwable.response()?.message())
                            if (errorDesc != null) {
                                liveData.value = Result.Error(errorDesc, callName)
                            }
                        }

                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                        }

                        is UnknownHostException -> {
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                            } else {
                                liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            }
                        }

                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                        }

                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged only; liveData keeps whatever state was posted last.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }
        return null
    }



    private val uploadingDialogMsg: String = context.resources.getString(R.string.uploading_dialog_msg)
    private var loadingDialogMsg: String = context.resources.getString(R.string.loading_dialog_msg)

    suspend fun getGenreList(liveData: MutableLiveData<Result>): Response<GenreResponse>? =
        singleApiSafeCall(
            loadingDialogMsg,
            liveData,
            { GenreListSafeCall(this@EpicAPI)() }, "https://catalog-api.example/index/v2profilecontent/genrelist",
            ""
        )

    suspend fun getStoryShortCode(liveData: MutableLiveData<Result>, shortCode: String): Response<ShortCodeResponse>? =
        singleApiSafeCall(
            loadingDialogMsg,
            liveData,
            { storyShortCodeCall(shortCode) }, "https://catalog-api.example/index/pages/stories/video",
            ""
        )

    suspend fun getActiveDevices(liveData: MutableLiveData<Result>): Response<ActiveDevicesResponse>? =
        singleApiSafeCall(
            loadingDialogMsg,
            liveData,
            { getActiveDevicesCall() }, "https://account-api.example/users/getDevice",
            ""
        )

    /**
     * Caller must be on the main thread, because every liveData.value write here is
     * LiveData.setValue. Only the request itself moves to Dispatchers.IO. Returns null whenever an
     * Error, NetworkException or nothing was posted.
     */
    private suspend fun <T> singleApiSafeCall(
        msg: String,
        liveData: MutableLiveData<Result>,
        response: suspend () -> Response<T>,
        callName: String,
        requestModel: Any?,
        hideLoader: Boolean = true
    ): Response<T>? {
        setLoadingMessage(msg)
        return try {
            liveData.value = Result.Loading(true, getLoadingMessage())

            val response1 = withContext(Dispatchers.IO) {
                response.invoke()
            }
            // With hideLoader false, a successful call leaves the loader showing. The catch path
            // always hides it.
            if (hideLoader)
                liveData.value = Result.Loading(false, getLoadingMessage())

            when {
                response1.isSuccessful -> {
                    // The public calls pass "" as requestModel, so they take the branch that logs
                    // only the URL and header names.
                    if (requestModel !is String)
                    try {
                        GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } else LogWriter.log(
                        getTag(),
                        // only header names are logged so that tokens do not end up in the logs
                        "callName: ${response1.raw().request.url}, Headers: ${response1.raw().request.headers.names()}"
                    )

                    // A 2xx response with an empty body is reported as an error, e.g. code 204
                    // with message "No Content" gives "204 :: No Content".
                    if (response1.body() == null) {
                        liveData.value = Result.Error("${response1.code()} :: ${response1.message()}", response1.raw().request.url.toString())
                        return null
                    }
                }
                else -> {
                    // Retrofit leaves body() null for non-2xx responses, so this branch reports
                    // the status as an Error and returns null.
                    if (requestModel !is String)
                    try {
                        val gson: Gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            getTag(),
                            "callName: ${response1.raw().request.url}, Request: ${gson.toJson(requestModel)}"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } else LogWriter.log(getTag(), "callName: ${response1.raw().request.url}")
                    if (response1.body() == null) {
                        liveData.value = Result.Error("${response1.code()} :: ${response1.message()}", response1.raw().request.url.toString())

                        return null
                    }
                }
            }

            response1
        } catch (e: Exception) {

            try {
                liveData.value = Result.Loading(false, getLoadingMessage())

                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // SocketTimeoutException and UnknownHostException are IOExceptions, so they must
                // stay above the IOException branch or they would never be reached.
                when (e) {
                    is CancellationException -> {
                        //do nothing
                    }
                    is HttpException -> {
                        // When there is no message, nothing is posted beyond the hidden loader.
                        notNull(e.response()?.message())?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        // A null application context throws here. The outer catch then only logs
                        // it, so no error reaches liveData.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!)) // check conditionally if error at the server side or device side occur
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                    }
                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
            null
        }
    }

    // Content details and email/mobile update calls, which run the request on the IO dispatcher
    // and report loading, success and errors to a LiveData.


    suspend fun getContentDetails(contentLiveData: MutableLiveData<Result>,
                                  callName:String,
                                  authToken:String,
                                  contentInputData:String):Response<ContentDetailResponse>?{
        // The authToken parameter shadows the property, so this applies the stored token, while
        // the call below receives the parameter.
        applyAuthToken(this@EpicAPI.authToken)
        // This stays an empty String, so a success logs the URL and headers and a failure logs
        // only the URL.
        var requestData : Any = ""
        try {
            // Setting LiveData.value requires the main thread, so call this from a main-thread
            // coroutine. withContext returns here after the IO work.
            val response = withContext(Dispatchers.IO) {
                ContentDetailsCall(this@EpicAPI,callName,authToken,contentInputData)()
            }
            if (response.isSuccessful) {
                when (requestData) {
                    is String -> logResponse(response.raw().request.url,response.raw().request.headers)
                    else -> try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    contentLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                when (requestData) {
                    is String -> LogWriter.log(tag,"callName: ${response.raw().request.url}")
                    else -> logResponse(response.raw().request.url,requestData)
                }
                // Retrofit leaves body() null on non-2xx responses, so a failed status normally
                // ends here with "code :: message" and a null return.
                if (response.body() == null) {
                    contentLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                // Loading(false) is posted before any error value so observers end the loading
                // state first. It is the only value posted for cancellation.
                contentLiveData.value = Result.Loading(false, loadingKey)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${e.message} :: $e")
                // SocketTimeoutException and UnknownHostException are IOException subclasses, so
                // their branches must stay above the IOException branch or they would never be
                // reached.
                when(e) {
                    is CancellationException -> {

                    }
                    is HttpException -> {
                        // If the exception carries no response, nothing is posted after
                        // Loading(false).
                        e.response()?.message().notNull()?.let {
                            contentLiveData.value = Result.Error(
                                it,
                                callName
                            )
                        }
                    }
                    is SocketTimeoutException -> {
                        contentLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    is UnknownHostException -> {
                        // A lookup failure with the network up is reported as a general error.
                        // Without the network, it is reported as a connection error.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            contentLiveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                                contentLiveData.value =
                                    Result.NetworkException(
                                        "Internet Connection Error",
                                        callName
                                    )
                    }
                    is IOException -> {
                        contentLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    else -> {
                        contentLiveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    }
                }
            } catch (e: Exception) {
                // This keeps a failure while posting results, such as a non-main-thread setValue,
                // from escaping. The call still returns null.
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch ${e.message}"
                )
            }

            return null
        }
    }

    suspend fun updateEmailMobile(updateLiveData: MutableLiveData<Result>,requestData:UpdateEmailMobileInputData):Response<GetSetOrderData>?{
        applyAuthToken(authToken)
        // Used only as the label in logs and error results here.
        val callName = "https://userapi.example/users/contactDetailsOTP"

        try {
        
            // Unlike getContentDetails, this posts Loading(true) itself before the request.
            updateLiveData.value = Result.Loading(true, loadingKey)
            val response = withContext(Dispatchers.IO) {
                UpdateEmailMobileCall(this@EpicAPI,requestData)()
            }
            if (response.isSuccessful) {
                // requestData is never a String here, so a failed response logs the request
                // serialized as JSON.
                when (requestData as Any) {
                    is String -> logResponse(response.raw().request.url,response.raw().request.headers)
                    else -> try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    updateLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                when (requestData as Any) {
                    is String -> LogWriter.log(tag,"callName: ${response.raw().request.url}")
                    else -> logResponse(response.raw().request.url,requestData)
                }
                if (response.body() == null) {
                    updateLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                updateLiveData.value = Result.Loading(false, loadingKey)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${e.message} :: $e")
                when(e) {
                    is CancellationException -> {

                    }
                    is HttpException -> {
                        e.response()?.message().notNull()?.let {
                            updateLiveData.value = Result.Error(
                                it,
                                callName
                            )
                        }
                    }
                    is SocketTimeoutException -> {
                        updateLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    is UnknownHostException -> {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            updateLiveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            updateLiveData.value =
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                    }
                    is IOException -> {
                        updateLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    else -> {
                        updateLiveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    }
                }
            } catch (e: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch ${e.message}"
                )
            }

            return null
        }
    }

    private fun logResponse(url: HttpUrl, headers: Headers) {
        LogWriter.log(tag,"callName: $url, Headers: $headers")
    }

    /**
     * Serialization or logging failures are only printed, so logging never changes the call's
     * result.
     */
    private fun logResponse(url: HttpUrl, requestData:Any) {
        try {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.disableHtmlEscaping()
            gsonBuilder.setPrettyPrinting()
            val requestJsonBuilder = gsonBuilder.create()
            LogWriter.log(tag,"callName: $url, Request: ${requestJsonBuilder.toJson(requestData)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Suspend API calls that report loading, success and failure through a LiveData of Result.


    /**
     * Returns null when the body is missing or the call fails; the reason is delivered through
     * liveData, not the return value.
     */
    suspend fun getCountryState(liveData: MutableLiveData<Result>): Response<GetCountryStateResponse>? {
        loadingMessage = authToken
        // This URL only labels logs and exception Results; the request itself goes wherever
        // apiService.getCountryState() points.
        val url = "https://njsapi.vod.example/v2/accounts/getcountrystate"
        return try {
            // Only the network call runs in this context; the LiveData writes after it run back on
            // the caller's context, which must be the main thread because MutableLiveData.value
            // may only be set there.
            val response = withContext(Dispatchers.IO) {
                apiService.getCountryStates()
            }
            // Nothing on this path clears or sets loading; only the catch block posts
            // Loading(false), so a successful call leaves the loading state as the caller set it.
            if (response.isSuccessful) {
                val input: Any = ""
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A 2xx response with no body, for example a 204, is also reported as an Error and
                // yields null.
                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request.url}")
                    return null
                }
            } else {
                val input: Any = ""
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request.url}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${response.raw().request.url}, Request: ${gson.toJson(input)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit leaves body() null for non-2xx responses, so this branch posts an Error
                // such as "404 :: Not Found" with the real request URL and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request.url}")
                    return null
                }
            }
            response
        } catch (e: Exception) {
            try {
                // Loading(false) is posted before the error so observers clear the loading state
                // first; LiveData dispatches each set synchronously, so both reach active
                // observers.
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // Kotlin's coroutine CancellationException is this same JVM type, so a cancelled
                // coroutine lands here: it posts only Loading(false), is not rethrown, and the
                // method returns null.
                if (e is CancellationException) {
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so their branches must stay above the IOException branch or they
                    // would never be reached.
                    when (e) {
                        is HttpException -> {
                            val errorMessage = e.response()?.message().notNull()
                            // If no message comes out of the HTTP response, nothing is posted
                            // beyond Loading(false).
                            if (errorMessage != null) {
                                liveData.value = Result.Error(errorMessage, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            // A DNS failure while the device reports a connection is treated as a
                            // server-side error; with no connection it becomes a NetworkException.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            } else {
                                Result.NetworkException("Internet Connection Error", url)
                            }
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
            null
        }
    }

    /**
     * Returns the response only when it carries a body; every null return has already posted an
     * Error, except after cancellation or an HTTP error with no message.
     */
    suspend fun updateOrder(liveData: MutableLiveData<Result>, inputData: UpdateOrderInputData): Response<GetSetOrderData>? {
        loadingMessage = authToken
        // Like the other URL constants, this names the endpoint in Results and logs only; the
        // actual route comes from apiService.updateOrder.
        val url = "https://userapiprod-njsapi.vod.example/subscriptions/updateOrder"
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.updateOrder(inputData)
            }
            // Loading(false) is posted after the call but Loading(true) is never posted here; the
            // caller owns the start of the loading state.
            liveData.value = Result.Loading(false, loadingMessage)
            val input: Any = inputData
            if (response.isSuccessful) {
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request.url}")
                    return null
                }
            } else {
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request.url}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // The request body is serialized for the log only on the failure path.
                        LogWriter.log(tag, "callName: ${response.raw().request.url}, Request: ${gson.toJson(inputData)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request.url}")
                    return null
                }
            }
            response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                if (e is CancellationException) {
                } else {
                    when (e) {
                        is HttpException -> {
                            val errorMessage = e.response()?.message().notNull()
                            if (errorMessage != null) {
                                liveData.value = Result.Error(errorMessage, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            } else {
                                Result.NetworkException("Internet Connection Error", url)
                            }
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
            null
        }
    }

    /**
     * This is the only call here that posts both Loading(true) and Loading(false) around the
     * request.
     */
    suspend fun getDistroEpgData(liveData: MutableLiveData<Result>, type: String, date: String): Response<DistroEpgResponse>? {
        loadingMessage = authToken
        var debugLog = ""
        val url = "https://contentapiprod-njsapi.vod.example/index/pages/distrotv/EPGcontent"

        return try {
            // Loading(true) is set inside the try so that an exception from the call still reaches
            // the catch that clears it.
            liveData.value = Result.Loading(true, loadingMessage)
            val response = withContext(Dispatchers.IO) {
                apiService.getDistroTvEpg(type, date)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                val input: Any = debugLog
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}")
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        "${response.raw().request.url}"
                    )
                    return null
                }
            } else {
                val input: Any = debugLog
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request.url}")
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request.url}, Request: ${gson.toJson(input)}"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        "${response.raw().request.url}"
                    )
                    return null
                }
            }
            response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${e.message} :: $e"
                )
                if (e is CancellationException) {
                } else {
                    when (e) {
                        is HttpException -> {
                            val errorMessage = e.response()?.message().notNull()
                            if (errorMessage != null) {
                                liveData.value = Result.Error(errorMessage, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            liveData.value =
                                if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                    Result.Error(
                                        "Oops! Looks like something went wrong. Please try again.",
                                        url
                                    )
                                } else {
                                    Result.NetworkException("Internet Connection Error", url)
                                }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                        }
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
            null
        }
    }

    // Covers the plan upgrade, popular content and user migration remote calls,
    // with the error handling they share.

    /**
     * Inline so that the non-suspend call lambda can still run the suspending withContext. A
     * non-null result always has a body; every null return except cancellation posts something to
     * barLoading.
     */
    private suspend inline fun <T> safeApiCall(
        call: () -> Response<T>,
        barLoading: MutableLiveData<Result>,
        callName: String,
        request: Any,
        showLoader: Boolean
    ): Response<T>? {
        applyAuthToken(authToken)
        try {
            // barLoading is written with setValue, which LiveData only allows on the main thread.
            // Only the call itself is moved to IO.
            if (showLoader) barLoading.value = Result.Loading(true, loaderKey())
            val response = call.invoke()
            if (showLoader) barLoading.value = Result.Loading(false, loaderKey())
            if (response.isSuccessful) {
                // Every caller here passes an empty String as request, so only the URL and header
                // names are logged.
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Only header names are logged so that tokens stay out of the log
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                            .request.headers.names()
                    )
                }
                if (response.body() == null) {
                    barLoading.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: " + response.raw().request.url)
                }
                // Retrofit leaves body() null for non-2xx responses, so this branch posts "code ::
                // message" and returns null.
                if (response.body() == null) {
                    barLoading.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            return response
        } catch(e: Exception) {
            try {
                // Clears the loader even if the exception came after it was already cleared.
                barLoading.value = Result.Loading(false, loaderKey())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")
                // For a cancelled call, nothing is posted and the method falls through to return
                // null.
                if (e is CancellationException) {
                    // a cancelled call is not reported
                } else if (e is HttpException) {
                    val message = e.response()?.message().notNull()
                    // When no message is available, nothing is posted, but null is still returned.
                    if (message != null) {
                        barLoading.value = Result.Error(message, callName)
                    }
                    return null
                } else if (e is SocketTimeoutException) {
                    // SocketTimeoutException and UnknownHostException are IOExceptions. They must
                    // be tested before the IOException branch, or their own handling is never
                    // reached.
                    barLoading.value = Result.NetworkException("Internet Connection Error", callName)
                    return null
                } else if (e is UnknownHostException) {
                    // If a host lookup fails while the device is online, it is shown as a generic
                    // error rather than a connection error.
                    barLoading.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                    else Result.NetworkException("Internet Connection Error", callName)
                    return null
                } else if (e is IOException) {
                    barLoading.value = Result.NetworkException("Internet Connection Error", callName)
                    return null
                } else {
                    barLoading.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                }
            } catch(e2: Exception) {
                // Errors raised while posting, such as setValue off the main thread, are only
                // logged.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
            return null
        }
    }

    suspend fun upgradePlan(mutableLiveData : MutableLiveData<Result>) : Response<PlansResponse>? {
        val url = ""
        val extra = "https://content-api.example/index/v2Content/recommendation"
        return safeApiCall(call = {
            withContext(Dispatchers.IO) { apiService.getUpgradePlans() }
        }, barLoading = mutableLiveData, callName = extra, request = url, showLoader = true)
    }

    suspend fun getNewPopular(mutableLiveData : MutableLiveData<Result>) : Response<MidPageResponse>? {
        val url = ""
        val extra = "https://content-api.example/index/pages/getPopularContent"

        return safeApiCall(call = {
            withContext(Dispatchers.IO) { apiService.getPopularContent() }
        }, barLoading = mutableLiveData, callName = extra, request = url, showLoader = true)
    }
    /**
     * User Migration API
     */
    suspend fun userMigration(mutableLiveData : MutableLiveData<Result>, data: UserMigrationInputData) : Response<UserMigrationResponse>? {
        val url = ""
        val extra = "https://user-api.example/users/jwt"
        // The migration call runs without toggling the loader.
        return safeApiCall(call = {
            withContext(Dispatchers.IO) { apiService.migrateUser(data) }
        }, barLoading = mutableLiveData, callName = extra, request = url, showLoader = false)
    }

    // Network calls for the PIN lookup, child PIN verification and podcast details, each reporting
    // its loading state and errors through the given LiveData.


    /**
     * Returns the response only when it carries a body. Every failure returns null after posting
     * an Error or NetworkException to liveData, except cancellation.
     */
    suspend fun getPin(liveData: MutableLiveData<Result>): Response<GetPINResponse>? {
        var sendParams: Any? = ""
        val setLoadingMessageFlag = true
        var url = "https://api.example/users/getPin"
        // setLoadingMessageFlag is a constant true, so setLoadingMessage always runs before the
        // request.
        if (setLoadingMessageFlag)
            setLoadingMessage(authToken)
        try {
            // MutableLiveData.value may only be set on the main thread. withContext moves just the
            // network call to IO and then returns to the caller's context, so callers must invoke
            // this from the main thread.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { getPinContinuation() }
            // This is posted before the status is checked, so observers see loading end before any
            // Error for the same call.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // sendParams is the empty string here, so this branch is never taken. Successful
                // calls log the URL and headers instead.
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response?.raw()?.request?.url + ", Headers: " + response?.raw()?.request?.headers
                    )
                }
                // A successful status with no body, such as 204, is reported as an error like "204
                // :: No Content" and yields null.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            else {
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response?.raw()?.request?.url + ", Request: " + gson.toJson(sendParams)
                        )
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + response?.raw()?.request?.url)
                }
                // Retrofit gives a null body for every non-2xx response, so this branch always
                // posts an error such as "404 :: Not Found" and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            // Reaching this line means the body is non-null, and for 2xx responses that only holds
            // when the status was successful.
            return response
        } catch (exp1: Exception) {
            // Posting to the LiveData can itself throw, for example when this runs off the main
            // thread. This inner try keeps such a failure from escaping and only logs it.
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exp1.message + " :: " + exp1
                )
                // This is the same type as coroutine cancellation. A cancelled call posts no error
                // and returns null instead of rethrowing, after Loading(false) has already been
                // posted.
                if (exp1 is CancellationException) {
                    //ignore
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so their branches must stay above the IOException branch or they
                    // would never be reached.
                    when (exp1) {
                        is HttpException -> {
                            // If notNull yields null for the message, no Result is posted for this
                            // HTTP failure and the observer only sees Loading(false).
                            notNull(exp1.response()?.message())?.let {
                                liveData.value = Result.Error(it, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is UnknownHostException -> {
                            // A DNS failure while the device reports connectivity is shown as a
                            // generic error. Without connectivity it is shown as a network error.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                ) else Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        else -> {
                            liveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                        }
                    }
                }
            } catch (exp2: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + exp2.message
                )
            }
        }
        return null
    }
    /**
     * Same contract as getPin: a non-null result always has a body, and failures are reported
     * through liveData and return null.
     */
    suspend fun verifyChildPin(liveData: MutableLiveData<Result>,inputData:SetChildPinInputData): Response<BaseResponse>? {
        // Kept as Any? so the String checks below decide the logging path. A non-String value
        // makes failed calls log the request body.
        var sendParams: Any? = inputData
        val setLoadingMessageFlag = true
        var url = "https://api.example/users/verifyChildPin"
        if (setLoadingMessageFlag)
            setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { verifyChildPinContinuation(inputData) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // sendParams holds inputData, which is not a String, so this branch runs.
                // Successful calls therefore log nothing.
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response?.raw()?.request?.url + ", Headers: " + response?.raw()?.request?.headers
                    )
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            else {
                // Failed calls log the request body as pretty-printed JSON. HTML escaping is
                // disabled so characters such as < and = appear as written.
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response?.raw()?.request?.url + ", Request: " + gson.toJson(sendParams)
                        )
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + response?.raw()?.request?.url)
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            return response
        } catch (exp1: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exp1.message + " :: " + exp1
                )
                if (exp1 is CancellationException) {
                    //ignore
                } else {
                    when (exp1) {
                        is HttpException -> {
                            notNull(exp1.response()?.message())?.let {
                                liveData.value = Result.Error(it, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                ) else Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        else -> {
                            liveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                        }
                    }
                }
            } catch (exp2: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + exp2.message
                )
            }
        }
        return null

    }
    /**
     * Unlike the other calls, this one never posts Loading(true) or Loading(false) around a normal
     * call. Loading(false) is posted only from the catch block.
     */
    suspend fun getPodcastDetails(liveData: MutableLiveData<Result>,categoryType:String,categoryId:String,contentType:String): Response<ContentDetailResponse>? {
        var sendParams: Any? = ""
        val setLoadingMessageFlag = true
        // url is categoryType, not the request URL. Errors raised by exceptions carry
        // categoryType, while null-body errors carry the real request URL.
        val url=categoryType
        if (setLoadingMessageFlag)
            setLoadingMessage(authToken)
        try {
            // This uses podcastApiService rather than userApiService, with the three arguments
            // passed through in the same order.
            val response = withContext(Dispatchers.IO) { podcastDetailsContinuation(categoryType,categoryId,contentType) }
            if (response.isSuccessful) {
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response?.raw()?.request?.url + ", Headers: " + response?.raw()?.request?.headers
                    )
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            else {
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response?.raw()?.request?.url + ", Request: " + gson.toJson(sendParams)
                        )
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + response?.raw()?.request?.url)
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            return response
        } catch (exp1: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exp1.message + " :: " + exp1
                )
                // Cancellation is treated as in the other calls: the Loading(false) above is still
                // posted, but no error follows.
                if (exp1 is CancellationException) {
                    //ignore
                } else {
                    when (exp1) {
                        is HttpException -> {
                            notNull(exp1.response()?.message())?.let {
                                liveData.value = Result.Error(it, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                ) else Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        else -> {
                            liveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                        }
                    }
                }
            } catch (exp2: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + exp2.message
                )
            }
        }
        return null

    }

    // Suspend calls to the user endpoints that report their loading, success and
    // error states through a MutableLiveData and return null on failure.

    private var authToken: String = ""

    /**
     * Returns the Response only when its body is non-null, so a non-null result always has a body.
     * Every other outcome posts a Result to liveData and returns null.
     */
    suspend fun getProfilePicAvatars(liveData: MutableLiveData<Result>): Response<ProfileIconsResponse>? {
        // The request body is empty for this call; it is only used for logging.
        val callName = ""
        val url = "https://api.example/users/profileIcons"
        setLoadingMessage(authToken)
        return try {
            // LiveData.setValue throws when it is not called on the main thread, so this function
            // must run on the main dispatcher. Only the request itself is moved to Dispatchers.IO.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response =
                withContext(Dispatchers.IO) {
                    apiService.getProfileIcons()
                }
            // Loading is cleared before the success check so the indicator stops for both success
            // and HTTP errors. The exception path clears it again separately.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // A 2xx with no body is still reported as an error, for example "204 :: No
                // Content", using the URL of the request actually sent.
                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            } else {
                if (callName is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request.url}"
                    )
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    callName
                                )
                            }"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit leaves body() null for non-2xx responses and keeps the payload in
                // errorBody(). This branch therefore posts an error such as "404 :: Not Found".
                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            }
        } catch (e: Exception) {
            // Posting to liveData can itself throw, for example off the main thread. This inner
            // try keeps such a failure to a log line and a null return.
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall${1}: catch - $url :: ${e.message} :: $e"
                )
                // Order matters here. SocketTimeoutException and UnknownHostException are both
                // IOException subclasses, so they must come before the IOException branch or they
                // would never be matched.
                when (e) {
                    is CancellationException -> {
                        null
                    }
                    is HttpException -> {
                        // An error is posted only when msg is non-null. Otherwise the observer
                        // sees only Loading(false).
                        val msg = e.response()?.message().notNull()
                        if (msg != null) {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error",url)
                        null
                    }
                    is UnknownHostException -> {
                        // A failed host lookup while the device reports a network is treated as a
                        // generic failure. Only a lookup with no network counts as a connection
                        // error.
                        val msg = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            "Oops! Looks like something went wrong. Please try again."
                        } else {
                            "Internet Connection Error"
                        }
                        // The Result type is chosen by comparing against the exact text above.
                        // Changing one string without the other turns the offline case into a
                        // plain Error.
                        if (msg == "Internet Connection Error") {
                            liveData.value = Result.NetworkException(msg,url)
                        } else {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is IOException -> {
                        // Any other I/O failure, such as a reset connection, is reported as a
                        // network problem rather than a generic error.
                        val msg = "Internet Connection Error"
                        liveData.value = Result.NetworkException(msg,url)
                        null
                    }
                    else -> {
                        liveData.value = Result.Error(
                            error = "Oops! Looks like something went wrong. Please try again.",url)
                        null
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall${2}: catch ${e.message}")
                null
            }
        }
    }

    /**
     * Same contract as getProfilePicAvatars: a non-null result always has a body, and every
     * failure is posted to liveData as a Result and returns null.
     */
    suspend fun verifyCode(liveData: MutableLiveData<Result>, inputData: VerifyCodeInputData): Response<RegisterResponse>? {
        val url = "https://api.example/users/verifyCode"
        setLoadingMessage(authToken)
        return try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response =
                withContext(Dispatchers.IO) {
                    apiService.verifyCode(inputData)
                }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            } else {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request.url}"
                    )
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    inputData
                                )
                            }"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall${1}: catch - $url :: ${e.message} :: $e"
                )
                when (e) {
                    is CancellationException -> {
                        null
                    }
                    is HttpException -> {
                        // An error is posted only when msg is non-null. Otherwise the observer
                        // sees only Loading(false).
                        val msg = e.response()?.message().notNull()
                        if (msg != null) {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error",url)
                        null
                    }
                    is UnknownHostException -> {
                        // A failed host lookup with an available network becomes a generic Error.
                        // Only a lookup with no network becomes a NetworkException.
                        val msg = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            "Oops! Looks like something went wrong. Please try again."
                        } else {
                            "Internet Connection Error"
                        }
                        // This comparison must match the offline text above exactly, or the result
                        // type changes.
                        if (msg == "Internet Connection Error") {
                            liveData.value = Result.NetworkException(msg,url)
                        } else {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is IOException -> {
                        val msg = "Internet Connection Error"
                        liveData.value = Result.NetworkException(msg,url)
                        null
                    }
                    else -> {
                        liveData.value = Result.Error(
                            error = "Oops! Looks like something went wrong. Please try again.",url)
                        null
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall${2}: catch ${e.message}")
                null
            }
        }
    }

    /**
     * Same contract as verifyCode: returns the Response only when its body is non-null, and posts
     * every failure to liveData.
     */
    suspend fun verifyDeleteAccountOTP(liveData: MutableLiveData<Result>, inputData: VerifyDeleteAccountOTPInputData): Response<BaseResponse>? {
        val url = "https://api.example/users/verifyDeleteAccountOTP"
        setLoadingMessage(authToken)
        return try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response =
                withContext(Dispatchers.IO) {
                    apiService.verifyDeleteAccountOtp(inputData)
                }
            // Cleared before inspecting the response so the loading state ends whether or not the
            // server accepted the input.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            } else {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request.url}"
                    )
                } else {
                    // On failure the input is written to the log as pretty-printed JSON next to
                    // the request URL.
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    inputData
                                )
                            }"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall${1}: catch - $url :: ${e.message} :: $e"
                )
                // Same branch order as above: the IOException subclasses must stay ahead of the
                // IOException branch.
                when (e) {
                    is CancellationException -> {
                        null
                    }
                    is HttpException -> {
                        // An error is posted only when msg is non-null. Otherwise the observer
                        // sees only Loading(false).
                        val msg = e.response()?.message().notNull()
                        if (msg != null) {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error",url)
                        null
                    }
                    is UnknownHostException -> {
                        val msg = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            "Oops! Looks like something went wrong. Please try again."
                        } else {
                            "Internet Connection Error"
                        }
                        // This comparison must match the offline text above exactly, or the result
                        // type changes.
                        if (msg == "Internet Connection Error") {
                            liveData.value = Result.NetworkException(msg,url)
                        } else {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is IOException -> {
                        val msg = "Internet Connection Error"
                        liveData.value = Result.NetworkException(msg,url)
                        null
                    }
                    else -> {
                        liveData.value = Result.Error(
                            error = "Oops! Looks like something went wrong. Please try again.",url)
                        null
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall${2}: catch ${e.message}")
                null
            }
        }
    }

    /**
     * Remote data source whose calls report progress and failures through a caller-supplied
     * MutableLiveData<Result> and return null on any failure, so callers test the return value instead
     * of catching.
     */


    /**
     * Returns the Response only when its body is non-null; every other outcome returns null with
     * the reason posted to loadState. A successful call leaves loadState at Loading(false), and no
     * success Result is posted.
     */
    suspend fun getPurchaseHistory(
        loadState: MutableLiveData<Result>
    ): Response<PurchaseHistoryResponse>? {

        // Labels logs and Result values only; the request itself goes through getApiService().
        val apiCall = "https://userapi.example/users/purchases"
        val getPurchaseHistoryInputData = ""

        // The same token is also passed to the service call itself.
        applyAuthToken(authToken)

        // The outer catch guards failures raised while reporting the error state
        try {
            try {
                // LiveData.setValue must run on the main thread, so callers need to be on the main
                // dispatcher. Otherwise this throws, the inner catch's own setValue throws again,
                // and the outer catch swallows it.
                loadState.value = Result.Loading(true, loadingMessage)

                // Only the network call moves to Dispatchers.IO; execution is back on the caller's
                // context before loadState is touched again.
                val response = withContext(Dispatchers.IO) { getApiService().getPurchaseHistory() }

                loadState.value = Result.Loading(false, loadingMessage)

                if (response.isSuccessful) {
                    if (getPurchaseHistoryInputData !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                                .request.headers
                        )
                    }
                    // A 2xx reply with no body counts as a failure, so a 204 is reported here as
                    // "204 :: No Content".
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request.url.toString()
                        )
                        return null
                    }
                } else {
                    if (getPurchaseHistoryInputData !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                tag,
                                "callName: " + response.raw().request.url + ", Request: " + gson.toJson(
                                    getPurchaseHistoryInputData
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url
                        )
                    }
                    // Retrofit keeps non-2xx payloads in errorBody(), so body() is null here and
                    // the status is reported, e.g. "500 :: Internal Server Error".
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request.url.toString()
                        )
                        return null
                    }
                }
                return response
            } catch (e: Exception) {
                // Clears the loading flag even when the call threw, before any error state is
                // posted.
                loadState.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + apiCall + " :: " + e.message + " :: " + e
                )
                // Coroutine cancellation arrives as this type; it posts no error, and the method
                // returns null without rethrowing.
                if (e !is CancellationException) {
                    // Order matters: SocketTimeoutException and UnknownHostException both extend
                    // IOException, so they must stay above the IOException branch to get their own
                    // handling.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            // An HttpException without a usable message posts nothing, leaving
                            // loadState at Loading(false).
                            if (message != null) {
                                loadState.value = Result.Error(message, apiCall)
                            }
                        }
                        is SocketTimeoutException -> {
                            loadState.value = Result.NetworkException("Internet Connection Error", apiCall)
                        }
                        is UnknownHostException -> {
                            val appContext = MyApplication.context
                            // A host lookup failure while a network is available is shown as a
                            // general error; with no network it becomes a NetworkError.
                            loadState.value = if (ConstantFunctions.isNetworkAvailable(appContext)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", apiCall)
                            } else {
                                Result.NetworkException("Internet Connection Error", apiCall)
                            }
                        }
                        is IOException -> {
                            loadState.value = Result.NetworkException("Internet Connection Error", apiCall)
                        }
                        else -> {
                            loadState.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                apiCall
                            )
                        }
                    }
                }
                return null
            }
        } catch (e: Exception) {
            // Reached when reporting the failure itself throws, for example setValue called off
            // the main thread. The error is only logged, and null is returned.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return null
    }

    /**
     * Same contract as getPurchaseHistory. otpInputData is passed to the service and, on a non-2xx
     * response, logged as JSON.
     */
    suspend fun verifyForgotPasswordOTP(
        loadState: MutableLiveData<Result>,
        otpInputData: OtpInputData
    ): Response<BaseResponse>? {

        val apiCall = "https://userapi.example/users/verifyForgotPassOTP"
        val getVerifyForgotPasswordOtpInputData: Any = otpInputData

        applyAuthToken(authToken)

        // The outer catch guards failures raised while reporting the error state
        try {
            try {
                loadState.value = Result.Loading(true, loadingMessage)

                // The blocking call runs on Dispatchers.IO; the loadState updates around it stay
                // on the caller's context.
                val response = withContext(Dispatchers.IO) { getApiService().verifyForgotPassOtp(otpInputData) }

                loadState.value = Result.Loading(false, loadingMessage)

                if (response.isSuccessful) {
                    if (getVerifyForgotPasswordOtpInputData !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                                .request.headers
                        )
                    }
                    // A 2xx reply without a body is treated as a failure and reported with its
                    // status code and message.
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request.url.toString()
                        )
                        return null
                    }
                } else {
                    if (getVerifyForgotPasswordOtpInputData !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                tag,
                                "callName: " + response.raw().request.url + ", Request: " + gson.toJson(
                                    getVerifyForgotPasswordOtpInputData
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url
                        )
                    }
                    // Retrofit leaves body() null for non-2xx replies, so the status is reported
                    // and null returned.
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request.url.toString()
                        )
                        return null
                    }
                }
                return response
            } catch (e: Exception) {
                // Clears the loading flag before the exception is classified.
                loadState.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + apiCall + " :: " + e.message + " :: " + e
                )
                if (e !is CancellationException) {
                    // SocketTimeoutException and UnknownHostException must stay above the
                    // IOException branch because both are subclasses of it.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                loadState.value = Result.Error(message, apiCall)
                            }
                        }
                        is SocketTimeoutException -> {
                            loadState.value = Result.NetworkException("Internet Connection Error", apiCall)
                        }
                        is UnknownHostException -> {
                            val appContext = MyApplication.context
                            loadState.value = if (ConstantFunctions.isNetworkAvailable(appContext)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", apiCall)
                            } else {
                                Result.NetworkException("Internet Connection Error", apiCall)
                            }
                        }
                        is IOException -> {
                            loadState.value = Result.NetworkException("Internet Connection Error", apiCall)
                        }
                        else -> {
                            loadState.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                apiCall
                            )
                        }
                    }
                }
                return null
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return null
    }

    /**
     * Same contract as getPurchaseHistory. retroRewindInputData is passed to the service and
     * logged as JSON on a non-2xx response.
     */
    suspend fun getRetroRewindContent(
        loadState: MutableLiveData<Result>,
        retroRewindInputData: RetroRewindInputData,
        isApiAuthorization: Boolean
    ): Response<MidPageResponse>? {

        val apiCall = "https://contentapi.example/index/pages/retroContent"
        val getRetroRewindContentInputData: Any = retroRewindInputData

        applyAuthToken(authToken)

        // The outer catch guards failures raised while reporting the error state
        try {
            try {
                loadState.value = Result.Loading(true, loadingMessage)

                val response = withContext(Dispatchers.IO) { getApiService().getRetroContent(retroRewindInputData) }

                loadState.value = Result.Loading(false, loadingMessage)

                if (response.isSuccessful) {
                    if (getRetroRewindContentInputData !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                                .request.headers
                        )
                    }
                    // A 2xx reply without a body is treated as a failure and reported with its
                    // status code and message.
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request.url.toString()
                        )
                        return null
                    }
                } else {
                    if (getRetroRewindContentInputData !is String) {
                        try {
                            // HTML escaping is disabled so the logged request JSON shows
                            // characters like < and = literally.
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                tag,
                                "callName: " + response.raw().request.url + ", Request: " + gson.toJson(
                                    getRetroRewindContentInputData
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url
                        )
                    }
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request.url.toString()
                        )
                        return null
                    }
                }
                return response
            } catch (e: Exception) {
                loadState.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + apiCall + " :: " + e.message + " :: " + e
                )
                // Cancellation posts no error state and still returns null.
                if (e !is CancellationException) {
                    // The two IOException subclasses must be matched before the general
                    // IOException branch.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                loadState.value = Result.Error(message, apiCall)
                            }
                        }
                        is SocketTimeoutException -> {
                            loadState.value = Result.NetworkException("Internet Connection Error", apiCall)
                        }
                        is UnknownHostException -> {
                            val appContext = MyApplication.context
                            loadState.value = if (ConstantFunctions.isNetworkAvailable(appContext)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", apiCall)
                            } else {
                                Result.NetworkException("Internet Connection Error", apiCall)
                            }
                        }
                        is IOException -> {
                            loadState.value = Result.NetworkException("Internet Connection Error", apiCall)
                        }
                        else -> {
                            loadState.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                apiCall
                            )
                        }
                    }
                }
                return null
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return null
    }

    private val clientApi = ClientApi()

    /**
     * Posts Loading(true), runs the call on Dispatchers.IO, then posts Loading(false). Returns the
     * Response only when body() is non-null; every other outcome returns null, usually after a
     * Result.Error or Result.NetworkException has been posted. LiveData.setValue must run on the
     * main thread, so call this from a main-thread coroutine.
     */
    suspend fun verifyOTP(liveData: MutableLiveData<Result>, input: OtpInputData?): Response<RegisterResponse>? {
        setAuthToken(authToken)
        // callName labels the log lines and the errors posted from the catch block; errors posted
        // from a response carry the real request URL from raw() instead.
        val callName = "https://api.example/users/verifyOTP"
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            // withContext resumes on the caller's dispatcher after the IO work, so the setValue
            // calls that follow stay on the caller's thread.
            val res = withContext(Dispatchers.IO) {
                clientApi.verifyOTP(input)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (res.isSuccessful) {
                if ((input as Any?) is String) {
                    LogWriter.log(
                        tag, "callName: " + res.raw()?.request?.url
                                + ", Headers: " + res.raw()?.request?.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A 2xx with no body, e.g. a 204, is posted as "204 :: No Content" with the
                // request URL instead of being returned.
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            } else {
                if ((input as Any?) is String) {
                    LogWriter.log(tag, "callName: " + res.raw()?.request?.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag, "callName: " + res.raw()?.request?.url
                                    + ", Request: " + gson.toJson(input)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Retrofit leaves body() null for non-2xx responses, so this posts the status code
                // and reason, e.g. "401 :: Unauthorized".
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            }
            // Reached only when body() is non-null.
            return res
        } catch (e: Exception) {
            // Anything thrown while reporting, such as setValue called off the main thread, is
            // logged and dropped, and the method still returns null.
            try {
                // Loading(false) is posted before the exception is classified so the progress
                // state clears for every failure, cancellation included.
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + callName + " :: " + e.message + " :: " + e
                )
                // This is java.util.concurrent.CancellationException, which is what coroutine
                // cancellation throws on the JVM, so a cancelled call lands here. It is not
                // rethrown: only Loading(false) is posted and the method returns null.
                if (e is CancellationException) {
                    // cancellation is not reported as an error
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so they must be tested before the IOException branch. Otherwise
                    // they would fall into the plain connection-error case and lose their own
                    // handling.
                    if (e is HttpException) {
                        val message = e.response()?.message().notNull()
                        // If notNull() yields null, nothing is posted and the method still returns
                        // null.
                        message?.let { Result.Error(it, callName) }?.let { liveData.setValue(it) }
                        return null
                    } else if (e is SocketTimeoutException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    } else if (e is UnknownHostException) {
                        // A failed host lookup while a network is available is reported as a
                        // generic error; with no network it becomes a connection error.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            liveData.setValue(
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    callName
                                )
                            )
                        } else {
                            liveData.setValue(
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                            )
                        }
                        return null
                    } else if (e is IOException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    }
                    // Any other exception type gets the generic message, after which the method
                    // returns null.
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (e1: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e1.message)
            }
        }
        return null
    }

    /**
     * Same return contract as verifyOTP, but no Loading(true) is posted, and Loading(false) is
     * posted only from the catch block.
     */
    suspend fun getRewardsInfo(liveData: MutableLiveData<Result>): Response<RewardsInfoResponse>? {
        setAuthToken(authToken)
        val callName = "https://api.example/rewards/rewardsInfo"
        try {
            val res = withContext(Dispatchers.IO) {
                clientApi.getRewardsInfo()
            }
            if (res.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(
                        tag, "callName: " + res.raw()?.request?.url
                                + ", Headers: " + res.raw()?.request?.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            } else {
                if (callName is String) {
                    LogWriter.log(tag, "callName: " + res.raw()?.request?.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag, "callName: " + res.raw()?.request?.url
                                    + ", Request: " + gson.toJson(callName)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            }
            return res
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + callName + " :: " + e.message + " :: " + e
                )
                if (e is CancellationException) {
                    // cancellation is not reported as an error
                } else {
                    // The same subclass ordering applies: the timeout and unknown-host cases must
                    // stay ahead of IOException.
                    if (e is HttpException) {
                        val message = e.response()?.message().notNull()
                        message?.let { Result.Error(it, callName) }?.let { liveData.setValue(it) }
                        return null
                    } else if (e is SocketTimeoutException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    } else if (e is UnknownHostException) {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            liveData.setValue(
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    callName
                                )
                            )
                        } else {
                            liveData.setValue(
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                            )
                        }
                        return null
                    } else if (e is IOException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    }
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (e1: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e1.message)
            }
        }
        return null
    }

    /**
     * Same return contract as verifyOTP. Loading(true) is posted before the call, but on the
     * response path no Loading(false) follows; only the catch block clears it.
     */
    suspend fun verifyUpdateEmailMobile(liveData: MutableLiveData<Result>, input: UpdateEmailMobileInputData?): Response<GetSetOrderData>? {
        setAuthToken(authToken)
        val callName = "https://api.example/users/contactDetailsOTPVerify"
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            val res = withContext(Dispatchers.IO) {
                clientApi.verifyUpdateEmailMobile(input)
            }
            if (res.isSuccessful) {
                if ((input as Any?) is String) {
                    LogWriter.log(
                        tag, "callName: " + res.raw()?.request?.url
                                + ", Headers: " + res.raw()?.request?.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            } else {
                if ((input as Any?) is String) {
                    LogWriter.log(tag, "callName: " + res.raw()?.request?.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag, "callName: " + res.raw()?.request?.url
                                    + ", Request: " + gson.toJson(input)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            }
            return res
        } catch (e: Exception) {
            try {
                // This is the only place in this method that posts Loading(false).
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + callName + " :: " + e.message + " :: " + e
                )
                if (e is CancellationException) {
                    // cancellation is not reported as an error
                } else {

                    // The same subclass ordering applies: the timeout and unknown-host cases must
                    // stay ahead of IOException.
                    if (e is HttpException) {
                        val message = e.response()?.message().notNull()
                        message?.let { Result.Error(it, callName) }?.let { liveData.setValue(it) }
                        return null
                    } else if (e is SocketTimeoutException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    } else if (e is UnknownHostException) {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            liveData.setValue(
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    callName
                                )
                            )
                        } else {
                            liveData.setValue(
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                            )
                        }
                        return null
                    } else if (e is IOException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    }
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (e1: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e1.message)
            }
        }
        return null
    }

    /**
     * Remote calls for the content and user APIs. Each method posts its state to the given LiveData
     * and returns the Response only when a body is present; every other outcome posts a Result and
     * returns null.
     */

    /**
     * Must be called from the main thread: LiveData.value is set directly both before and after
     * the IO switch, and setValue throws off the main thread.
     */
    suspend fun getTopContents(liveData: MutableLiveData<Result>): Response<HomeResponse>? {
        var response: Response<HomeResponse>? = null
        val url = "https://contentapiprod-njsapi.epicon.in/index/pages/topContents"
        // request body used only for logging
        val any: Any = ""
        setLoadingMessage(authToken)
        try {
            // Only this method posts Loading(true) before the call; the other methods post no
            // loading start.
            liveData.value = Result.Loading(true, loadingMessage)
            // The call runs on Dispatchers.IO, and execution resumes on the caller's dispatcher,
            // so the LiveData writes below stay on it.
            val response1 = withContext(Dispatchers.IO) {
                GetTopContentsSafeCall(this@EpicAPI)()
            }
            liveData.value = Result.Loading(false, loadingMessage)
            when {
                response1.isSuccessful -> {
                    // any is the empty string here, so this branch is always taken and the URL and
                    // headers are logged.
                    if (any is String) {
                        LogWriter.log(
                            TAG,
                            "callName: ${response1.raw().request.url}, Headers: ${response1.raw().request.headers}"
                        )
                    } else {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A 2xx with no body is reported as an error. For example, code 204 with
                    // message "No Content" posts "204 :: No Content" with the request URL, and the
                    // method returns null.
                    if (response1.body() == null) {
                        liveData.value =
                            Result.Error(
                                "${response1.code()} :: ${response1.message()}",
                                response1.raw().request.url.toString()
                            )
                    } else {
                        // The Response is returned only when the body is non-null.
                        return response1
                    }
                }
                else -> {
                    // On failure a String body logs only the URL; headers are left out.
                    if (any is String) {
                        LogWriter.log(
                            TAG,
                            "callName: ${response1.raw().request.url}"
                        )
                    } else {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                            LogWriter.log(
                                TAG,
                                "callName: ${response1.raw().request.url}, Request: ${gson.toJson(any)}"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Retrofit normally gives a null body for a non-2xx response, so this usually
                    // posts "code :: message", e.g. "500 :: Internal Server Error".
                    if (response1.body() == null) {
                        liveData.value =
                            Result.Error(
                                "${response1.code()} :: ${response1.message()}",
                                response1.raw().request.url.toString()
                            )
                    } else {
                        return response1
                    }

                }
            }
        } catch (e: Exception) {
            try {
                // Loading is reset first, so a thrown failure never leaves the loading state on.
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${e.message} :: $e"
                )
                // SocketTimeoutException and UnknownHostException extend IOException, so their
                // branches must stay above the IOException branch or that branch would report
                // them. CancellationException, which coroutine cancellation also throws, posts
                // nothing beyond Loading(false).
                when (e) {
                    is CancellationException -> {
                        /*do nothing*/
                    }
                    is HttpException -> {
                        // The error is posted only when notNull() yields a non-null message;
                        // otherwise the LiveData keeps Loading(false).
                        val notNullMsg = e.response()?.message().notNull()

                        if (notNullMsg != null) {
                            liveData.value = Result.Error(notNullMsg, url)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        // A host lookup failure while the device reports a network is shown as a
                        // general error; without a network it is shown as a connection error.
                        liveData.value =
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            } else {
                                Result.NetworkException("Internet Connection Error", url)
                            }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    else -> {
                        liveData.value =
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }

                }
            } catch (e2: Exception) {
                // Failures while posting the result are only logged, so this method never rethrows
                // and falls through to return null.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
        }
        // response is never assigned, so this always returns null; a non-null Response comes only
        // from the early returns above.
        return response
    }

    /**
     * Same flow as getTopContents, but no Loading(true) is posted before the call. The LiveData
     * must still be set from the main thread.
     */
    suspend fun viewProfile(liveData: MutableLiveData<Result>): Response<RegisterResponse>? {
        var response: Response<RegisterResponse>? = null
        val url = "https://userapiprod-njsapi.epicon.in/users/viewProfile"
        // request body used only for logging
        val any: Any = ""
        setLoadingMessage(authToken)
        try {
            val response1 = withContext(Dispatchers.IO) {
                viewProfileCall()
            }
            when {
                response1.isSuccessful -> {
                    if (any is String) {
                        LogWriter.log(
                            TAG,
                            "callName: ${response1.raw().request.url}, Headers: ${response1.raw().request.headers}"
                        )
                    } else {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (response1.body() == null) {
                        liveData.value =
                            Result.Error(
                                "${response1.code()} :: ${response1.message()}",
                                response1.raw().request.url.toString()
                            )
                    } else {
                        return response1
                    }
                }
                else -> {
                    if (any is String) {
                        LogWriter.log(
                            TAG,
                            "callName: ${response1.raw().request.url}"
                        )
                    } else {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                            LogWriter.log(
                                TAG,
                                "callName: ${response1.raw().request.url}, Request: ${gson.toJson(any)}"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (response1.body() == null) {
                        liveData.value =
                            Result.Error(
                                "${response1.code()} :: ${response1.message()}",
                                response1.raw().request.url.toString()
                            )
                    } else {
                        return response1
                    }

                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${e.message} :: $e"
                )
                when (e) {
                    is CancellationException -> {
                        /*do nothing*/
                    }
                    is HttpException -> {
                        val notNullMsg = e.response()?.message().notNull()

                        if (notNullMsg != null) {
                            liveData.value = Result.Error(notNullMsg, url)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value =
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            } else {
                                Result.NetworkException("Internet Connection Error", url)
                            }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    else -> {
                        liveData.value =
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }

                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
        }
        return response
    }

    /**
     * Same flow as getTopContents, but no Loading(true) is posted. input is both sent and kept as
     * the request body for the failure log.
     */
    suspend fun getTrailerMore(
        liveData: MutableLiveData<Result>,
        input: TrailerNMoreInputData
    ): Response<TrailerNMoreResponse>? {
        var response: Response<TrailerNMoreResponse>? = null
        val url = "https://contentapiprod-njsapi.epicon.in/index/pages/trailers-and-more"
        // request body used only for logging
        val any: Any = input
        setLoadingMessage(authToken)
        try {
            val response1 = withContext(Dispatchers.IO) {
                getTrailerMoreCall(input)
            }
            when {
                response1.isSuccessful -> {
                    if (any is String) {
                        LogWriter.log(
                            TAG,
                            "callName: ${response1.raw().request.url}, Headers: ${response1.raw().request.headers}"
                        )
                    } else {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (response1.body() == null) {
                        liveData.value =
                            Result.Error(
                                "${response1.code()} :: ${response1.message()}",
                                response1.raw().request.url.toString()
                            )
                    } else {
                        return response1
                    }
                }
                else -> {
                    if (any is String) {
                        LogWriter.log(
                            TAG,
                            "callName: ${response1.raw().request.url}"
                        )
                    } else {
                        // When the logged body is not a String, it is serialized with Gson, with
                        // HTML escaping off, so the failure log carries the request as JSON.
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                            LogWriter.log(
                                TAG,
                                "callName: ${response1.raw().request.url}, Request: ${gson.toJson(any)}"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (response1.body() == null) {
                        liveData.value =
                            Result.Error(
                                "${response1.code()} :: ${response1.message()}",
                                response1.raw().request.url.toString()
                            )
                    } else {
                        return response1
                    }

                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${e.message} :: $e"
                )
                when (e) {
                    is CancellationException -> {
                        /*do nothing*/
                    }
                    is HttpException -> {
                        val notNullMsg = e.response()?.message().notNull()

                        if (notNullMsg != null) {
                            liveData.value = Result.Error(notNullMsg, url)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value =
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            } else {
                                Result.NetworkException("Internet Connection Error", url)
                            }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    else -> {
                        liveData.value =
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }

                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
        }
        return response
    }

    /**
     * Network calls for watch history, upcoming content and wishlist. Each reports progress and
     * failures through the LiveData passed in, and returns the Retrofit response only when it carries
     * a body. Every other outcome returns null.
     */

    /**
     * This is never reassigned in this class, so each call resets the inherited loadingMessage to
     * it instead of keeping text from an earlier call.
     */
    private var loadingText: String = ""

    /*WatchHistory*/
    suspend fun watchHistory(
        resultData: MutableLiveData<Result>, input: String?
    ): Response<WatchHistoryResponse?>? {
        // Call this from the main thread. LiveData.value may only be set there, and only the
        // request itself runs on Dispatchers.IO.
        var responseSC: Response<WatchHistoryResponse?>? = null
        val callNameUrl = "https://api.example/index/pages/user/watch_history"
        // This is an empty String, so the "callName is String" checks below always take the first
        // branch and log only the URL and header names.
        val callName: Any = ""
        loadingMessage = loadingText
        try {
            try {
                resultData.value = Result.Loading(true, loadingMessage)
                // this@EpicAPI is needed because inside withContext "this" refers to the
                // CoroutineScope.
                responseSC = withContext(Dispatchers.IO) { watchHistoryCall(input!!) }
                // Loading is cleared before the body checks, so every exit after a completed
                // request leaves loading off.
                resultData.value = Result.Loading(false, loadingMessage)

                if (responseSC.isSuccessful) {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}, Headers: ${responseSC.raw().request.headers.names()}")
                    } else
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    // A 2xx reply can still lack a body, for example 204 No Content. That case is
                    // posted as "204 :: No Content" and returns null.
                    if (responseSC.body() == null) {
                        resultData.value =
                            Result.Error(
                                "${responseSC.code()} :: ${responseSC.message()}",
                                responseSC.raw().request.url.toString()
                            )
                        return null
                    }
                } else {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}")
                    } else try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}, Request: ${gson.toJson(callName)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Retrofit leaves body() null on non-2xx replies, so this branch always posts
                    // the code and message and returns null. The error body is never read.
                    if (responseSC.body() == null) {
                        resultData.value = Result.Error(
                            "${responseSC.code()} :: ${responseSC.message()}",
                            responseSC.raw().request.url.toString()
                        )
                        return null
                    }
                }
            } catch (e: Exception) {
                // The request threw before loading was cleared, so it is cleared here first.
                resultData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callNameUrl :: ${e.message} :: $e")
                // Branch order matters. SocketTimeoutException and UnknownHostException are both
                // IOExceptions and must stay above the IOException case. A CancellationException,
                // the type coroutine cancellation also uses, posts no error.
                when (e) {
                    is CancellationException -> {}
                    is HttpException -> {
                        // If notNull() yields null, nothing is posted and Loading(false) stays the
                        // last value.
                        val errMsg = e.response()?.message().notNull()
                        if (errMsg != null) {
                            resultData.value = Result.Error(errMsg, callNameUrl)
                        }
                    }
                    is SocketTimeoutException -> {
                        resultData.value = Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    is UnknownHostException -> {
                        // A failed host lookup while the device reports a network is shown as a
                        // general error rather than a connectivity one.
                        resultData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callNameUrl)
                        else
                            Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    is IOException -> {
                        resultData.value = Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    else -> resultData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callNameUrl)
                }
                return null
            }
            return responseSC
        } catch (e: Exception) {
            // This catches anything thrown by the handling above, such as the network check. It
            // only logs, so resultData keeps whatever it last held.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }
        return null
    }
    /*WatchHistory*/

    /*UpcomingContent*/
    suspend fun getUpcomingContent(
        resultData: MutableLiveData<Result>
    ): Response<MidPageResponse?>? {
        // This follows the same flow and return contract as watchHistory, but the request takes no
        // input.
        var responseSC: Response<MidPageResponse?>? = null
        val callNameUrl = "https://api.example/index/pages/upcomingContent"
        val callName: Any = ""
        loadingMessage = loadingText
        try {
            try {
                resultData.value = Result.Loading(true, loadingMessage)
                responseSC = withContext(Dispatchers.IO) { UpcomingContentCall(this@EpicAPI)() }
                resultData.value = Result.Loading(false, loadingMessage)

                if (responseSC.isSuccessful) {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}, Headers: ${responseSC.raw().request.headers.names()}")
                    } else
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    if (responseSC.body() == null) {
                        resultData.value =
                            Result.Error(
                                "${responseSC.code()} :: ${responseSC.message()}",
                                responseSC.raw().request.url.toString()
                            )
                        return null
                    }
                } else {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}")
                    } else try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}, Request: ${gson.toJson(callName)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (responseSC.body() == null) {
                        resultData.value = Result.Error(
                            "${responseSC.code()} :: ${responseSC.message()}",
                            responseSC.raw().request.url.toString()
                        )
                        return null
                    }
                }
            } catch (e: Exception) {
                resultData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callNameUrl :: ${e.message} :: $e")
                when (e) {
                    is CancellationException -> {}
                    is HttpException -> {
                        val errMsg = e.response()?.message().notNull()
                        if (errMsg != null) {
                            resultData.value = Result.Error(errMsg, callNameUrl)
                        }
                    }
                    is SocketTimeoutException -> {
                        resultData.value = Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    is UnknownHostException -> {
                        resultData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callNameUrl)
                        else
                            Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    is IOException -> {
                        resultData.value = Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    else -> resultData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callNameUrl)
                }
                return null
            }
            return responseSC
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }
        return null
    }
    /*UpcomingContent*/

    /*Wishlist*/
    suspend fun wishlist(
        resultData: MutableLiveData<Result>, input: WishlistInputData
    ): Response<WishlistResponse?>? {
        // This follows the same flow and return contract as watchHistory.
        var responseSC: Response<WishlistResponse?>? = null
        val callNameUrl = "https://api.example/index/pages/wishlist"
        // String is final, so the input can never be a String. A failed call therefore logs the
        // request serialized as JSON instead of the header names.
        val callName: Any = input
        loadingMessage = loadingText
        try {
            try {
                resultData.value = Result.Loading(true, loadingMessage)
                responseSC = withContext(Dispatchers.IO) { WishlistCall(this@EpicAPI, input)() }
                resultData.value = Result.Loading(false, loadingMessage)

                if (responseSC.isSuccessful) {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}, Headers: ${responseSC.raw().request.headers.names()}")
                    } else
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    if (responseSC.body() == null) {
                        resultData.value =
                            Result.Error(
                                "${responseSC.code()} :: ${responseSC.message()}",
                                responseSC.raw().request.url.toString()
                            )
                        return null
                    }
                } else {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}")
                    } else try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${responseSC.raw().request.url}, Request: ${gson.toJson(input)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (responseSC.body() == null) {
                        resultData.value = Result.Error(
                            "${responseSC.code()} :: ${responseSC.message()}",
                            responseSC.raw().request.url.toString()
                        )
                        return null
                    }
                }
            } catch (e: Exception) {
                resultData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callNameUrl :: ${e.message} :: $e")
                when (e) {
                    is CancellationException -> {}
                    is HttpException -> {
                        val errMsg = e.response()?.message().notNull()
                        if (errMsg != null) {
                            resultData.value = Result.Error(errMsg, callNameUrl)
                        }
                    }
                    is SocketTimeoutException -> {
                        resultData.value = Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    is UnknownHostException -> {
                        resultData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callNameUrl)
                        else
                            Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    is IOException -> {
                        resultData.value = Result.NetworkException("Internet Connection Error", callNameUrl)
                    }
                    else -> resultData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callNameUrl)
                }
                return null
            }
            return responseSC
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }
        return null
    }
    /*Wishlist*/

    // Suspend calls that fetch the video playlist, the XCC headers and the home page,
    // each with its loading state, logging and error mapping.

    /**
     * Fetches the movies playlist and reports loading, errors and network failures through liver.
     * Returns null on any failure.
     */
    suspend fun getVideoPlayList(
        liver: MutableLiveData<Result>,
        showLoader: Boolean,
    ): Response<SuperMixResponse>? {
        // loaderMessage is inherited. It is overwritten here so that every Loading result from
        // this call carries loadingMessage, which nothing in this class reassigns.
        loaderMessage = loadingMessage
        // Used only in logs and error results; the request target comes from apiService.
        val URL = "https://contentapi.streaming.example/index/v2Content/standaloneContent?catalog_slug=movies"
        val async: Response<SuperMixResponse>
        val request = ""
        try {
            // Loading(true) is posted whatever showLoader is; showLoader is only forwarded to
            // apiService.
            liver.value = Result.Loading(true, loaderMessage)
            // Only the network call moves to Dispatchers.IO. Every liver.value write happens in
            // the caller's context, which must be the main thread because LiveData.setValue
            // requires it.
            async = withContext(Dispatchers.IO) {
                apiService.getSuperMixStandalone(showLoader)
            }
            // The loader is cleared before the success check, so it hides on every reply, not only
            // on success.
            liver.value = Result.Loading(false, loaderMessage)
            if (async.isSuccessful) {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Only header names are logged, so header values stay out of the log.
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request.url + ", Headers: " + async.raw().request.headers.names()
                    )
                }
                // A 2xx reply without a body, such as 204, is still treated as an error and yields
                // null.
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + async.raw().request.url + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request.url
                    )
                }
                // Retrofit leaves body() null for non-2xx replies, so this normally fires on any
                // failure status and posts "code :: message", for example "404 :: Not Found".
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request.url.toString()
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            // Posting to liver can itself throw, for example off the main thread; this inner try
            // only logs that, so the function still returns null.
            try {
                liver.value = Result.Loading(false, loaderMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $URL :: ${e.message} :: $e")
                // This is the type coroutine cancellation throws on the JVM, so a cancelled call
                // posts no error but still returns null.
                if (e !is CancellationException) {
                    // The timeout and unknown-host branches must stay above the IOException
                    // branch, since both are IOException subclasses and when takes the first
                    // match.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            // When the message resolves to null nothing is posted, and liver is
                            // left with the cleared loading state.
                            if (message != null) {
                                liver.value = Result.Error(message, URL)
                            }
                        }
                        is SocketTimeoutException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        is UnknownHostException -> {
                            // An unknown host while the device reports connectivity is shown as a
                            // generic error. Otherwise it is treated as being offline.
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liver.value = Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    URL
                                )
                            } else {
                                liver.value =
                                    Result.NetworkException("Internet Connection Error", URL)
                            }
                        }
                        is IOException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        else -> {
                            liver.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                URL
                            )
                        }
                    }
                }
            } catch (ne: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + ne.message
                )
            }
            // Every exception ends here with null, after the loading state has been cleared.
            return null
        }
        // Reached only with a non-null body. A null return means the reason was posted to liver,
        // except on cancellation or when posting failed.
        return async
    }

    /**
     * Fetches the tracking-pixel response so that its headers can be read by the caller. Errors
     * are reported through liver, and the call returns null on failure.
     */
    suspend fun getXCCHeaders(
        liver: MutableLiveData<Result>,
    ): Response<ResponseBody>? {
        loaderMessage = loadingMessage
        val URL = "https://api.streaming.example/1x1trans.png"
        val async: Response<ResponseBody>
        val request = ""
        try {
            // Unlike the other calls, no Loading(true) is posted here, and only the catch path
            // posts Loading(false).
            async = withContext(Dispatchers.IO) {
                apiService.getTrackingPixel()
            }
            if (async.isSuccessful) {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request.url + ", Headers: " + async.raw().request.headers.names()
                    )
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code()} :: ${async.message()}",
                        async.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + async.raw().request.url + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + async.raw().request.url)
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code()} :: ${async.message()}",
                        async.raw().request.url.toString()
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            try {
                liver.value = Result.Loading(false, loaderMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $URL :: ${e.message} :: $e")
                if (e !is CancellationException) {
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                liver.value = Result.Error(message, URL)
                            }
                        }
                        is SocketTimeoutException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        is UnknownHostException -> {
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liver.value =
                                    Result.Error(
                                        "Oops! Looks like something went wrong. Please try again.",
                                        URL
                                    )
                            } else {
                                liver.value =
                                    Result.NetworkException("Internet Connection Error", URL)
                            }
                        }
                        is IOException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        else -> {
                            liver.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", URL)
                        }
                    }
                }
            } catch (ne: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + ne.message
                )
            }
            return null
        }
        return async
    }

    /**
     * Fetches the home page with the given query values, which are passed through unchanged.
     * Errors are reported through liver, and the call returns null on failure.
     */
    suspend fun homePage(
        liver: MutableLiveData<Result>,
        output: String,
        device_width: String,
        sku_codes: String,
        status: String,
        ownerId: String,
        app_version: String,
        app_source: String,
        showLoader: Boolean
    ): Response<HomeResponse>? {
        loaderMessage = loadingMessage
        val async: Response<HomeResponse>
        val URL = "https://contentapi.streaming.example/index/pages/homepage"
        val request = ""
        try {
            // The loader is shown only when requested, but it is cleared after every reply
            // regardless.
            if (showLoader) {
                liver.value = Result.Loading(true, loaderMessage)
            }
            async = withContext(Dispatchers.IO) {
                apiService.getHomePage(
                    output, device_width, sku_codes,
                    status, ownerId, app_version, app_source
                )
            }

            liver.value = Result.Loading(false, loaderMessage)
            if (async.isSuccessful) {
                if (request !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request.url + ", Headers: " + async.raw().request.headers.names()
                    )
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + async.raw().request.url + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request.url
                    )
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request.url.toString()
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            try {
                liver.value = Result.Loading(false, loaderMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $URL :: ${e.message} :: $e")
                if (e !is CancellationException) {
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                liver.value = Result.Error(message, URL)
                            }
                        }
                        is SocketTimeoutException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        is UnknownHostException -> {
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liver.value = Result.Error("Oops! Looks like something went wrong. Please try again.", URL)
                            } else {
                                liver.value = Result.NetworkException("Internet Connection Error", URL)
                            }
                        }
                        is IOException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        else -> {
                            liver.value = Result.Error("Oops! Looks like something went wrong. Please try again.", URL)
                        }
                    }
                }
            } catch (ne: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + ne.message
                )
            }
            return null
        }
        return async
    }


    private var noNeedLoader : String = ""

    suspend fun midPageChannelData( liveData: MutableLiveData<Result>,  inputData : MidPageChannelInputData, showLoader : Boolean) : Response<MidPageResponse>? {
        // Each call resets loader, so its Loading states never carry a value left over from an
        // earlier call.
        loader = noNeedLoader
        return safeApiCall(liveData, "https://api.example/index/pages/midpageData", inputData) {
            if(showLoader)
            liveData.value = Result.Loading(true, loader)
            // The request runs on the IO dispatcher, while LiveData.value is set on the caller's
            // thread, which must be the main thread.
            withContext(Dispatchers.IO) { midPageChannelDataContinuation(inputData) }
        }
    }

    suspend fun midPageData( liveData: MutableLiveData<Result>, inputData : MidPageInputData, showLoader : Boolean) : Response<MidPageResponse>? {
        loader = noNeedLoader
        return safeApiCall(liveData, "https://api.example/index/pages/midpageData", inputData) {
            if(showLoader)
                liveData.value = Result.Loading(true, loader)
            withContext(Dispatchers.IO) { MidPageDataCall(this@EpicAPI, inputData)() }
        }
    }

    suspend fun musicBySlug( liveData: MutableLiveData<Result>, slugValue : String) : Response<MusicListingResponse>? {
        loader = noNeedLoader
        // An empty String request means a failure logs only the URL, with no JSON body.
        return safeApiCall(liveData, "https://api.example/index/v2Content/music-by", "") {
            liveData.value = Result.Loading(true, loader)
            withContext(Dispatchers.IO) { MusicBySlugCall(this@EpicAPI, slugValue)() }
        }
    }

    // Runs the call, hides the loader and maps failures to Result errors on the given LiveData.
    // Requests that are not Strings are logged as JSON when the call fails.
    private suspend fun <T : Any> safeApiCall(liveData: MutableLiveData<Result>, callName: String, request: Any?, call: suspend () -> Response<T>) : Response<T>?{

        try {
            val response = call.invoke()
            // The loader is hidden before the response is inspected, so success, error and
            // exception paths all end with Loading(false).
            liveData.value = Result.Loading(false, loader)

            if (response.isSuccessful) {

                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: " + response.raw().request.url + ", Headers: " + response.raw().request.headers)
                }

                // A successful response without a body is still treated as a failure, for example
                // "204 :: No Content".
                return if (response.body() == null) {
                    val errorMessage = response.code().toString() + " :: " + response.message()
                    liveData.value = Result.Error(errorMessage, response.raw().request.url.toString())
                     null
                } else {
                    response
                }
            } else {

                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + response.raw().request.url + ", Request: " + gson.toJson(request))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + response.raw().request.url)
                }
                // Retrofit leaves body() null for non-2xx responses, so these post an Error such
                // as "500 :: Internal Server Error".
                return if (response.body() == null) {
                    val errorMessage = response.code().toString() + " :: " + response.message()
                    liveData.value = Result.Error(errorMessage, response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            }
        } catch (throwable: Exception) {
            // Any exception raised while reporting is logged and swallowed, and the caller gets
            // null.
            return try {
                liveData.value = Result.Loading(false, loader)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${throwable.message} :: $throwable")

                // A cancelled coroutine posts no error and returns null; observers only see the
                // Loading(false) posted just above.
                if (throwable !is CancellationException) {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so their branches must stay ahead of the IOException branch or
                    // they would never be reached.
                    when (throwable) {
                        is HttpException -> {
                            val message = throwable.response()?.message().notNull()
                            // An HttpException with no message posts nothing, so observers are
                            // left with only Loading(false).
                            if (message != null) {
                                liveData.value = Result.Error(message, callName)
                            }
                            null
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            null
                        }
                        is UnknownHostException -> {
                            // A host lookup failure counts as a connection error only when the
                            // device reports no network; otherwise it is shown as a general error.
                            val isInternetAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                            liveData.value = if (isInternetAvailable) { Result.Error("Oops! Looks like something went wrong. Please try again.", callName) } else { Result.NetworkException("Internet Connection Error", callName) }
                            null
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            null
                        }
                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                            null
                        }
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
                return null
            }
        }
    }

    // Suspend calls for music detail, notifications and onboarding, with their shared error handling.


    /**
     * Fetches music detail for callId and posts Loading, Error or NetworkException to liveData.
     * Returns the response only when it has a body; every other outcome posts to liveData and
     * returns null.
     */
    suspend fun musicDetail(
        liveData: MutableLiveData<Result>,
        callId: String?,
    ): Response<MusicDetailResponse>? {

        // urlName only labels logs and errors; the address actually called comes from apiService.
        val urlName = "https://content-api.example/index/pages/musicDetail"
        // These calls send no request body.
        val request = ""

        setToken(authToken)
        try {
            // MutableLiveData.value may only be set on the main thread, so this method must be
            // called from a main-thread coroutine. Only the request itself moves to
            // Dispatchers.IO.
            liveData.value = Loading(true, getLoadingMessage())
            val response: Response<MusicDetailResponse> =
                withContext(Dispatchers.IO) {

                    apiService.getMusicDetail(callId)

                }


            // Cleared before the response is inspected, so the loading state ends on every path
            // that does not throw. The catch block clears it when an exception is thrown.
            liveData.value = Loading(false, getLoadingMessage())

            if (response != null && response.isSuccessful) {
                when (request is String) {
                    // Only the URL and the header names are logged, so header values are never
                    // written here.
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request?.url ?: run {
                                ""
                            }
                        }, Headers: ${
                            response?.raw()?.request?.headers?.names() ?: run {
                                ""
                            }
                        }"
                    )
                    else -> {
                        try {
                            GsonBuilder()
                                .disableHtmlEscaping()
                                .setPrettyPrinting()
                                .create()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A successful response with no body, such as a 204, is reported as an error like
                // "204 :: No Content", and the caller gets null.
                if (response.body() == null) {
                    // The reported URL is the one actually requested. urlName is used only if the
                    // raw request is unavailable.
                    liveData.value = Error(
                        "${response?.code() ?: ""} :: ${response?.message() ?: kotlin.run { "" }}",
                        response?.raw()?.request?.url?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            } else {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request?.url ?: run {
                                ""
                            }
                        }"
                    )

                    else -> {
                        try {
                            val gson =
                                GsonBuilder()
                                    .disableHtmlEscaping()
                                    .setPrettyPrinting()
                                    .create()
                            LogWriter.log(
                                getTag(),
                                "callName: ${
                                    response?.raw()?.request?.url ?: run {
                                        ""
                                    }
                                }, Request: ${gson.toJson(request)}"
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Retrofit leaves body() null for non-2xx responses, so every unsuccessful
                // response posts an error such as "404 :: Not Found" and returns null.
                if (response?.body() == null) {
                    liveData.value = Error(
                        "${response?.code() ?: ""} :: ${response?.message() ?: kotlin.run { "" }}",
                        response?.raw()?.request?.url?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            }
            return response
        } catch (t: Exception) {
            // Posting to liveData can itself throw, for example when called off the main thread,
            // so a failure here is only logged.
            try {
                // Cleared first, so every exception branch, including cancellation, ends the
                // loading state.
                liveData.value = Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $urlName :: ${t.message} :: $t"
                )
                // SocketTimeoutException and UnknownHostException are subclasses of IOException,
                // so their branches must stay above the IOException branch or they would never be
                // reached. A cancelled coroutine also lands here; it posts no error and the method
                // returns null.
                when (t) {
                    is CancellationException -> {
                        //ignore. we stopped on purpose
                    }
                    is HttpException -> {
                        val response = t.response()
                        val code = notNull(response?.message())
                        // If notNull yields null for the HTTP message, no error is posted, and
                        // only the cleared loading state remains.
                        code?.let { liveData.value = Error(it, urlName) }

                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            NetworkException("Internet Connection Error", urlName)
                    }
                    is UnknownHostException -> {
                        val context = MyApplication.context
                        val isConnected =
                            ConstantFunctions.isNetworkAvailable(context)

                        // If the host cannot be resolved but a connection exists, the failure is
                        // reported as a general error. With no connection it becomes a
                        // NetworkException.
                        if (isConnected) {
                            liveData.value = Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                urlName
                            )
                        } else {
                            liveData.value = NetworkException(
                                "Internet Connection Error",
                                urlName
                            )
                        }
                    }
                    is IOException -> {
                        liveData.value =
                            NetworkException("Internet Connection Error", urlName)
                    }
                    else -> {
                        liveData.value = Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            urlName
                        )
                    }
                }
            } catch (t: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${t.message}")
            }
        }
        return null
    }

    /**
     * Fetches notifications using the given authToken and limit. It follows the same posting and
     * return rules as musicDetail.
     */
    suspend fun notifications(
        liveData: MutableLiveData<Result>,
        authToken: String,
        limit: Int
    ): Response<NotificationResponse>? {

        val urlName = "https://onesignal.com/api/v1/notifications"
        // These calls send no request body.
        val request = ""

        // this.authToken is the class field, not the parameter of the same name; the parameter is
        // sent only through apiService.notifications.
        setToken(this.authToken)
        try {
            // Must run on the main thread, as in musicDetail, because liveData is set directly.
            liveData.value = Loading(true, getLoadingMessage())
            val response: Response<NotificationResponse> =
                withContext(Dispatchers.IO) {

                    apiService.getNotifications(authToken, limit)

                }


            liveData.value = Loading(false, getLoadingMessage())

            if (response != null && response.isSuccessful) {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request?.url ?: run {
                                ""
                            }
                        }, Headers: ${
                            response?.raw()?.request?.headers?.names() ?: run {
                                ""
                            }
                        }"
                    )
                    else -> {
                        try {
                            GsonBuilder()
                                .disableHtmlEscaping()
                                .setPrettyPrinting()
                                .create()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A successful response with an empty body is reported as an error, and the caller
                // gets null.
                if (response.body() == null) {
                    liveData.value = Error(
                        "${response?.code() ?: ""} :: ${response?.message() ?: kotlin.run { "" }}",
                        response?.raw()?.request?.url?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            } else {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request?.url ?: run {
                                ""
                            }
                        }"
                    )

                    else -> {
                        try {
                            val gson =
                                GsonBuilder()
                                    .disableHtmlEscaping()
                                    .setPrettyPrinting()
                                    .create()
                            LogWriter.log(
                                getTag(),
                                "callName: ${
                                    response?.raw()?.request?.url ?: run {
                                        ""
                                    }
                                }, Request: ${gson.toJson(request)}"
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Non-2xx responses have a null body() in Retrofit, so this posts "code ::
                // message" and returns null.
                if (response?.body() == null) {
                    liveData.value = Error(
                        "${response?.code() ?: ""} :: ${response?.message() ?: kotlin.run { "" }}",
                        response?.raw()?.request?.url?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            }
            return response
        } catch (t: Exception) {
            try {
                liveData.value = Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $urlName :: ${t.message} :: $t"
                )
                // As in musicDetail, the IOException subclasses must be matched before IOException
                // itself. Cancellation posts nothing.
                when (t) {
                    is CancellationException -> {
                        //ignore. we stopped on purpose
                    }
                    is HttpException -> {
                        val response = t.response()
                        val code = notNull(response?.message())
                        code?.let { liveData.value = Error(it, urlName) }

                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            NetworkException("Internet Connection Error", urlName)
                    }
                    is UnknownHostException -> {
                        // If the host cannot be resolved, connectivity decides between a general
                        // error and a NetworkException.
                        val context = MyApplication.context
                        val isConnected =
                            ConstantFunctions.isNetworkAvailable(context)

                        if (isConnected) {
                            liveData.value = Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                urlName
                            )
                        } else {
                            liveData.value = NetworkException(
                                "Internet Connection Error",
                                urlName
                            )
                        }
                    }
                    is IOException -> {
                        liveData.value =
                            NetworkException("Internet Connection Error", urlName)
                    }
                    else -> {
                        liveData.value = Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            urlName
                        )
                    }
                }
            } catch (t: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${t.message}")
            }
        }
        return null
    }

    /**
     * Fetches onboarding data. It follows the same posting and return rules as musicDetail.
     */
    suspend fun onboarding(
        liveData: MutableLiveData<Result>
    ): Response<OnboardingResponse>? {

        val urlName = "https://user-api.example/users/onboarding"
        // These calls send no request body.
        val request = ""

        setToken(authToken)
        try {
            // Must run on the main thread, as in musicDetail, because liveData is set directly.
            liveData.value = Loading(true, getLoadingMessage())
            val response: Response<OnboardingResponse> =
                withContext(Dispatchers.IO) {

                    apiService.getOnboarding()

                }


            liveData.value = Loading(false, getLoadingMessage())

            if (response != null && response.isSuccessful) {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request?.url ?: run {
                                ""
                            }
                        }, Headers: ${
                            response?.raw()?.request?.headers?.names() ?: run {
                                ""
                            }
                        }"
                    )
                    else -> {
                        try {
                            GsonBuilder()
                                .disableHtmlEscaping()
                                .setPrettyPrinting()
                                .create()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A successful response with an empty body is reported as an error, and the caller
                // gets null.
                if (response.body() == null) {
                    liveData.value = Error(
                        "${response?.code() ?: ""} :: ${response?.message() ?: kotlin.run { "" }}",
                        response?.raw()?.request?.url?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            } else {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request?.url ?: run {
                                ""
                            }
                        }"
                    )

                    else -> {
                        try {
                            val gson =
                                GsonBuilder()
                                    .disableHtmlEscaping()
                                    .setPrettyPrinting()
                                    .create()
                            LogWriter.log(
                                getTag(),
                                "callName: ${
                                    response?.raw()?.request?.url ?: run {
                                        ""
                                    }
                                }, Request: ${gson.toJson(request)}"
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Non-2xx responses have a null body() in Retrofit, so this posts "code ::
                // message" and returns null.
                if (response?.body() == null) {
                    liveData.value = Error(
                        "${response?.code() ?: ""} :: ${response?.message() ?: kotlin.run { "" }}",
                        response?.raw()?.request?.url?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            }
            return response
        } catch (t: Exception) {
            try {
                liveData.value = Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $urlName :: ${t.message} :: $t"
                )
                // As in musicDetail, the IOException subclasses must be matched before IOException
                // itself. Cancellation posts nothing.
                when (t) {
                    is CancellationException -> {
                        //ignore. we stopped on purpose
                    }
                    is HttpException -> {
                        val response = t.response()
                        val code = notNull(response?.message())
                        code?.let { liveData.value = Error(it, urlName) }

                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            NetworkException("Internet Connection Error", urlName)
                    }
                    is UnknownHostException -> {
                        // If the host cannot be resolved, connectivity decides between a general
                        // error and a NetworkException.
                        val context = MyApplication.context
                        val isConnected =
                            ConstantFunctions.isNetworkAvailable(context)

                        if (isConnected) {
                            liveData.value = Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                urlName
                            )
                        } else {
                            liveData.value = NetworkException(
                                "Internet Connection Error",
                                urlName
                            )
                        }
                    }
                    is IOException -> {
                        liveData.value =
                            NetworkException("Internet Connection Error", urlName)
                    }
                    else -> {
                        liveData.value = Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            urlName
                        )
                    }
                }
            } catch (t: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${t.message}")
            }
        }
        return null
    }

    /**
     * Each call posts Loading(true), runs the request on the IO dispatcher, then posts Loading(false)
     * and, on failure, one Error or NetworkException to liveData. LiveData.setValue must run on the
     * main thread, so callers must invoke these suspend functions from a main-thread coroutine.
     */


    /**
     * Returns the response only when it has a body, whatever the HTTP status. A null return means
     * the outcome has already been posted to liveData, or that the call was cancelled.
     */
    suspend fun cancelSubscription(liveData: MutableLiveData<Result>): Response<BaseResponse>? {
        // This url is used only in exception logs and results; paths that have a response report
        // the URL taken from the actual request instead.
        val url = "https://api.example/subscriptions/cancelSubscription"
        // Because this is a String, successful calls log URL and headers, and failed calls log
        // only the URL.
        val request: Any = ""
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            // Only the network call leaves the caller's thread; the liveData writes around it stay
            // on the caller's dispatcher.
            val response = withContext(Dispatchers.IO) { apiService.cancelSubscription() }
            // Loading(false) is posted before the status check, so every path that gets a response
            // stops the spinner.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // String requests are logged with their headers; other request bodies only on failure
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                }
                // A success status with no body, such as 204, is still reported as an Error in the
                // form "code :: message", and null is returned.
                if(response.body() == null){
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                        log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    request
                                )
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(getTag(), "callName: ${response.raw().request.url}")
                }
                // An error body is read separately by Retrofit, so body() is normally null here
                // and the failure is posted as "code :: message".
                if(response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                // The exception may come from the request before Loading(false) was posted, so
                // loading is cleared again here.
                liveData.value = Result.Loading(false, getLoadingMessage())
                log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // SocketTimeoutException and UnknownHostException are subclasses of IOException,
                // so their branches must stay above the IOException branch or they would never
                // match.
                when (e) {
                    is HttpException -> {
                        // If this chain yields null, no Error is posted and observers see only
                        // Loading(false).
                        e.response()?.message().notNull()?.let { liveData.value = Result.Error(it, url) }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        // An unresolved host is shown as a generic error while the device reports
                        // connectivity, and as a connection error only when it is offline.
                        liveData .value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            }catch (e1: Exception){
                log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
            }
        }
        return null
    }

    /**
     * This call follows the same Loading, Error and null-return contract as cancelSubscription,
     * for the gift card redeem request.
     */
    suspend fun qwikRedeem(liveData: MutableLiveData<Result>, request: QwikBalanceAndRedeemInputData): Response<GetSetOrderData>?{
        val url = "https://api.example/giftcard/redeem"
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { apiService.redeemGiftCard(request) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // String requests are logged with their headers; other request bodies only on failure
                if ((request as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                }
                if(response.body() == null){
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            } else {
                // HTML escaping is disabled so characters such as '<' or '=' appear literally in
                // the logged request JSON.
                if ((request as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                        log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(request)
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(getTag(), "callName: ${response.raw().request.url}")
                }
                if(response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when (e) {
                    is HttpException -> {
                        e.response()?.message().notNull()?.let { liveData.value = Result.Error(it, url) }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            }catch (e1: Exception){
                log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
            }
        }
        return null
    }

    /**
     * This call follows the same Loading, Error and null-return contract as cancelSubscription,
     * for the child PIN change request.
     */
    suspend fun changeChildPin(liveData: MutableLiveData<Result>, request: ChangeChildPinInputData): Response<BaseResponse>?{
        val url = "https://api.example/users/changeChildPin"
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { apiService.changeChildPin(request) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // String requests are logged with their headers; other request bodies only on failure
                if ((request as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                }
                if(response.body() == null){
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            } else {
                // The PIN request object is serialized into the log whenever this call fails.
                if ((request as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                        log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(request)
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(getTag(), "callName: ${response.raw().request.url}")
                }
                if(response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when (e) {
                    is HttpException -> {
                        e.response()?.message().notNull()?.let { liveData.value = Result.Error(it, url) }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            }catch (e1: Exception){
                log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
            }
        }
        return null
    }

    // Suspending API calls (qwikVerify, changePassword and redeemOffer) that post to the
    // server and report loading, success and error states through a LiveData.




    /**
     * Posts Loading(true), runs the request on Dispatchers.IO, then either returns the response or
     * posts an Error/NetworkException and returns null. Any caught exception also ends in null, so
     * a null return never says on its own which Result was posted.
     */
    suspend fun qwikVerify(
        result: MutableLiveData<Result>,
        inputData: BinVerifyInputData,

        ): Response<BaseResponse>? {

        setAuthToken(authToken)
        val callName = "https://userapi.example/giftcard/getbinverify"

        try {
            try {

                // LiveData.setValue must run on the main thread, so this must be called from a
                // main-thread coroutine. withContext resumes on the caller's dispatcher, so the
                // later setValue calls run there too.
                result.value = Result.Loading(true, loadingMessage)

                // This when has only an else branch, so every response, successful or not, goes
                // down the same path.
                when (val response = withContext(Dispatchers.IO) {

                    QwikVerifyCall(this@EpicAPI, inputData)()

                }) {


                    else -> {
                        response.let {
                            // Loading(false) is posted as soon as any response arrives, before the
                            // status and body are checked.
                            result.value = Result.Loading(false, loadingMessage)

                            if (it.isSuccessful) {
                                // Only a String input logs the URL and headers. Other input types
                                // take the JSON branch.
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(),
                                        "callName: " + it.raw().request.url + ", Headers: " + it.raw()
                                            .request.headers
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // A successful status with an empty body is still reported as an
                                // error, e.g. "200 :: OK" with the request URL. The caller gets
                                // null, not the response.
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request.url.toString()
                                    )
                                    return null
                                }
                                // Only a successful status with a body reaches the caller as a
                                // response.
                                return it
                            } else {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request.url
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()
                                        // The failure log holds the full request body as
                                        // pretty-printed JSON, with HTML characters not escaped.
                                        val json = gsonBuilder.toJson(inputData)

                                        LogWriter.log(
                                            getTag(), "callName: " + it.raw().request
                                                .url + ", Request: " + json
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // Log Error
                                if (it.body() == null) {
                                    // Message format is "<code> :: <message>", e.g. a 404 with
                                    // message "Not Found" gives "404 :: Not Found". The second
                                    // argument is the actual request URL, not callName.
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request.url.toString()
                                    )
                                    return null
                                }
                            }
                            // A failed status that still has a body is returned with no Error
                            // posted. The caller must check isSuccessful itself.
                            return it

                        }
                    }
                }
            } catch (e: Exception) {
                // Loading(false) is posted before the exception is classified, so the loader is
                // hidden even on cancellation.
                result.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${e.message} :: $e"
                )
                // On the JVM the coroutine CancellationException is this same class, so a
                // cancelled call lands here. Nothing beyond Loading(false) is posted, and null is
                // returned.
                if (e is CancellationException) {
                    // Cancellation is not reported.
                } else{
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so they must be tested before the general IOException branch or
                    // they would get its message.
                    if (e is HttpException) {
                        // If this yields null, no Error is posted and the LiveData stays at
                        // Loading(false).
                        val message = notNull(e.response()?.message())
                        if (message != null) {
                            result.value = Result.Error(
                                message
                                , callName
                            )
                        }
                    } else if (e is SocketTimeoutException) {
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else if (e is UnknownHostException) {
                        // An unknown host while the device reports a network is treated as a
                        // server-side failure. With no network it is shown as a connection error.
                        result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again."
                                , callName
                            )
                        }
                        else{
                            Result.NetworkException(
                                "Internet Connection Error"
                                , callName
                            )
                        }

                    } else if (e is IOException){
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    }else {
                        result.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again."
                            , callName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // This catches failures thrown while handling the first exception, such as from
            // setValue or the connectivity check. It only logs, so the LiveData keeps whatever was
            // last posted.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }

        // Reached only after an exception was caught. Every response path returns earlier.
        return null
    }


    /**
     * Same flow and return rules as qwikVerify: null whenever an Error or exception was posted,
     * and the raw response when a failed status still has a body.
     */
    suspend fun changePassword(
        result: MutableLiveData<Result>,
        inputData: ChangePasswordInputData,

        ): Response<BaseResponse>? {
        setAuthToken(authToken)
        val callName = "https://userapi.example/users/changePassword"
        try {
            try {
                // As in qwikVerify, this must run on the main thread because setValue is used.
                result.value = Result.Loading(true, loadingMessage)

                when (val response = withContext(Dispatchers.IO) {
                    changePasswordContinuation(inputData)
                }) {


                    else -> {
                        response.let {
                            result.value = Result.Loading(false, loadingMessage)

                            if (it.isSuccessful) {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(),
                                        "callName: " + it.raw().request.url + ", Headers: " + it.raw()
                                            .request.headers
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // A successful status with a null body is turned into an Error
                                // like "200 :: OK", and null is returned.
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request.url.toString()
                                    )
                                    return null
                                }
                                return it
                            } else {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request.url
                                    )
                                } else {
                                    // The request holds passwords, so only the call is logged
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request.url
                                    )
                                }

                                // Log Error
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request.url.toString()
                                    )
                                    return null
                                }
                            }
                            // A failed status with a body comes back here without an Error posted,
                            // so the caller must check isSuccessful.
                            return it

                        }
                    }
                }
            } catch (e: Exception) {

                result.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${e.message} :: $e"
                )
                // Cancellation is dropped after Loading(false), and the method returns null.
                if (e is CancellationException) {
                    // Cancellation is not reported.
                } else{
                    // Specific IOException subclasses are tested before the general IOException
                    // branch.
                    if (e is HttpException) {
                        val message = notNull(e.response()?.message())
                        if (message != null) {
                            result.value = Result.Error(
                                message
                                , callName
                            )
                        }
                    } else if (e is SocketTimeoutException) {
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else if (e is UnknownHostException) {
                        result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again."
                                , callName
                            )
                        }
                        else{
                            Result.NetworkException(
                                "Internet Connection Error"
                                , callName
                            )
                        }
                    } else if (e is IOException){
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else {
                        result.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again."
                            , callName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only logs, so the last posted Result stays in place.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }

        return null
    }


    /**
     * Same flow as qwikVerify, except a received response never posts Loading(false).
     */
    suspend fun redeemOffer(
        result: MutableLiveData<Result>,
        inputData: RedeemOfferInputData
    ): Response<BaseResponse>? {
        setAuthToken(authToken)
        val callName = "https://userapi.example/rewards/epicoinsOffersRedeem"

        try {
            try {

                // After a normal response the loader shown here stays at Loading(true). Only the
                // catch path below posts Loading(false).
                result.value = Result.Loading(true, loadingMessage)

                when (val response = withContext(Dispatchers.IO) {
                    redeemOfferContinuation(inputData)
                }) {


                    else -> {
                        // The loader is not hidden here on a received response
                        response.let {

                            if (it.isSuccessful) {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(),
                                        "callName: " + it.raw().request.url + ", Headers: " + it.raw()
                                            .request.headers
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // A successful status with a null body becomes an Error such as
                                // "200 :: OK", and null is returned while Loading(true) stays in
                                // place.
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request.url.toString()
                                    )
                                    return null
                                }
                                return it
                            } else {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request.url
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()
                                        // The failure log holds the whole request as
                                        // pretty-printed JSON.
                                        val json = gsonBuilder.toJson(inputData)

                                        LogWriter.log(
                                            getTag(), "callName: " + it.raw().request
                                                .url + ", Request: " + json
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // Log Error
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request.url.toString()
                                    )
                                    return null
                                }
                            }
                            // A failed status with a body is returned with no Error posted and the
                            // loader still showing.
                            return it

                        }
                    }
                }
            } catch (e: Exception) {
                // Reaching this catch is the only way this method hides the loader.
                result.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${e.message} :: $e"
                )
                // Cancellation posts only Loading(false) and returns null.
                if (e is CancellationException) {
                    // Cancellation is not reported.
                } else{
                    // Order matters: the timeout and unknown-host checks must precede the general
                    // IOException branch.
                    if (e is HttpException) {
                        val message = notNull(e.response()?.message())
                        if (message != null) {
                            result.value = Result.Error(
                                message
                                , callName
                            )
                        }
                    } else if (e is SocketTimeoutException) {
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else if (e is UnknownHostException) {
                        result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again."
                                , callName
                            )
                        }
                        else{
                            Result.NetworkException(
                                "Internet Connection Error"
                                , callName
                            )
                        }
                    } else if (e is IOException){
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    }else {
                        result.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again."
                            , callName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only logs. The LiveData keeps its last value, which may still be Loading(true).
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }

        return null
    }

    /**
     * Remote data source whose calls share one pattern: run the request on Dispatchers.IO, post the
     * outcome to the caller's LiveData, and return the Response only when it succeeded with a body,
     * otherwise null.
     */



    suspend fun clap(
        liveData: MutableLiveData<Result>, inputData: ClapInputData
    ): Response<ClapResponse?>? {
        setLoadingMessage(authToken)
        val callName = "https://content-api.example/index/pages/clap"
        try {
            // withContext moves only the network call to the IO pool and resumes on the caller's
            // dispatcher, so the LiveData writes around it run there; setValue throws off the main
            // thread. A null service throws here and ends in the generic error branch below.
            val apiCall = withContext(Dispatchers.IO) { clapContinuation(inputData) }
            if (apiCall.isSuccessful) {
                // String is final, so ClapInputData can never be a String and this branch is
                // always the one taken; the cast to Any only lets the type check compile.
                if ((inputData as Any) !is String) {
                    // The pretty printer is built, but nothing is logged for successful calls.
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val headers = apiCall.raw().request.headers.toString()
                    LogWriter.log(
                        getTag(),
                        "callName: " + apiCall.raw().request.url + ", " + "Headers: $headers"
                    )
                }
                // A 2xx with no body, for example code 204 with message "No Content", is reported
                // as the error "204 :: No Content" under the real request URL, and null is
                // returned.
                if (apiCall.body() == null) {
                    liveData.value = Result.Error(
                        "" + apiCall.code() + " :: " + apiCall.message(),
                        apiCall.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if ((inputData as Any) !is String) {
                    try {
                        val gsonPretty: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + apiCall.raw().request.url + ", " + "Request: " + gsonPretty.toJson(
                                inputData
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + apiCall.raw().request.url)
                }
                // Retrofit gives a null body() for every non-2xx response, so a failed call always
                // posts this error and returns null.
                if (apiCall.body() == null) {
                    liveData.value = Result.Error(
                        "" + apiCall.code() + " :: " + apiCall.message(),
                        apiCall.raw().request.url.toString()
                    )
                    return null
                }
            }
            // Reached only for a 2xx response with a non-null body.
            return apiCall
        } catch (ex: Exception) {
            // Posting to LiveData can itself throw, for example when called off the main thread,
            // so the error handling has its own catch that only logs.
            try {
                // The loading state is cleared before any error is posted, so observers see
                // Loading(false) even when no error follows.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + ex.message + " :: " + ex
                )
                // Cancellation posts nothing beyond Loading(false), and the method returns null.
                if (ex is CancellationException) {
                } else if (ex is HttpException) {
                    // When the HTTP message is null, no error is posted and LiveData is left at
                    // Loading(false).
                    val responseMessage = notNull(ex.response()?.message())
                    if (responseMessage != null) {
                        liveData.value = Result.Error(
                            responseMessage,
                            callName
                        )
                    }
                } else if (ex is SocketTimeoutException) {
                    liveData.value = Result.NetworkException(
                        "Internet Connection Error",
                        callName
                    )
                } else if (ex is UnknownHostException) {
                    // An unresolved host while the device has a network is treated as a
                    // server-side failure, not as a connection error.
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    } else {
                        liveData.value = Result.NetworkException(
                            "Internet Connection Error",
                            callName
                        )
                    }
                } else if (ex is IOException) {
                    liveData.value = Result.NetworkException(
                        "Internet Connection Error",
                        callName
                    )
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (exc: Exception) {
                // Only the message is logged here; the method still returns null.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + exc.message)
            }
        }
        return null
    }

    suspend fun refreshToken(
        liveData: MutableLiveData<Result>
    ): Response<RefreshTokenResponse?>? {
        setLoadingMessage(authToken)
        // callName is used only for exception logs and errors; the response paths report the real
        // request URL.
        val callName = "https://user-api.example/refreshToken"
        // Being a String, this routes logging to the URL and header-name branches; it is not sent
        // with the request.
        val inputData = ""
        try {
            // Loading(true) is set before the call and Loading(false) right after it, before the
            // response is inspected.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val apiCall = withContext(Dispatchers.IO) { refreshTokenContinuation() }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (apiCall.isSuccessful) {
                if (inputData !is String) {
                    // The pretty printer is built, but nothing is logged for successful calls.
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Only header names are logged, so tokens sent in headers stay out of the log.
                    val headers = apiCall.raw().request.headers.names().toString()
                    LogWriter.log(
                        getTag(),
                        "callName: " + apiCall.raw().request.url + ", " + "Headers: $headers"
                    )
                }
                if (apiCall.body() == null) {
                    liveData.value = Result.Error(
                        "" + apiCall.code() + " :: " + apiCall.message(),
                        apiCall.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if (inputData !is String) {
                    try {
                        val gsonPretty: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + apiCall.raw().request.url + ", " + "Request: " + gsonPretty.toJson(
                                inputData
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // With inputData a String, a failed refresh logs only the URL, never a request
                    // body.
                    LogWriter.log(getTag(), "callName: " + apiCall.raw().request.url)
                }
                if (apiCall.body() == null) {
                    liveData.value = Result.Error(
                        "" + apiCall.code() + " :: " + apiCall.message(),
                        apiCall.raw().request.url.toString()
                    )
                    return null
                }
            }
            return apiCall
        } catch (ex: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + ex.message + " :: " + ex
                )
                if (ex is CancellationException) {
                } else if (ex is HttpException) {
                    val responseMessage = notNull(ex.response()?.message())
                    if (responseMessage != null) {
                        liveData.value = Result.Error(
                            responseMessage,
                            callName
                        )
                    }
                } else if (ex is SocketTimeoutException) {
                    liveData.value = Result.NetworkException(
                        "Internet Connection Error",
                        callName
                    )
                } else if (ex is UnknownHostException) {
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    } else {
                        liveData.value = Result.NetworkException(
                            "Internet Connection Error",
                            callName
                        )
                    }
                } else if (ex is IOException) {
                    liveData.value = Result.NetworkException(
                        "Internet Connection Error",
                        callName
                    )
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (exc: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + exc.message)
            }
        }
        return null
    }

    suspend fun createCouponOrder(
        liveData: MutableLiveData<Result>, inputData: CreateCouponOrderInputData
    ): Response<PlansResponse?>? {
        setLoadingMessage(authToken)
        val callName = "https://user-api.example/subscriptions/createCouponOrder"
        try {
            // Same loading bracket as refreshToken: on, request, off, then inspect.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val apiCall =
                withContext(Dispatchers.IO) { createCouponOrderContinuation(inputData) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (apiCall.isSuccessful) {
                if ((inputData as Any) !is String) {
                    // The pretty printer is built, but nothing is logged for successful calls.
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val headers = apiCall.raw().request.headers.toString()
                    LogWriter.log(
                        getTag(),
                        "callName: " + apiCall.raw().request.url + ", " + "Headers: $headers"
                    )
                }
                if (apiCall.body() == null) {
                    liveData.value = Result.Error(
                        "" + apiCall.code() + " :: " + apiCall.message(),
                        apiCall.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                // CreateCouponOrderInputData cannot be a String, so a failed order always logs its
                // request as pretty JSON.
                if ((inputData as Any) !is String) {
                    try {
                        val gsonPretty: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + apiCall.raw().request.url + ", " + "Request: " + gsonPretty.toJson(
                                inputData
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + apiCall.raw().request.url)
                }
                if (apiCall.body() == null) {
                    liveData.value = Result.Error(
                        "" + apiCall.code() + " :: " + apiCall.message(),
                        apiCall.raw().request.url.toString()
                    )
                    return null
                }
            }
            return apiCall
        } catch (ex: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + ex.message + " :: " + ex
                )
                if (ex is CancellationException) {
                } else if (ex is HttpException) {
                    val responseMessage = notNull(ex.response()?.message())
                    if (responseMessage != null) {
                        liveData.value = Result.Error(
                            responseMessage,
                            callName
                        )
                    }
                } else if (ex is SocketTimeoutException) {
                    liveData.value = Result.NetworkException(
                        "Internet Connection Error",
                        callName
                    )
                } else if (ex is UnknownHostException) {
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    } else {
                        liveData.value = Result.NetworkException(
                            "Internet Connection Error",
                            callName
                        )
                    }
                } else if (ex is IOException) {
                    liveData.value = Result.NetworkException(
                        "Internet Connection Error",
                        callName
                    )
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (exc: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + exc.message)
            }
        }
        return null
    }

    // Network calls that report their loading and error states through the given LiveData.

    /**
     * Only read in this class; whatever it holds is copied into loadingMessage at the start of
     * every call.
     */

    suspend fun registerUser(loading: MutableLiveData<Result>, body: RegisterInputData): Response<RegisterResponse>? {
        val methodName = "https://userapiprod-njsapi.streaming.example/users/register"
        this.loadingMessage = authToken
        try {
            // LiveData.setValue must run on the main thread, so callers must use a main-thread
            // coroutine. Off the main thread it throws, and the catch blocks below end in the
            // second catch, which only logs and returns null.
            loading.value = Result.Loading(true, loadingMessage)

            // Only the blocking network call moves to Dispatchers.IO. withContext then resumes on
            // the caller's dispatcher, so the later setValue calls stay on that thread.
            val signUpResponse =
                withContext(Dispatchers.IO) { registerUserContinuation(body) }

            // Loading is cleared before any Result.Error is posted, so observers see the loading
            // state end before the error arrives.
            loading.value = Result.Loading(false, loadingMessage)
            if (signUpResponse.isSuccessful) {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url},"
                            + " Headers: ${signUpResponse.raw().request.headers}")
                } else {
                    val gson = try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A 2xx reply with no body counts as a failure. For example, code 204 with message
                // "No Content" posts "204 :: No Content" along with the real request URL, and the
                // call returns null.
                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            } else {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url}"
                    )

                } else {
                    // A failure to serialise the request body for the log is only printed, so it
                    // never stops the error result below from being posted.
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        val requestBody = gson.toJson(body)
                        LogWriter.log(
                            tag,
                            "callName: ${signUpResponse.raw().request.url}," +
                                    " Request: $requestBody"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit leaves body() null for non-2xx replies, so every failed status ends
                // here. For example, a 404 posts "404 :: Not Found".
                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            }

            // A non-null return always means a 2xx status with a non-null body. Every null return
            // has already set loading to some Result, unless posting that Result itself threw.
            return signUpResponse

        } catch (e: Exception) {
            // This is a nested try because posting to loading can itself throw. The outer catch
            // then only logs.
            try {
                loading.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $methodName :: " +
                        "${e.message} :: $e")
                // This is the same class as the coroutine CancellationException on the JVM. A
                // cancelled call posts only Loading(false) and returns null, with no error state.
                if (e !is CancellationException) {
                    if (e is HttpException) {
                        val response = e.response()
                        // An error is posted only when let receives a message. Otherwise loading
                        // is left at Loading(false).
                        response?.message().notNull()
                            ?.let {
                                val result = Result.Error(it, methodName)
                                loading.value = result
                            }
                        return null
                    } else if (e is SocketTimeoutException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else if (e is UnknownHostException) {
                        // When a host lookup fails while the device reports a network, it is shown
                        // as a general error rather than as a lost connection.
                        val result = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        } else {
                            Result.NetworkException("Internet Connection Error", methodName)
                        }
                        loading.value = result
                        return null
                    }else if (e is IOException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else {
                        val result = Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        loading.value = result
                    }
                }
                return null
            }catch (e1 : Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
                return null
            }

        }
    }

    /**
     * This has the same result rules as registerUser. Null means the outcome was reported through
     * loading, and a non-null return carries a 2xx status with a body.
     */
    suspend fun createOrder(loading: MutableLiveData<Result>, body : CreateOrderInputData) : Response<GetSetOrderData>? {
        val methodName = "https://userapiprod-njsapi.streaming.example/subscriptions/createorder"
        this.loadingMessage = authToken
        try {
            loading.value = Result.Loading(true, loadingMessage)

            val signUpResponse =
                withContext(Dispatchers.IO) { createOrderContinuation(body) }

            if (signUpResponse.isSuccessful) {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url},"
                                + " Headers: ${signUpResponse.raw().request.headers}")
                } else {
                    val gson = try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            } else {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url}"
                    )

                } else {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        val requestBody = gson.toJson(body)
                        LogWriter.log(
                            tag,
                            "callName: ${signUpResponse.raw().request.url}," +
                                    " Request: $requestBody"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            }

            return signUpResponse
        } catch (e: Exception) {
            try {
                loading.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $methodName :: " +
                        "${e.message} :: $e")
                if (e !is CancellationException) {
                    if (e is HttpException) {
                        val response = e.response()
                        response?.message().notNull()
                            ?.let {
                                val result = Result.Error(it, methodName)
                                loading.value = result
                            }
                        return null
                    } else if (e is SocketTimeoutException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else if (e is UnknownHostException) {
                        val result = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        } else {
                            Result.NetworkException("Internet Connection Error", methodName)
                        }
                        loading.value = result
                        return null
                    }else if (e is IOException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else {
                        val result = Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        loading.value = result
                    }
                }
                return null
            }catch (e1 : Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
                return null
            }
        }
    }

    suspend fun related(loading: MutableLiveData<Result>, contentId: String, types: String) : Response<RelatedResponse>? {
        // This string is only a label for the log and for the errors in the catch block. The
        // placeholder is never filled in, while status errors report the real request URL.
        val methodName = "https://contentapiprod-njsapi.streaming.example/index/v2Content/related/{content_id}"
        // body stays a String, so each is String check below is true and logs only the request URL
        // (and headers on success).
        var body : String = ""
        this.loadingMessage = authToken
        try {
            val signUpResponse =
                withContext(Dispatchers.IO) {
                    // contentId and types are passed through unchanged to getRelated.
                    RelatedCall(this@EpicAPI, contentId, types)()
                }
            if (signUpResponse.isSuccessful) {
                if (body is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url},"
                                + " Headers: ${signUpResponse.raw().request.headers}")
                } else {
                    val gson = try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            } else {
                if (body is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url}"
                    )

                } else {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        val requestBody = gson.toJson(body)
                        LogWriter.log(
                            tag,
                            "callName: ${signUpResponse.raw().request.url}," +
                                    " Request: $requestBody"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            }

            return signUpResponse

        } catch (e: Exception) {
            try {
                loading.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $methodName :: " +
                        "${e.message} :: $e")
                if (e !is CancellationException) {
                    if (e is HttpException) {
                        val response = e.response()
                        response?.message().notNull()
                            ?.let {
                                val result = Result.Error(it, methodName)
                                loading.value = result
                            }
                        return null
                    } else if (e is SocketTimeoutException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else if (e is UnknownHostException) {
                        val result = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        } else {
                            Result.NetworkException("Internet Connection Error", methodName)
                        }
                        loading.value = result
                        return null
                    }else if (e is IOException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else {
                        val result = Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        loading.value = result
                    }
                }
                return null
            }catch (e1 : Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
                return null
            }

        }

    }

    /**
     * API class for all API calls
     */


    /**
     * Performs the create profile call.
     * Loading state and errors are posted to [liveData]; null is returned on failure.
     */
    suspend fun createProfile(liveData: MutableLiveData<Result>, input: CreateProfileInputData): Response<BaseResponse>? {

        setLoadingMessage(authToken)
        // callName appears only in logs and posted errors. The request itself is built by
        // CreateProfileCall.
        val callName = "https://users.service.example/users/createProfile";

        try {
            // MutableLiveData.setValue must run on the main thread, so this method has to be
            // called from a coroutine on the main dispatcher.
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            // Only the request runs on IO; withContext resumes on the caller's dispatcher, so the
            // setValue calls after it stay on the main thread.
            val initCall2 = withContext(Dispatchers.IO) {
                CreateProfileCall(this@EpicAPI,input!!).invoke()
            }

            // Loading is cleared before the result is checked, so every path that gets a response
            // ends with Loading(false).
            liveData.setValue(Result.Loading(false, getLoadingMessage()))
            if (initCall2!!.isSuccessful) {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request.url + ", Headers: " + initCall2.raw().request.headers)
                }

                // A successful call with a null body is treated as a failure: for example, code
                // 204 with message "No Content" posts "204 :: No Content" with the request URL.
                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request.url.toString()))
                return null
            } else {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + initCall2.raw().request.url + ", Request: " + gson.toJson(input))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request.url)
                }

                // A non-successful response is still returned when it has a body, so callers must
                // check isSuccessful themselves.
                if (initCall2.body() != null) {
                    return initCall2
                }
                // Here the error carries the actual request URL, while the exception paths use
                // callName.
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request.url.toString()))
                return null
            }
        } catch (e: Exception) {
            try {
                // The exception may be thrown before the Loading(false) after the call, so loading
                // is cleared here too.
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // Coroutine cancellation throws a subtype of this exception, so a cancelled call
                // posts no error, only the Loading(false) above, and still returns null.
                if (e is CancellationException) {
                    // cancelled calls are not reported
                } else if (e is HttpException) {
                    val response = e.response()

                    val msg = notNull(response?.message())
                    // An error is posted only when msg is non-null; otherwise the HTTP failure is
                    // logged but not posted.
                    if (msg != null)
                        liveData.setValue(Result.Error(msg, callName))
                } else if (e is SocketTimeoutException) {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subtypes, so their branches must stay ahead of the IOException branch or
                    // they would never be reached.
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is UnknownHostException) {
                    // A host lookup failure with connectivity present is reported as a general
                    // error; with no connectivity it is reported as a network error.
                    val isNetworkAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                    if (isNetworkAvailable)
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else {
                    liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                }

            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }

            // Every exception path returns null. The caller tells failure apart only through what
            // was posted to liveData.
            return null
        }


    }

    //////SAVE GENRE LIST RELATED
    suspend fun saveGenreList(liveData: MutableLiveData<Result>, input: SaveGenreListInputData): Response<BaseResponse>? {

        // This follows the same flow as createProfile: loading and error states go to liveData,
        // and null is returned on failure.
        setLoadingMessage(authToken)
        val callName = "https://content.service.example/index/v2profilecontent/savegenrelist";

        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val initCall2 = withContext(Dispatchers.IO) {
                SaveGenreListCall(this@EpicAPI,input!!).invoke()
            }

            liveData.setValue(Result.Loading(false, getLoadingMessage()))
            if (initCall2!!.isSuccessful) {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request.url + ", Headers: " + initCall2.raw().request.headers)
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request.url.toString()))
                return null
            } else {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + initCall2.raw().request.url + ", Request: " + gson.toJson(input))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request.url)
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request.url.toString()))
                return null
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // Cancelled calls post no error here. Timeout and host-lookup failures are checked
                // before the general IOException branch because they are its subtypes.
                if (e is CancellationException) {
                    // cancelled calls are not reported
                } else if (e is HttpException) {
                    val response = e.response()

                    val msg = notNull(response?.message())
                    if (msg != null)
                        liveData.setValue(Result.Error(msg, callName))
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is UnknownHostException) {
                    // A host lookup failure is reported as a general error when connectivity is
                    // present, and as a network error otherwise.
                    val isNetworkAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                    if (isNetworkAvailable)
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else {
                    liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                }

            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }

            return null
        }


    }

    ////////DELETE ACCOUNT RELATED
    suspend fun deleteAccount(liveData: MutableLiveData<Result>, input: DeleteAccountInputData): Response<BaseResponse>?{

        // This follows the same flow as createProfile: loading and error states go to liveData,
        // and null is returned on failure.
        setLoadingMessage(authToken)
        val callName = "https://users.service.example/users/deleteAccount";

        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val initCall2 = withContext(Dispatchers.IO) {
                DeleteAccountSafeCall(this@EpicAPI,input!!).invoke()
            }

            liveData.setValue(Result.Loading(false, getLoadingMessage()))
            if (initCall2!!.isSuccessful) {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request.url + ", Headers: " + initCall2.raw().request.headers)
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request.url.toString()))
                return null
            } else {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + initCall2.raw().request.url + ", Request: " + gson.toJson(input))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request.url)
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request.url.toString()))
                return null
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // Cancelled calls post no error here. Timeout and host-lookup failures are checked
                // before the general IOException branch because they are its subtypes.
                if (e is CancellationException) {
                    // cancelled calls are not reported
                } else if (e is HttpException) {
                    val response = e.response()

                    val msg = notNull(response?.message())
                    if (msg != null)
                        liveData.setValue(Result.Error(msg, callName))
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is UnknownHostException) {
                    // A host lookup failure is reported as a general error when connectivity is
                    // present, and as a network error otherwise.
                    val isNetworkAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                    if (isNetworkAvailable)
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else {
                    liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                }

            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }

            return null
        }


    }

    /**
     * Each call posts its progress and failures to the given LiveData and returns the Response, or
     * null once an error has been posted.
     */


    /**
     * Unlike the other calls, this one posts no Loading(true) before the request, only
     * Loading(false) on an exception.
     */
    suspend fun search(liveData: MutableLiveData<Result>, query: String,  authStatus:Boolean):Response<SearchResponse>?
    {
        var response: Response<SearchResponse>? = null
        var callName = ""
        var url = "https://catalog.example/index/pages/search"
        loadingMessage = authToken
        try {
            // Only the request runs on the IO dispatcher. The liveData.value assignments stay on
            // the caller's context, and LiveData.setValue must run on the main thread, so call
            // this from the main dispatcher.
            response = withContext(Dispatchers.IO) { SearchSafeCall(this@EpicAPI, query, authStatus)()}
            // A successful response with a null body is reported as an error. For example, a 204
            // gives "204 :: No Content".
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request.url + ", Headers: " + response.raw().request.headers)
                } else {
                    // The request body is not logged for successful calls
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request.url.toString())
                    return null
                }
            } else {
                // Retrofit leaves body() null for non-2xx responses, so this branch ends in the
                // Error and null return below.
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(getTag(), "callName: " + response.raw().request.url + ", Request: " + gson.toJson(callName))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request.url.toString())
                    return null
                }
            }
            // A returned Response has a non-null body; callers still check isSuccessful.
            return response
        } catch (e: Exception) {
            try {
                // Loading(false) is posted before the error, so observers stop their progress
                // state even when no error follows.
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // SocketTimeoutException and UnknownHostException are subclasses of IOException,
                // so their branches must stay above the IOException branch or it would take them.
                when (e) {
                    is CancellationException -> {
                        // Cancelled calls are not reported
                    }
                    is HttpException -> {
                        // If e.response() is null, nothing beyond Loading(false) is posted.
                        val responseHttp = e.response()
                        responseHttp?.message().notNull()?.let { Result.Error(it, url) }?.let { liveData.value = it }
                      }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        // A DNS failure while the device reports a network is shown as a generic
                        // error. Without a network it is shown as a connection error.
                        liveData.value =
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            else Result.NetworkException("Internet Connection Error", url)
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e2.message)
            }

        }
        // Reached after any caught exception, including coroutine cancellation, which Kotlin's
        // CancellationException aliases to this type.
        return null
    }

    /**
     * Posts Loading(true) before the request and Loading(false) after it, whether it succeeded or
     * not.
     */
    suspend fun deleteDevices(liveData: MutableLiveData<Result>, input: DeleteDevicesInputData):Response<RegisterResponse>?
    {
        var callName: Any = input
        var response: Response<RegisterResponse>? = null
        // Used only in exception messages. Error responses report the request's own URL.
        var url = "https://accounts.example/users/deleteDevice"
        loadingMessage = authToken
        try {
            // Set before switching to IO, so observers see progress while the request is in
            // flight.
            liveData.value = Result.Loading(true, loadingMessage)
            response = withContext(Dispatchers.IO) { DeleteDevicesSafeCall(this@EpicAPI, input)() }
            // Posted before the response is checked, so an error result always comes after the
            // loading state ends.
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request.url + ", Headers: " + response.raw().request.headers)
                } else {
                    // The request body is not logged for successful calls
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request.url.toString())
                    return null
                }
            } else {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(getTag(), "callName: " + response.raw().request.url + ", Request: " + gson.toJson(callName))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Retrofit leaves body() null for non-2xx responses, so a failed call posts "code
                // :: message", for example "400 :: Bad Request", and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // Same mapping as the other calls: timeouts and other IO failures become
                // NetworkException, and anything else becomes a generic Error.
                when (e) {
                    is CancellationException -> {
                        // Cancelled calls are not reported
                    }
                    is HttpException -> {
                        val responseHttp = e.response()
                        responseHttp?.message().notNull()?.let { Result.Error(it, url) }?.let { liveData.value = it }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value =
                            if ( ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            else Result.NetworkException("Internet Connection Error", url)
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e2.message)
            }

        }
        return null
    }

    /**
     * Same posting order as deleteDevices: Loading(true), the request on IO, Loading(false), then
     * an Error only on failure.
     */
    suspend fun sendDeleteAccountOTP(
        liveData: MutableLiveData<Result>,
        input: SendDeleteAccountOTPInputData,
    ): Response<BaseResponse>? {
        var callName: Any = input
        var response: Response<BaseResponse>? = null
        var url =
            "https://accounts.example/users/sendDeleteAccountOTP"
        loadingMessage = authToken
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            response = withContext(Dispatchers.IO) { sendDeleteAccountOtpCall(input) }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response.raw().request
                            .url + ", Headers: " + response.raw().request.headers
                    )
                } else {
                    // The request body is not logged for successful calls
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // A 2xx reply without a body is posted as an error with the response's URL, not
                // the url variable above.
                if (response.body() == null) {
                    liveData.value =
                        Result.Error(
                            response.code().toString() + " :: " + response.message(),
                            response.raw().request.url.toString()
                        )
                    return null
                }
            } else {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request.url)
                } else {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response.raw().request
                                .url + ", Request: " + gson.toJson(callName)
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value =
                        Result.Error(
                            response.code().toString() + " :: " + response.message(),
                            response.raw().request.url.toString()
                        )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // A cancelled call posts only Loading(false) and returns null instead of
                // rethrowing.
                when (e) {
                    is CancellationException -> {
                        // Cancelled calls are not reported
                    }
                    is HttpException -> {
                        val responseHttp = e.response()
                        responseHttp?.message().notNull()?.let { Result.Error(it, url) }?.let { liveData.value = it }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value =
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                            else Result.NetworkException("Internet Connection Error", url)
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    else -> {
                        liveData.value =
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e2.message)
            }

        }
        return null
    }

    // Remote API calls that report loading and errors through LiveData and return the response,
    // or null when the call fails.


    suspend fun deleteProfile(
        liveData: MutableLiveData<Result>,
        deleteProfileInputData: DeleteProfileInputData,
    ): Response<BaseResponse>? {

        val callName = "https://userapiprod-njsapi.example/users/deleteProfile"
        // This runs before the try, so a failure here skips the error mapping in the catch below.
        setLoadingMessage(authToken)

        try {
            // LiveData.value may only be set on the main thread. The caller must run on the main
            // dispatcher, and only the request itself moves to Dispatchers.IO.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response: Response<BaseResponse> =
                withContext(Dispatchers.IO) { deleteProfileCall(deleteProfileInputData) }
            // Loading is cleared only when the request returns. If it throws, the catch block
            // clears it instead.
            liveData.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                // Only String inputs take the header-logging branch. Any other input is logged as
                // JSON only when the response is not successful.
                if ((deleteProfileInputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url +
                                ", Headers: " + response.raw().request.headers
                    )
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A 2xx reply can still have a null body. For example, Retrofit gives a null body
                // for 204. That case posts "code :: message", such as "204 :: No Content", and
                // falls through to return null.
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                }
            } else {
                // Failed replies log the request JSON rather than the headers, so the input that
                // caused the error is recorded.
                if ((deleteProfileInputData as Any) is String) {
                    LogWriter.log(tag, "callName: " + response.raw().request.url)
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag, "callName: " + response.raw().request.url +
                                    ", Request: " + gson.toJson(deleteProfileInputData)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // For non-2xx replies Retrofit keeps the payload in errorBody(), so this check
                // normally leads to the Result.Error below, e.g. "500 :: Internal Server Error".
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            // This inner try keeps the error mapping from throwing out of the method. A failure
            // while posting or logging is only logged, and null is still returned.
            try {
                // The exception may have skipped the normal Loading(false) write, so it is
                // repeated here to stop the indicator from staying on.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: $e"
                )
                // Coroutine cancellation uses this same exception type on the JVM. It is caught
                // and not rethrown, so a cancelled call posts no error and returns null.
                if (e is CancellationException) {
                } else if (e is HttpException) {
                    val err = e.response()?.message().notNull()
                    if (err != null) {
                        liveData.value = Result.Error(err, callName)
                    }
                } else if (e is SocketTimeoutException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else if (e is UnknownHostException) {
                    // An unresolved host while the device reports a connection is shown as a
                    // generic error. An unresolved host with no connection is shown as a network
                    // error.
                    liveData.value =
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                } else if (e is IOException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }
        // Every failure path ends here. Callers get null and read the reason from the LiveData.
        return null
    }

    suspend fun sendDistroAnalytics(
        liveData: MutableLiveData<Result>,
        corid: String,
        epiid: String,
        epibid: String,
        epititle: String,
        bl: String,
        cid: String,
        catname: String,
        contenttype: String,
        restartb: String,
        yt: String
    ): Response<ResponseBody>? {
        val callName = "https://i.jsrdn.com/i/1.gif"
        // Unlike deleteProfile, no Loading(true) is posted before this request, but the catch
        // block below still posts Loading(false).
        setLoadingMessage(authToken)
        try {
            // Only some of the parameters are forwarded to the call. A parameter that is added
            // here has no effect until it is also passed to SendDistroAnalyticsCall.
            val response: Response<ResponseBody> =
                withContext(Dispatchers.IO) { sendDistroAnalyticsCall(corid, epiid, epibid,epititle,bl,catname,contenttype,restartb) }

            if (response.isSuccessful) {
                // callName is a String, so this branch is the one taken: success logs the URL and
                // headers, and failure logs only the URL.
                if (callName is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url +
                                ", Headers: " + response.raw().request.headers
                    )
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                }
            } else {
                if (callName is String) {
                    LogWriter.log(tag, "callName: " + response.raw().request.url)
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag, "callName: " + response.raw().request.url +
                                    ", Request: " + gson.toJson("")
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            try {
                // Posts Loading(false) even though this method posted no Loading(true), so
                // observers may see a stop without a matching start.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: $e"
                )
                // Cancellation is caught without rethrowing, so the method returns null and posts
                // nothing besides the loading reset.
                if (e is CancellationException) {
                } else if (e is HttpException) {
                    val err = e.response()?.message().notNull()
                    if (err != null) {
                        liveData.value = Result.Error(err, callName)
                    }
                } else if (e is SocketTimeoutException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else if (e is UnknownHostException) {
                    liveData.value =
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                } else if (e is IOException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }
        return null
    }


        suspend fun distroSearch(
        liveData: MutableLiveData<Result>,
        keyword: DistroSearchInputData,
        volume: Boolean
    ): Response<DistroSearchContent>? {

        val callName = "https://contentapiprod-njsapi.example/index/pages/distrotv/search"
        // The token is read before the try, so an unassigned token throws to the caller instead of
        // being reported through liveData.
        setLoadingMessage(authToken)

        try {

            // The request runs on Dispatchers.IO and resumes on the caller's dispatcher, which
            // must be main for the LiveData writes that follow.
            val response: Response<DistroSearchContent> =
                withContext(Dispatchers.IO) { distroSearchCall(keyword) }

            if (response.isSuccessful) {
                if ((keyword as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url +
                                ", Headers: " + response.raw().request.headers
                    )
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                }
            } else {
                // A failed search logs the keyword object as JSON, so the query that failed
                // appears next to the URL.
                if ((keyword as Any) is String) {
                    LogWriter.log(tag, "callName: " + response.raw().request.url)
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag, "callName: " + response.raw().request.url +
                                    ", Request: " + gson.toJson(keyword)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A non-2xx reply reaches the Result.Error branch whenever Retrofit leaves body()
                // null, and then the method returns null.
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: $e"
                )
                // A cancelled search posts no error and returns null after the loading reset.
                if (e is CancellationException) {
                } else if (e is HttpException) {
                    val err = e.response()?.message().notNull()
                    if (err != null) {
                        liveData.value = Result.Error(err, callName)
                    }
                } else if (e is SocketTimeoutException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else if (e is UnknownHostException) {
                    liveData.value =
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                } else if (e is IOException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }
        // A null return always means an error or cancellation has already been handled above.
        return null
    }

    /**
     * Remote calls that report progress and outcome through the given LiveData. Each call returns the
     * Response only when it has a body; otherwise it returns null after posting an Error or
     * NetworkException. The one exception is cancellation, which posts no error.
     */


    /**
     * Posts Loading(true), then Loading(false), then at most one Error or NetworkException.
     * setValue is called outside withContext, so the caller must run on the main thread, because
     * LiveData.setValue throws anywhere else.
     */
    suspend fun sendOTP(liveData: MutableLiveData<Result>, input: OtpInputData): Response<BaseResponse>? {
        setToken(authToken)
        // Used only in log lines and in results posted from the catch block. Errors from a
        // completed response carry the request's real URL instead.
        val url = "https://userapi.example/users/sendOTP"
        try {
            liveData.setValue(Result.Loading(true, loadingMessage))
            // Only the network call runs on the IO dispatcher. Execution returns to the caller's
            // dispatcher before the LiveData is touched again.
            val response = withContext(Dispatchers.IO) { apiService.sendOtp(input) }
            liveData.setValue(Result.Loading(false, loadingMessage))
            when {
                response.isSuccessful -> {
                    // Plain string requests are logged with their headers, other requests are not logged here
                    if ((input as Any) !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}")
                    }
                    // A successful status with an empty body still counts as a failure. The
                    // message has the form "code :: message", for example "204 :: No Content".
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString()))
                        return null
                    }
                }
                else -> {
                    // Failed requests log their body as JSON unless it is a plain string
                    if ((input as Any) !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(tag, "callName: ${response.raw().request.url}, Request: ${gson.toJson(input)}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request.url}")
                    }
                    // Retrofit puts the body of a non-2xx response in errorBody(), so body() is
                    // null here. This branch therefore ends with an Error and a null return.
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString()))
                        return null
                    }
                }
            }
            return response
        } catch (e: Exception) {
            // Posting a result can itself throw, for example when called off the main thread. That
            // failure is only logged, and the call falls through to return null.
            try {
                // Clears the loading state before any error is posted. This also happens on
                // cancellation.
                liveData.setValue(Result.Loading(false, loadingMessage))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // SocketTimeoutException and UnknownHostException are both IOException subclasses,
                // so they must stay above the IOException branch to be matched at all. A
                // CancellationException returns without posting an error, so a cancelled coroutine
                // does not show one to the user.
                when (e) {
                    is CancellationException -> return null
                    is HttpException -> {
                        // If no message is obtained, nothing beyond Loading(false) is posted for
                        // this exception.
                        notNull(e.response()?.message())?.let {
                            liveData.setValue(Result.Error(it, url))
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.setValue(Result.NetworkException("Internet Connection Error", url))
                    }
                    is UnknownHostException -> {
                        // A failed host lookup while the device reports connectivity is shown as a
                        // general error. A lookup that fails with no connectivity is shown as a
                        // connection problem.
                        liveData.setValue(
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            else
                                Result.NetworkException("Internet Connection Error", url)
                        )
                    }
                    is IOException -> {
                        liveData.setValue(Result.NetworkException("Internet Connection Error", url))
                    }
                    else -> {
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", url))
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        // Reached after any caught exception other than cancellation, which has already returned
        // null.
        return null
    }

    /**
     * Same flow and result rules as sendOTP, against the forgot-password endpoint.
     */
    suspend fun sendForgotPasswordOTP(liveData: MutableLiveData<Result>, input: OtpInputData): Response<BaseResponse>? {
        setToken(authToken)
        val url = "https://userapi.example/users/sendForgotPassOTP"
        try {
            liveData.setValue(Result.Loading(true, loadingMessage))
            val response = withContext(Dispatchers.IO) { apiService.sendForgotPassOtp(input) }
            liveData.setValue(Result.Loading(false, loadingMessage))
            when {
                response.isSuccessful -> {
                    if ((input as Any) !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString()))
                        return null
                    }
                }
                else -> {
                    if ((input as Any) !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(tag, "callName: ${response.raw().request.url}, Request: ${gson.toJson(input)}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request.url}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString()))
                        return null
                    }
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, loadingMessage))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when (e) {
                    is CancellationException -> return null
                    is HttpException -> {
                        notNull(e.response()?.message())?.let {
                            liveData.setValue(Result.Error(it, url))
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.setValue(Result.NetworkException("Internet Connection Error", url))
                    }
                    is UnknownHostException -> {
                        liveData.setValue(
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            else
                                Result.NetworkException("Internet Connection Error", url)
                        )
                    }
                    is IOException -> {
                        liveData.setValue(Result.NetworkException("Internet Connection Error", url))
                    }
                    else -> {
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", url))
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        return null
    }

    /**
     * Same result rules as the OTP calls, except that no Loading(true) is posted before the
     * request. The catch block still posts Loading(false).
     */
    suspend fun distroTVContentById(liveData: MutableLiveData<Result>, input: String): Response<DistroTvResponse>? {
        setToken(authToken)
        val url = "https://contentapi.example/index/pages/distrotv/page"
        // This call has no request body of its own; an empty string stands in for it in the logs
        val request = ""
        try {
            // The request runs on the IO dispatcher, and the later LiveData updates run back on
            // the caller's thread, which must be the main thread.
            val response = withContext(Dispatchers.IO) { apiService.getDistroTvContent(input) }
            when {
                response.isSuccessful -> {
                    // request is always a String, so this check is always false. A successful call
                    // logs its URL and headers, and a failed one logs only its URL.
                    if (request !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString()))
                        return null
                    }
                }
                else -> {
                    if (request !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(tag, "callName: ${response.raw().request.url}, Request: ${gson.toJson(request)}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request.url}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString()))
                        return null
                    }
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, loadingMessage))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when (e) {
                    is CancellationException -> return null
                    is HttpException -> {
                        notNull(e.response()?.message())?.let {
                            liveData.setValue(Result.Error(it, url))
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.setValue(Result.NetworkException("Internet Connection Error", url))
                    }
                    is UnknownHostException -> {
                        liveData.setValue(
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            else
                                Result.NetworkException("Internet Connection Error", url)
                        )
                    }
                    is IOException -> {
                        liveData.setValue(Result.NetworkException("Internet Connection Error", url))
                    }
                    else -> {
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", url))
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        return null
    }

    // Suspending API calls that post their loading, success and error states to a LiveData.


    /**
     * Returns the response only when it has a body. Every other outcome posts an Error or
     * NetworkException and returns null; cancellation posts neither. When showLoadingDialog is
     * false, no Loading(true) is posted, but Loading(false) still is.
     */
    suspend fun fetchDistroTv(
        liveData: MutableLiveData<Result>,
        slug: String,
        type: String,
        page: String,
        limit: String,
        showLoadingDialog: Boolean
    ): Response<DistroTvResponse>? {
        val url = "https://contentapi.example/index/pages/distrotv/page"

        // Every Loading state carries loadingMessage, so it is refreshed from authToken before the
        // first post.
        loadingMessage = authToken

        try {
            if (showLoadingDialog) {
                liveData.value = Result.Loading(true, loadingMessage)
            }

            // Only the request runs on IO. Execution then resumes on the caller's dispatcher,
            // where LiveData.value is set, so callers need to be on the main thread.
            val response = withContext(Dispatchers.IO) {
                DistroTvCall(this@EpicAPI, slug, type, page, limit)()
            }
            // This is posted before any status check, so the loader is dismissed on success, on an
            // empty body and on an error status alike.
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                LogWriter.log(
                    tag, "callName: " + response.raw().request.url + ", " +
                            "Headers: " + response.raw().request.headers
                )

                // A successful call with no body, such as a 204, is reported as an error of the
                // form "204 :: No Content", followed by the request URL.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                LogWriter.log(
                    tag,
                    "callName: " + response.raw().request.url
                )

                // Retrofit leaves body() null on non-2xx responses, so this branch normally posts
                // an error such as "404 :: Not Found" and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            return response
        } catch (exception: Exception) {
            try {
                // Dismisses the loader on the exception path too, including cancellation.
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exception.message + " :: " + exception
                )
                // Coroutine cancellation arrives as this exception type. It is left out so a
                // cancelled call never shows an error to the user.
                if (exception !is CancellationException) {

                    if (exception is HttpException) {
                        // An error is posted only when the response message passes notNull.
                        // Otherwise observers see only Loading(false).
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, url)
                        }
                    } else if (exception is SocketTimeoutException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else if (exception is UnknownHostException) {
                        // A failed host lookup while a network is available is reported as a
                        // general error rather than as a connectivity problem.
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.", url
                            )
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    } else if (exception is IOException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.", url
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Failures while posting or logging are swallowed, so the method still returns
                // null instead of throwing.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }

        return null
    }

    /**
     * Follows the same flow as fetchDistroTv, except that Loading(true) is always posted.
     */
    suspend fun sendQueries(
        liveData: MutableLiveData<Result>,
        input: QueryInputData
    ): Response<QueriesResponse>? {
        val url = "https://contentapi.example/index/pages/queries"

        loadingMessage = authToken

        try {
            liveData.value = Result.Loading(true, loadingMessage)

            val response = withContext(Dispatchers.IO) {
                SendQueriesCall(this@EpicAPI, input)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                LogWriter.log(
                    tag, "callName: " + response.raw().request.url + ", " +
                            "Headers: " + response.raw().request.headers
                )

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                LogWriter.log(
                    tag,
                    "callName: " + response.raw().request.url
                )

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            return response
        } catch (exception: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exception.message + " :: " + exception
                )
                if (exception !is CancellationException) {

                    if (exception is HttpException) {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, url)
                        }
                    } else if (exception is SocketTimeoutException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else if (exception is UnknownHostException) {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.", url
                            )
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    } else if (exception is IOException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.", url
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }

        return null
    }

    /**
     * Follows the same flow as sendQueries. On a non-2xx status it also logs the request body as
     * JSON.
     */
    suspend fun download(
        liveData: MutableLiveData<Result>,
        input: DownloadUrlInputData
    ): Response<DownloadsResponse>? {
        val url = "https://contentapi.example/index/pages/download"

        loadingMessage = authToken

        try {
            liveData.value = Result.Loading(true, loadingMessage)

            val response = withContext(Dispatchers.IO) {
                DownloadCall(this@EpicAPI, input)()
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                // Logging failures are caught here so they cannot change the posted state or the
                // returned value.
                try {
                    // HTML escaping is disabled so characters such as < and & appear as-is in the
                    // logged request.
                    val gson: Gson =
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    LogWriter.log(
                        tag, "callName: " + response.raw().request
                            .url + ", " + "Request: " + gson.toJson(input)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }

            return response
        } catch (exception: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exception.message + " :: " + exception
                )
                if (exception !is CancellationException) {

                    if (exception is HttpException) {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, url)
                        }
                    } else if (exception is SocketTimeoutException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else if (exception is UnknownHostException) {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.", url
                            )
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    } else if (exception is IOException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.", url
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }

        return null
    }


    /**
     * Returns the response only when its body is non-null. Every failure posts an Error or
     * NetworkException to result and returns null. A successful call posts no success state, so
     * callers read the body from the return value.
     */
    suspend fun setChildPin(
        result: MutableLiveData<Result>,
        userData: SetChildPinInputData
    ): Response<BaseResponse>? {

        // This is never passed to apiService. It only labels the logs and errors below, so
        // changing it does not move the request.
        val url = "https://userapiprod-njsapi.streamapp.example/users/setChildPin"
        // This runs outside the try, so a failure here reaches the caller instead of being posted
        // to result.
        setLoadingMessage(authToken)
        try {
            // LiveData.value may only be set on the main thread. Call this from a main-thread
            // coroutine; only the request itself is moved to IO.
            result.value = Result.Loading(true, getLoadingMessage())

            // Retrofit's call blocks, so it runs on the IO dispatcher. Execution resumes on the
            // caller's dispatcher before result is touched again.
            val response = withContext(Dispatchers.IO) {
                apiService.setChildPin(userData)
            }

            // Loading is cleared before the success check, so both branches below start with the
            // spinner off.
            result.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${
                            response.raw().request.headers
                        }"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A 2xx reply can still have no body, for example a 204. That posts "204 :: No
                // Content" with the request URL as an error.
                if (response.body() == null) {
                    result.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request.url}"
                    )
                } else {
                    try {
                        // The request body carries the PIN, so only the call is logged
                        LogWriter.log(
                            getTag(),
                            "callName: ${response.raw().request.url}"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Retrofit keeps a non-2xx payload in errorBody(), not body(). A failed reply
                // therefore ends here, for example with "401 :: Unauthorized".
                if (response.body() == null) {
                    result.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            // Setting LiveData or logging can itself throw. This inner try keeps that from
            // escaping the catch.
            try {
                // An exception thrown from withContext skips the earlier Loading(false), so the
                // spinner is cleared again here.
                result.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when {
                    // On the JVM, kotlinx's CancellationException is this same class. A cancelled
                    // coroutine therefore posts no error.
                    e !is CancellationException -> {
                        // SocketTimeoutException and UnknownHostException are both IOException
                        // subclasses. They must stay above the IOException branch, or they would
                        // be reported by it instead.
                        when (e) {
                            is HttpException -> {
                                val response = e.response()
                                // An error is posted only when notNull yields a value. Otherwise
                                // result keeps just the Loading(false) state.
                                notNull(response?.message())?.let {
                                    result.value = Result.Error(it, url)
                                }
                            }
                            is SocketTimeoutException -> {
                                result.value = Result.NetworkException("Internet Connection Error", url)
                            }
                            is UnknownHostException -> {
                                // A lookup failure while the device reports a connection is shown
                                // as a general error. Without a connection it is shown as a
                                // network problem.
                                result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                    Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                                else
                                    Result.NetworkException("Internet Connection Error", url)
                            }
                            is IOException -> {
                                result.value = Result.NetworkException("Internet Connection Error", url)
                            }
                            else -> {
                                result.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
        }
        return null
    }


    /**
     * This follows the same flow as setChildPin. On a non-2xx reply it also logs the request body
     * as JSON.
     */
    suspend fun downloadPodcast(
        result: MutableLiveData<Result>,
        userData: DownloadUrlInputData
    ): Response<PodcastDownloadsResponse>? {

        val url = "https://contentapiprod-njsapi.streamapp.example/index/pages/download"
        setLoadingMessage(authToken)
        try {
            result.value = Result.Loading(true, getLoadingMessage())

            val response = withContext(Dispatchers.IO) {
                apiService.getPodcastDownloads(userData)
            }

            result.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${
                            response.raw().request.headers
                        }"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    result.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request.url}"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    userData
                                )
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    result.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                result.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when {
                    e !is CancellationException -> {
                        when (e) {
                            is HttpException -> {
                                val response = e.response()
                                notNull(response?.message())?.let {
                                    result.value = Result.Error(it, url)
                                }
                            }
                            is SocketTimeoutException -> {
                                result.value = Result.NetworkException("Internet Connection Error", url)
                            }
                            is UnknownHostException -> {
                                result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                    Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                                else
                                    Result.NetworkException("Internet Connection Error", url)
                            }
                            is IOException -> {
                                result.value = Result.NetworkException("Internet Connection Error", url)
                            }
                            else -> {
                                result.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
        }
        return null
    }

    /**
     * This posts no Loading(true) and no Loading(false) on the response path. result only changes
     * on failure, so the call runs without a visible loading state.
     */
    suspend fun setDevice(
        result: MutableLiveData<Result>,
        userData: SetDeviceInputData
    ): Response<BaseResponse>? {

        val url = "https://userapiprod-njsapi.streamapp.example/users/setDevice"
        setLoadingMessage(authToken)
        try {
            // The request runs on IO; the error handling below runs back on the caller's
            // dispatcher, as in setChildPin.
            val response = withContext(Dispatchers.IO) {
                apiService.setDevice(userData)
            }

            if (response.isSuccessful) {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${
                            response.raw().request.headers
                        }"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    result.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request.url}"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // The device payload is logged only when the reply is not 2xx.
                        LogWriter.log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    userData
                                )
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    result.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                // Loading(false) is posted here even though this method never posted
                // Loading(true).
                result.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when {
                    e !is CancellationException -> {
                        when (e) {
                            is HttpException -> {
                                val response = e.response()
                                notNull(response?.message())?.let {
                                    result.value = Result.Error(it, url)
                                }
                            }
                            is SocketTimeoutException -> {
                                result.value = Result.NetworkException("Internet Connection Error", url)
                            }
                            is UnknownHostException -> {
                                result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                    Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                                else
                                    Result.NetworkException("Internet Connection Error", url)
                            }
                            is IOException -> {
                                result.value = Result.NetworkException("Internet Connection Error", url)
                            }
                            else -> {
                                result.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
        }
        return null
    }

    /**
     * Each method wraps one Retrofit call and reports progress through liveData: Loading(true), then
     * Loading(false), then either the returned Response or an Error or NetworkException. A null return
     * means the caller should read the outcome from liveData. For a cancelled call, or an
     * HttpException without a message, only Loading(false) was posted.
     */

    suspend fun downloadsRecentWatchHistory(
        liveData: MutableLiveData<Result>,
        bearerToken: String
    ): Response<WatchHistoryResponse>? {
        applyAuthToken(authToken)
        val callName = "https://content-api.example/index/pages/history"
        // Request object logged on failure; this call has none
        val request: Any = ""
        // The Loading(false) after the call depends on this flag; the catch block clears loading
        // regardless.
        val showLoading = true
        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            // liveData.setValue must run on the main thread, so these functions are meant to run
            // in a main-thread coroutine; only the network call moves to Dispatchers.IO.
            val response = withContext(Dispatchers.IO) {
                return@withContext watchHistoryContinuation(bearerToken)
            }

            if (showLoading) liveData.setValue(Result.Loading(false, getLoadingMessage()))

            if (response!!.isSuccessful) {
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The request here is a String, so only the URL and the header names are
                    // logged, not header values or a body.
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw()
                            .request.url.toString() + ", Headers: " + response.raw()
                            .request
                            .headers.names()
                    )
                }

                // Only a non-null body is handed back. A 2xx response without a body becomes an
                // Error such as "204 :: No Content" with the request URL, and the method returns
                // null.
                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                )
            } else {
                if (request !is String) {
                    try {
                        // disableHtmlEscaping keeps characters such as <, >, & and = literal in
                        // the logged JSON instead of unicode escapes.
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw()
                                .request.url.toString() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url.toString()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                // Loading is cleared here too, because the exception may be thrown before the
                // Loading(false) that follows the call.
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: " + e
                )

                // On the JVM, Kotlin's coroutine CancellationException is this class. A cancelled
                // call is logged and loading is cleared, but no error is posted.
                if (e is CancellationException) return null

                // SocketTimeoutException and UnknownHostException both extend IOException, so they
                // must stay ahead of the IOException branch or that branch would report them.
                if (e is HttpException) {
                    // An Error is posted only when errorMessage is non-null; otherwise observers
                    // see just Loading(false).
                    val errorMessage = e.response()?.message().notNull()
                    if (errorMessage != null)
                        liveData.setValue(
                            Result.Error(
                                errorMessage,
                                callName
                            )
                        )
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is UnknownHostException) {
                    // A DNS failure while the device reports connectivity is shown as a generic
                    // error; without connectivity it is a network error. If MyApplication.context
                    // is null, the !! throws, the outer catch only logs it, and nothing further is
                    // posted.
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!))
                        liveData.setValue(
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        )
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else {
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (eMain: Exception) {
                // Failures while reporting are only logged, so liveData keeps the last value set
                // above.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + eMain.message)
            }
        }

        return null
    }

    suspend fun setSocialLogin(
        liveData: MutableLiveData<Result>,
        loginData: SocialLoginInputData?
    ): Response<RegisterResponse>? {
        applyAuthToken(authToken)
        // callName is used only in the catch block's logs and results; responses report the URL
        // taken from the request actually sent.
        val callName = "https://user-api.example/users/socialLogin"
        val request: Any? = loginData
        val showLoading = true
        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val response = withContext(Dispatchers.IO) {
                // A null loginData or a null service throws here. The exception falls through to
                // the generic "Oops" branch below.
                return@withContext socialLoginContinuation(loginData!!)
            }

            if (showLoading) liveData.setValue(Result.Loading(false, getLoadingMessage()))

            if (response!!.isSuccessful) {
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw()
                            .request.url.toString() + ", Headers: " + response.raw()
                            .request
                            .headers.names()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                )
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // On a non-2xx response the whole loginData object is serialized into the
                        // log.
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw()
                                .request.url.toString() + ", Request: " + gson.toJson(request)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url.toString()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: " + e
                )

                if (e is CancellationException) return null

                if (e is HttpException) {
                    val errorMessage = e.response()?.message().notNull()
                    if (errorMessage != null)
                        liveData.setValue(
                            Result.Error(
                                errorMessage,
                                callName
                            )
                        )
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is UnknownHostException) {
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!))
                        liveData.setValue(
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        )
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else {
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (eMain: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + eMain.message)
            }
        }

        return null
    }

    suspend fun editGenreList(
        liveData: MutableLiveData<Result>,
        saveGenreListInputData: SaveGenreListInputData?
    ): Response<BaseResponse>? {
        applyAuthToken(authToken)
        val callName = "https://content-api.example/index/v2profilecontent/editgenrelist"
        val request: Any? = saveGenreListInputData
        val showLoading = true
        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val response = withContext(Dispatchers.IO) {
                // A null saveGenreListInputData or a null service throws here and ends in the
                // generic "Oops" branch below.
                return@withContext editGenreListContinuation(saveGenreListInputData!!)
            }

            if (showLoading) liveData.setValue(Result.Loading(false, getLoadingMessage()))

            if (response!!.isSuccessful) {
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw()
                            .request.url.toString() + ", Headers: " + response.raw()
                            .request
                            .headers.names()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                )
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw()
                                .request.url.toString() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url.toString()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: " + e
                )

                if (e is CancellationException) return null

                if (e is HttpException) {
                    val errorMessage = e.response()?.message().notNull()
                    if (errorMessage != null)
                        liveData.setValue(
                            Result.Error(
                                errorMessage,
                                callName
                            )
                        )
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is UnknownHostException) {
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!))
                        liveData.setValue(
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        )
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else {
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (eMain: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + eMain.message)
            }
        }

        return null
    }

    // Network calls that fetch a show URL, edit a profile and log in silently,
    // each reporting its loading and error states to live data.


    /**
     * Returns the response only when the call succeeded and its body is non-null. Every other
     * outcome returns null after posting an Error or NetworkException to liveData, with the
     * loading flag cleared first.
     */
    suspend fun showUrl(liveData: MutableLiveData<Result>,
                        data: PlayUrlInputData): Response<ShowUrlResponse?>? {
        val callName = "https://contentapi.example/index/pages/show_url"
        setLoadingMessage(authToken)
        try {
            // LiveData.setValue must run on the main thread, so the caller is expected to be on
            // the main dispatcher. Only the request itself moves to IO.
            liveData.value = Result.Loading(true, getLoadingMessage())
            // withContext resumes on the caller's dispatcher, so the liveData writes after this
            // line are back on the main thread.
            val response = withContext(Dispatchers.IO, {
                showUrlContinuation(data)
            })
            // Loading is switched off before branching, so every path that received a response
            // ends the loading state exactly once.
            liveData.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request.url}, " +
                            "Headers: ${response.raw().request.headers}"
                )
                else try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // Retrofit's body() is null for an empty successful reply, such as a 204. That
                // case is reported as an error too.
                if (response.body() == null) {
                    // For example, this reads "204 :: No Content" or "500 :: Internal Server
                    // Error".
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    // Response errors carry the URL actually requested, while exception errors
                    // carry callName.
                    liveData.value = Result.Error(errorMessage, "${response.raw().request.url}")
                    return null
                }
            } else {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request.url}"
                )
                else try {
                    LogWriter.log(
                        TAG,
                        "callName: ${response.raw().request.url}, " +
                                "Request: ${GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(data)}"
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Retrofit returns a null body() for any unsuccessful response, since the payload
                // sits in errorBody(). So this branch posts the status code and message and
                // returns null.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request.url}")
                    return null
                }
            }
            return response

        } catch (exception: Exception) {
            // Writing liveData off the main thread throws. This inner try makes sure such a
            // failure, or a failure in logging, is only logged and the method still returns null
            // instead of throwing.
            try {
                // Execution may have reached here after Loading(true) but before Loading(false),
                // so loading is cleared again to keep the UI from showing progress forever.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${exception.message} :: $exception"
                )
                // Order matters here. SocketTimeoutException and UnknownHostException are both
                // subclasses of IOException, so they must be matched before the IOException
                // branch, or they would fall into it.
                when (exception) {
                    is CancellationException -> {
                    }
                    is HttpException -> {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        // A timeout is reported as a connection problem, the same as other I/O
                        // failures.
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        // An unresolved host can mean the device is offline or the name lookup
                        // failed. A live connection turns it into a generic error rather than a
                        // network error.
                        val isAvailable =
                            ConstantFunctions.isNetworkAvailable(MyApplication.context)
                        liveData.value = if (isAvailable)
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        // Anything not matched above gets the generic retry message under
                        // callName.
                        val errorMessage = "Oops! Looks like something went wrong. Please try again."
                        liveData.value = Result.Error(errorMessage, callName)
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
            return null
        }
    }

    /**
     * Same flow and error mapping as showUrl. Each field of data goes to the service as its own
     * argument, in the order listed.
     */
    suspend fun editProfile(liveData: MutableLiveData<Result>,
                            data: EditProfileInputData): Response<BaseResponse?>? {
        val callName = "https://userapi.example/users/editProfile"
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) {
                editProfileContinuation(data)
            }
            liveData.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request.url}, " +
                            "Headers: ${response.raw().request.headers}"
                )
                else try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // A successful reply with an empty body is treated as a failure, and null is
                // returned.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request.url}")
                    return null
                }
            } else {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request.url}"
                )
                else try {
                    LogWriter.log(
                        TAG,
                        "callName: ${response.raw().request.url}, " +
                                "Request: ${GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(data)}"
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // An unsuccessful response has a null body(), so it ends here with the status
                // posted as an error.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request.url}")
                    return null
                }
            }
            return response

        } catch (exception: Exception) {
            try {
                // Clears the loading state set before the request, in case the exception came from
                // the call itself.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${exception.message} :: $exception"
                )
                when (exception) {
                    is CancellationException -> {
                    }
                    is HttpException -> {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        val isAvailable =
                            ConstantFunctions.isNetworkAvailable(MyApplication.context)
                        liveData.value = if (isAvailable)
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        val errorMessage = "Oops! Looks like something went wrong. Please try again."
                        liveData.value = Result.Error(errorMessage, callName)
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
            return null
        }
    }

    /**
     * Returns the response only when it succeeded with a non-null body. Failures are posted to
     * liveData and null is returned, with the same exception mapping as showUrl.
     */
    suspend fun silentLogin(liveData: MutableLiveData<Result>,
                            data: SilentLoginInputData): Response<RegisterResponse?>? {
        val callName = "https://userapi.example/users/silent-login"
        val requestData = ""
        setLoadingMessage(authToken)
        try {
            val response = withContext(Dispatchers.IO, {
                silentLoginContinuation(data)
            })

            if (response.isSuccessful) {
                if (requestData is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request.url}, " +
                            "Headers: ${response.raw().request.headers}"
                )
                else try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // An empty successful reply is reported with its status code and message.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request.url}")
                    return null
                }
            } else {
                if (requestData is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request.url}"
                )
                else try {
                    LogWriter.log(
                        TAG,
                        "callName: ${response.raw().request.url}, " +
                                "Request: ${GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(requestData)}"
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // body() is null for an unsuccessful response, so the status code and message
                // become the posted error.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request.url}")
                    return null
                }
            }
            return response

        } catch (exception: Exception) {
            try {
                // This is the only loading update in this method, so observers receive
                // Loading(false) only when an exception is thrown.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${exception.message} :: $exception"
                )
                // The specific I/O subclasses come before IOException so that timeouts and
                // unresolved hosts keep their own handling.
                when (exception) {
                    is CancellationException -> {
                    }
                    is HttpException -> {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        // The same connectivity check as in showUrl decides between a network
                        // error and the generic message.
                        val isAvailable =
                            ConstantFunctions.isNetworkAvailable(MyApplication.context)
                        liveData.value = if (isAvailable)
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        val errorMessage = "Oops! Looks like something went wrong. Please try again."
                        liveData.value = Result.Error(errorMessage, callName)
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
            return null
        }
    }

    /**
     * Remote data source for the explore and spinner pages. Each call reports progress and failures
     * through the LiveData it is given, and returns the Retrofit response or null.
     */

    private val context2 = context

    /**
     * Returns the response only for a 2xx status with a non-null body. In every other case it
     * returns null, and the LiveData then holds an Error or NetworkException, or nothing new after
     * cancellation.
     */
    suspend fun explorePage(response: MutableLiveData<Result>): Response<ExploreResponse>? {
        var callName: String = ""
        val response1 = null

        // This url only labels log lines and error results. ExplorePageCall makes the request
        // itself, so changing this value does not change the endpoint.
        var url = "https://contentapiprod-njsapi.epicon.in/index/pages/explorepage"

        setToken(authToken)
        // Failures while reporting an error are only logged.
        try {
            try {
                // LiveData.setValue throws when called off the main thread, so the caller must run
                // on the main dispatcher. If it does not, that exception reaches the inner catch,
                // whose own setValue throws again and ends in the outer catch.
                response.value = Result.Loading(true, getLoadingMessage())

                // Only the network call moves to the IO dispatcher. Execution returns to the
                // caller's context before any LiveData is updated.
                val result = withContext(Dispatchers.IO) {
                    ExplorePageCall(this@EpicAPI).invoke()
                }

                response.value = Result.Loading(false, getLoadingMessage())
                return when {
                    result.isSuccessful -> {
                        // callName is declared String, so successful calls log the request URL and
                        // only the header names, never their values.
                        if (callName is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request.url}, Headers: ${result.raw().request.headers.names()}")
                        } else {
                            try {
                                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // A 2xx status with no body, such as 204, is still reported as an error,
                        // for example "204 :: No Content", and null is returned.
                        if (result.body() == null) {

                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request.url.toString())
                            return response1
                        }
                        result
                    }
                    else -> {
                        if (callName is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request.url}")
                        } else {
                            try {
                                val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                                LogWriter.log(getTag(), "callName: ${result.raw().request.url}, Request: ${gson.toJson(callName)}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Retrofit leaves body() null for non-2xx responses, so a failed status
                        // always ends here. For example, a 404 posts "404 :: Not Found" with the
                        // request URL.
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request.url.toString())
                            return response1
                        }
                        result
                    }
                }
            } catch (e: Exception) {
                response.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - " + url + " :: " + e.message + " :: " + e)
                // SocketTimeoutException and UnknownHostException are IOException subclasses, so
                // they must stay above the IOException branch or they would lose their own
                // handling. Cancellation posts no result and the method returns null.
                when (e) {
                    is CancellationException -> {}
                    is HttpException -> {
                        val message = e.response()?.message().notNull()
                        if (message != null) {
                            response.value = Result.Error(message, url)
                        }
                    }
                    is SocketTimeoutException -> response.value = Result.NetworkException("Internet Connection Error", url)
                    is UnknownHostException -> {
                        // A failed host lookup while the device reports connectivity is treated as
                        // a server-side problem. Without connectivity, it is shown as a connection
                        // error.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            response.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            response.value = Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> response.value = Result.NetworkException("Internet Connection Error", url)
                    else -> response.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                }
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        // Reached after any caught exception, so the caller gets null and reads the outcome from
        // the LiveData.
        return response1
    }

    /**
     * Unlike the other calls, this one never posts Loading(true). It only clears the loading state
     * after the call returns.
     */
    suspend fun spinnerContent(response: MutableLiveData<Result>, callRequest: SpinnerContentInputData): Response<SpinnerContentResponse>? {
        val response1 = null

        var url = "https://contentapiprod-njsapi.epicon.in/index/pages/spinnerContent"

        setToken(authToken)
        // Failures while reporting an error are only logged.
        try {
            try {
                val result = withContext(Dispatchers.IO) {
                    SpinnerContentCall(this@EpicAPI, callRequest).invoke()
                }
                response.value = Result.Loading(false, getLoadingMessage())
                return when {
                    result.isSuccessful -> {
                        // When callRequest is not a String, a failed call logs the request
                        // serialized as pretty-printed JSON alongside the URL.
                        if ((callRequest as Any) is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request.url}, Headers: ${result.raw().request.headers.names()}")
                        } else {
                            try {
                                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request.url.toString())
                            return response1
                        }
                        result
                    }
                    else -> {
                        if ((callRequest as Any) is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request.url}")
                        } else {
                            try {
                                val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                                LogWriter.log(getTag(), "callName: ${result.raw().request.url}, Request: ${gson.toJson(callRequest)}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request.url.toString())
                            return response1
                        }
                        result
                    }
                }
            } catch (e: Exception) {
                response.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - " + url + " :: " + e.message + " :: " + e)
                when (e) {
                    is CancellationException -> {}
                    is HttpException -> {
                        val message = e.response()?.message().notNull()
                        if (message != null) {
                            response.value = Result.Error(message, url)
                        }
                    }
                    is SocketTimeoutException -> response.value = Result.NetworkException("Internet Connection Error", url)
                    is UnknownHostException -> {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            response.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            response.value = Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> response.value = Result.NetworkException("Internet Connection Error", url)
                    else -> response.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                }
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return response1
    }

    /**
     * Same flow as explorePage, but the genre is passed to ExplorePageWithGenreCall and the body
     * type is ExplorePageResponse.
     */
    suspend fun explorePageWithGenre(response: MutableLiveData<Result>, genre: String): Response<ExplorePageResponse>? {
        var callName: String = ""
        val response1 = null
        // Shares the explorepage label with explorePage, so log lines and errors from the two
        // calls carry the same url.
        var url = "https://contentapiprod-njsapi.epicon.in/index/pages/explorepage"
        setToken(authToken)
        // Failures while reporting an error are only logged.
        try {
            try {
                response.value = Result.Loading(true, getLoadingMessage())
                val result = withContext(Dispatchers.IO) {
                    ExplorePageWithGenreCall(this@EpicAPI, genre).invoke()
                }
                response.value = Result.Loading(false, getLoadingMessage())
                return when {
                    result.isSuccessful -> {
                        if (callName is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request.url}, Headers: ${result.raw().request.headers.names()}")
                        } else {
                            try {
                                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request.url.toString())
                            return response1
                        }
                        result
                    }
                    else -> {
                        if (callName is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request.url}")
                        } else {
                            try {
                                val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                                LogWriter.log(getTag(), "callName: ${result.raw().request.url}, Request: ${gson.toJson(callName)}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request.url.toString())
                            return response1
                        }
                        result
                    }
                }
            } catch (e: Exception) {
                response.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - " + url + " :: " + e.message + " :: " + e)
                when (e) {
                    is CancellationException -> {}
                    is HttpException -> {
                        val message = e.response()?.message().notNull()
                        if (message != null) {
                            response.value = Result.Error(message, url)
                        }
                    }
                    is SocketTimeoutException -> response.value = Result.NetworkException("Internet Connection Error", url)
                    is UnknownHostException -> {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            response.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            response.value = Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> response.value = Result.NetworkException("Internet Connection Error", url)
                    else -> response.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                }
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return response1
    }

    /**
     * Runs each endpoint call off the main thread, posts loading and error states to the given
     * LiveData, and returns the response only when it has a body, otherwise null.
     */
    override fun getTag(): String = tag
    private val tag = this::class.java.simpleName

    companion object {
        /**
         * In this class these URLs are used only as the label on error results and logs; the
         * request itself is built by the call object passed to safeApiCall.
         */
        const val STORIES = "https://content.example/index/pages/stories"
        const val CLAP_STORIES = "https://content.example/index/pages/stories/clap"
        const val FORGOT_PASSWORD = "https://users.example/users/forgotPassword"
    }

    suspend fun stories(liveData: MutableLiveData<Result>): Response<StoriesResponse>? {
        loadingMessage = authToken
        val callName = ""
        val url = STORIES
        try {
            // MutableLiveData.value may only be set on the main thread, so the caller must invoke
            // this from the main dispatcher. withContext returns to that dispatcher before the
            // next assignment.
            liveData.value = Result.Loading(true, loadingMessage)
            val storiesResponse = withContext(Dispatchers.IO) {
                val i = StoriesCall(this@EpicAPI)()
                i
            }
            liveData.value = Result.Loading(false, loadingMessage)

            // Any non-null response with a body is returned, whether or not it is successful.
            if (storiesResponse.isSuccessful) {
                // callName is a String, so only the else branch ever runs here.
                if (callName !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${storiesResponse.raw().request.url}, Headers: ${storiesResponse.raw().request.headers}")
                }
                // A successful response with no body, such as a 204, is reported as an error.
                // Example message: "204 :: No Content".
                if (storiesResponse.body() == null) {
                    liveData.value = Result.Error("${storiesResponse.code()} :: ${storiesResponse.message()}", storiesResponse.raw().request.url.toString())
                    return null
                }
            } else {
                if (callName !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${storiesResponse.raw().request.url}, Request: ${gson.toJson(callName)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${storiesResponse.raw().request.url}")
                }
                // Retrofit leaves body() null for non-2xx responses, so every failed status ends
                // here. For example, a 500 posts "500 :: Internal Server Error" with the request
                // URL.
                if (storiesResponse.body() == null) {
                    liveData.value = Result.Error("${storiesResponse.code()} :: ${storiesResponse.message()}", storiesResponse.raw().request.url.toString())
                    return null
                }
            }

            return storiesResponse
        } catch (throwable: Exception) {
            try {
                // Loading is cleared first so every exception path, including cancellation, stops
                // the spinner.
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${throwable.message} :: $throwable"
                )

                // Cancellation posts no error and returns null without rethrowing.
                if (throwable is CancellationException) {
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOExceptions, so
                    // they must come before the IOException branch or they would never be reached.
                    when (throwable) {
                        is HttpException -> {
                            // An error is posted only when the chain yields a message; otherwise
                            // the observer sees just the cleared loading state.
                            throwable.response()?.message().notNull()
                                ?.let { liveData.value = Result.Error(it, url) }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            // A failed host lookup while the device reports a network is shown as
                            // a general error, and without a network it is shown as a connection
                            // error.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                            } else {
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    url
                                )
                            }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
                return null
            } catch (e: Exception) {
                // If posting or logging fails here, nothing more is posted and the method returns
                // null.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        return null
    }

    suspend fun forgotPassword(liveData: MutableLiveData<Result>, inputData: ForgotPasswordInputData): Response<BaseResponse>? {
        // Same flow as stories(), except the failure log also includes the request body as JSON.
        loadingMessage = authToken
        val url = FORGOT_PASSWORD
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            val baseResponse = withContext(Dispatchers.IO) {
                val i = ForgotPasswordSafeCall(this@EpicAPI, inputData)()
                i
            }
            liveData.value = Result.Loading(false, loadingMessage)

            if (baseResponse.isSuccessful) {
                // ForgotPasswordInputData can never be a String, so this check is always true. The
                // success path therefore never logs headers, and the failure path always logs the
                // request.
                if ((inputData as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request.url}, Headers: ${baseResponse.raw().request.headers}")
                }
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request.url.toString())
                    return null
                }
            } else {
                if ((inputData as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // Pretty-printed with HTML escaping off, so characters like '<' and '=' in
                        // the input appear as typed in the log.
                        LogWriter.log(tag, "callName: ${baseResponse.raw().request.url}, Request: ${gson.toJson(inputData)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request.url}")
                }
                // Every non-2xx status reaches this point with a null body and returns null after
                // posting "code :: message".
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request.url.toString())
                    return null
                }
            }

            return baseResponse
        } catch (throwable: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${throwable.message} :: $throwable"
                )

                // Cancellation is swallowed here: the loading state is cleared and null is
                // returned with no error posted.
                if (throwable is CancellationException) {
                } else {
                    when (throwable) {
                        is HttpException -> {
                            throwable.response()?.message().notNull()
                                ?.let { liveData.value = Result.Error(it, url) }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            // The network check separates a DNS or server-side failure from the
                            // device being offline.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                            } else {
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    url
                                )
                            }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
                return null
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        return null
    }

    suspend fun storyClap(liveData: MutableLiveData<Result>, inputData: StoriesClapInputData): Response<StoriesClapResponse>? {
        // Same flow as forgotPassword() for the clap endpoint.
        loadingMessage = authToken
        val url = CLAP_STORIES
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            val baseResponse = withContext(Dispatchers.IO) {
                val i = StoryClapSafeCall(this@EpicAPI, inputData)()
                i
            }
            liveData.value = Result.Loading(false, loadingMessage)

            if (baseResponse.isSuccessful) {
                // StoriesClapInputData is never a String, so the failure path always logs the clap
                // request as JSON.
                if ((inputData as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request.url}, Headers: ${baseResponse.raw().request.headers}")
                }
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request.url.toString())
                    return null
                }
            } else {
                if ((inputData as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${baseResponse.raw().request.url}, Request: ${gson.toJson(inputData)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request.url}")
                }
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request.url.toString())
                    return null
                }
            }

            return baseResponse
        } catch (throwable: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${throwable.message} :: $throwable"
                )

                // Unlike the other two methods, this catch has no return of its own and falls
                // through to the final return null. The outcome is the same.
                if (throwable is CancellationException) {
                } else {
                    when (throwable) {
                        is HttpException -> {
                            throwable.response()?.message().notNull()
                                ?.let { liveData.value = Result.Error(it, url) }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                            } else {
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    url
                                )
                            }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        // Reached after any caught exception; the observer has already been given the matching
        // Result.
        return null
    }

    // ---- calls the view models make that no piece held ----
    suspend fun fetchPlans(liveData: MutableLiveData<Result>): Response<PlansResponse>? =
        safeApiCall(liveData, "https://user-api.example/subscriptions/plans", "") {
            liveData.value = Result.Loading(true, loadingMessage)
            withContext(Dispatchers.IO) { PlansCall(this@EpicAPI)() }
        }

    suspend fun fetchPlayUrl(liveData: MutableLiveData<Result>, input: PlayUrlInputData): Response<PlayUrlResponse>? =
        safeApiCall(liveData, "https://content-api.example/index/pages/play_url", input) {
            liveData.value = Result.Loading(true, loadingMessage)
            withContext(Dispatchers.IO) { PlayUrlCall(this@EpicAPI, input)() }
        }

    suspend fun fetchQwikBalance(liveData: MutableLiveData<Result>, input: QwikBalanceAndRedeemInputData): Response<BaseResponse>? =
        safeApiCall(liveData, "https://user-api.example/giftcard/balance", input) {
            liveData.value = Result.Loading(true, loadingMessage)
            withContext(Dispatchers.IO) { QwikBalanceCall(this@EpicAPI, input) }
        }

    // Login with a password and logout are RemoteApi's calls.
    suspend fun loginWithPassword(liveData: MutableLiveData<Result>, input: LoginWithPasswordInputData): Response<RegisterResponse>? =
        remoteApi.loginWithPassword(liveData, input)

    suspend fun logout(liveData: MutableLiveData<Result>): Response<BaseResponse>? = remoteApi.logout(liveData)
}
