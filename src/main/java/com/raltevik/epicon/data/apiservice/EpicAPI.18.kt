package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.clap.ClapInputData
import com.raltevik.epicon.model.clap.ClapResponse
import com.raltevik.epicon.model.plans.CreateCouponOrderInputData
import com.raltevik.epicon.model.plans.PlansResponse
import com.raltevik.epicon.model.refreshToken.RefreshTokenResponse
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Remote data source whose calls share one pattern: run the request on Dispatchers.IO, post the
 * outcome to the caller's LiveData, and return the Response only when it succeeded with a body,
 * otherwise null.
 */
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

    companion object

    suspend fun clap(
        liveData: MutableLiveData<Result>, inputData: ClapInputData
    ): Response<ClapResponse?>? {
        setLoadingMessage(authToken)
        val callName = "https://content-api.example/index/pages/clap"
        try {
            // withContext moves only the network call to the IO pool and resumes on the caller's
            // dispatcher, so the LiveData writes around it run there; setValue throws off the main
            // thread. A null service throws here and ends in the generic error branch below.
            val apiCall = withContext(Dispatchers.IO) { service!!.clap(inputData) }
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
            val apiCall = withContext(Dispatchers.IO) { service!!.refreshToken() }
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
                withContext(Dispatchers.IO) { service!!.createCouponOrder(inputData) }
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
}
