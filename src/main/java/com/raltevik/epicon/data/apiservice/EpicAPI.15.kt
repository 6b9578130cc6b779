package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Result.Error
import com.raltevik.epicon.data.model.Result.Loading
import com.raltevik.epicon.data.model.Result.NetworkException
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.music.MusicDetailResponse
import com.raltevik.epicon.model.notification.NotificationResponse
import com.raltevik.epicon.model.onboarding.OnboardingResponse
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

// Suspend calls for music detail, notifications and onboarding, with their shared error handling.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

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

                    apiService.musicDetail(callId)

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
                            response?.raw()?.request()?.url() ?: run {
                                ""
                            }
                        }, Headers: ${
                            response?.raw()?.request()?.headers()?.names() ?: run {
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
                        response?.raw()?.request()?.url()?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            } else {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request()?.url() ?: run {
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
                                    response?.raw()?.request()?.url() ?: run {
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
                        response?.raw()?.request()?.url()?.toString() ?: kotlin.run { urlName }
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
                        val context = MyApplication.getContext()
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

                    apiService.notifications(authToken, limit)

                }


            liveData.value = Loading(false, getLoadingMessage())

            if (response != null && response.isSuccessful) {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request()?.url() ?: run {
                                ""
                            }
                        }, Headers: ${
                            response?.raw()?.request()?.headers()?.names() ?: run {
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
                        response?.raw()?.request()?.url()?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            } else {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request()?.url() ?: run {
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
                                    response?.raw()?.request()?.url() ?: run {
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
                        response?.raw()?.request()?.url()?.toString() ?: kotlin.run { urlName }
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
                        val context = MyApplication.getContext()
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

                    apiService.onboarding()

                }


            liveData.value = Loading(false, getLoadingMessage())

            if (response != null && response.isSuccessful) {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request()?.url() ?: run {
                                ""
                            }
                        }, Headers: ${
                            response?.raw()?.request()?.headers()?.names() ?: run {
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
                        response?.raw()?.request()?.url()?.toString() ?: kotlin.run { urlName }
                    )
                    return null
                }
            } else {
                when (request is String) {
                    true -> LogWriter.log(
                        getTag(),
                        "callName: ${
                            response?.raw()?.request()?.url() ?: run {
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
                                    response?.raw()?.request()?.url() ?: run {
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
                        response?.raw()?.request()?.url()?.toString() ?: kotlin.run { urlName }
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
                        val context = MyApplication.getContext()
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

}
