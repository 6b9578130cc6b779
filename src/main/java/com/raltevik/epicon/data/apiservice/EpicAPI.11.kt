package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.home.HomeResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreInputData
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreResponse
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
 * Remote calls for the content and user APIs. Each method posts its state to the given LiveData
 * and returns the Response only when a body is present; every other outcome posts a Result and
 * returns null.
 */
class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {
    private var authToken = ""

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
                safeCall(call = { getTopContentsSafeCall() })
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
                safeCall(call = { viewProfileCall() })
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
                safeCall(call = { getTrailerMoreCall(input) })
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
}
