package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.activeDevices.DeleteDevicesInputData
import com.raltevik.epicon.model.deleteAccount.SendDeleteAccountOTPInputData
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.search.SearchResponse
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

/**
 * Each call posts its progress and failures to the given LiveData and returns the Response, or
 * null once an error has been posted.
 */
class EpicAPI(private val context : Context) : BaseRemoteDataSource() {

    /**
     * Copied into loadingMessage at the start of every call, so Loading results carry the token
     * held at that moment.
     */
    var authToken: String = ""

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
            response = withContext(Dispatchers.IO) { SearchSafeCall(query, authStatus)}
            // A successful response with a null body is reported as an error. For example, a 204
            // gives "204 :: No Content".
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request().url() + ", Headers: " + response.raw().request().headers())
                } else {
                    // The request body is not logged for successful calls
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request().url().toString())
                    return null
                }
            } else {
                // Retrofit leaves body() null for non-2xx responses, so this branch ends in the
                // Error and null return below.
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request().url())
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(getTag(), "callName: " + response.raw().request().url() + ", Request: " + gson.toJson(callName))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request().url().toString())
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
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) Result.Error("Oops! Looks like something went wrong. Please try again.", url)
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
            response = withContext(Dispatchers.IO) { DeleteDevicesSafeCall(input) }
            // Posted before the response is checked, so an error result always comes after the
            // loading state ends.
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request().url() + ", Headers: " + response.raw().request().headers())
                } else {
                    // The request body is not logged for successful calls
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request().url().toString())
                    return null
                }
            } else {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request().url())
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(getTag(), "callName: " + response.raw().request().url() + ", Request: " + gson.toJson(callName))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Retrofit leaves body() null for non-2xx responses, so a failed call posts "code
                // :: message", for example "400 :: Bad Request", and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error(response.code().toString() + " :: " + response.message(), response.raw().request().url().toString())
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
                            if ( ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) Result.Error("Oops! Looks like something went wrong. Please try again.", url)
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
            response = withContext(Dispatchers.IO) { SendDeleteAccountOtpCall(input) }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response.raw().request()
                            .url() + ", Headers: " + response.raw().request().headers()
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
                            response.raw().request().url().toString()
                        )
                    return null
                }
            } else {
                if (callName is String) {
                    LogWriter.log(getTag(), "callName: " + response.raw().request().url())
                } else {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response.raw().request()
                                .url() + ", Request: " + gson.toJson(callName)
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    liveData.value =
                        Result.Error(
                            response.code().toString() + " :: " + response.message(),
                            response.raw().request().url().toString()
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
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) Result.Error(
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
}
