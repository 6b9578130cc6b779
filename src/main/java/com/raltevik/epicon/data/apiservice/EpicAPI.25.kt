package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.download.PodcastDownloadsResponse
import com.raltevik.epicon.model.setDevice.SetDeviceInputData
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

// Suspend API calls that post loading and error states to the given LiveData.
class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {
    /**
     * Every public call reads this first, so it must be assigned before any of them runs, or the
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var authToken: String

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
                        "callName: ${response.raw().request().url()}, Headers: ${
                            response.raw().request().headers()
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
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request().url()}"
                    )
                } else {
                    try {
                        // The request body carries the PIN, so only the call is logged
                        LogWriter.log(
                            getTag(),
                            "callName: ${response.raw().request().url()}"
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
                        response.raw().request().url().toString()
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
                apiService.downloadPodcast(userData)
            }

            result.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request().url()}, Headers: ${
                            response.raw().request().headers()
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
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request().url()}"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: ${response.raw().request().url()}, Request: ${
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
                        response.raw().request().url().toString()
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
                        "callName: ${response.raw().request().url()}, Headers: ${
                            response.raw().request().headers()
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
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if ((userData as Any) is String) {
                    LogWriter.log(
                        getTag(),
                        "callName: ${response.raw().request().url()}"
                    )
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // The device payload is logged only when the reply is not 2xx.
                        LogWriter.log(
                            getTag(),
                            "callName: ${response.raw().request().url()}, Request: ${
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
                        response.raw().request().url().toString()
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


}
