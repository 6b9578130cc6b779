package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.distrotv.DistroTvResponse
import com.raltevik.epicon.model.otp.OtpInputData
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
 * Remote calls that report progress and outcome through the given LiveData. Each call returns the
 * Response only when it has a body; otherwise it returns null after posting an Error or
 * NetworkException. The one exception is cancellation, which posts no error.
 */
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    private var authToken = ""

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
            val response = withContext(Dispatchers.IO) { apiService.sendOTP(input) }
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
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}")
                    }
                    // A successful status with an empty body still counts as a failure. The
                    // message has the form "code :: message", for example "204 :: No Content".
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request().url().toString()))
                        return null
                    }
                }
                else -> {
                    // Failed requests log their body as JSON unless it is a plain string
                    if ((input as Any) !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(tag, "callName: ${response.raw().request().url()}, Request: ${gson.toJson(input)}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}")
                    }
                    // Retrofit puts the body of a non-2xx response in errorBody(), so body() is
                    // null here. This branch therefore ends with an Error and a null return.
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request().url().toString()))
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
            val response = withContext(Dispatchers.IO) { apiService.sendForgotPasswordOTP(input) }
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
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request().url().toString()))
                        return null
                    }
                }
                else -> {
                    if ((input as Any) !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(tag, "callName: ${response.raw().request().url()}, Request: ${gson.toJson(input)}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request().url().toString()))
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
            val response = withContext(Dispatchers.IO) { apiService.distroTVContentById(input) }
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
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request().url().toString()))
                        return null
                    }
                }
                else -> {
                    if (request !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(tag, "callName: ${response.raw().request().url()}, Request: ${gson.toJson(request)}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}")
                    }
                    if (response.body() == null) {
                        liveData.setValue(Result.Error("${response.code()} :: ${response.message()}", response.raw().request().url().toString()))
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

}
