package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
import com.raltevik.epicon.model.wishlist.WishlistInputData
import com.raltevik.epicon.model.wishlist.WishlistResponse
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
 * Network calls for watch history, upcoming content and wishlist. Each reports progress and
 * failures through the LiveData passed in, and returns the Retrofit response only when it carries
 * a body. Every other outcome returns null.
 */
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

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
                responseSC = withContext(Dispatchers.IO) { watchHistoryCall(this@EpicAPI, input) }
                // Loading is cleared before the body checks, so every exit after a completed
                // request leaves loading off.
                resultData.value = Result.Loading(false, loadingMessage)

                if (responseSC.isSuccessful) {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}, Headers: ${responseSC.raw().request().headers().names()}")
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
                                responseSC.raw().request().url().toString()
                            )
                        return null
                    }
                } else {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}")
                    } else try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}, Request: ${gson.toJson(callName)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Retrofit leaves body() null on non-2xx replies, so this branch always posts
                    // the code and message and returns null. The error body is never read.
                    if (responseSC.body() == null) {
                        resultData.value = Result.Error(
                            "${responseSC.code()} :: ${responseSC.message()}",
                            responseSC.raw().request().url().toString()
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
                responseSC = withContext(Dispatchers.IO) { upcomingContentCall(this@EpicAPI) }
                resultData.value = Result.Loading(false, loadingMessage)

                if (responseSC.isSuccessful) {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}, Headers: ${responseSC.raw().request().headers().names()}")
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
                                responseSC.raw().request().url().toString()
                            )
                        return null
                    }
                } else {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}")
                    } else try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}, Request: ${gson.toJson(callName)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (responseSC.body() == null) {
                        resultData.value = Result.Error(
                            "${responseSC.code()} :: ${responseSC.message()}",
                            responseSC.raw().request().url().toString()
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
                responseSC = withContext(Dispatchers.IO) { wishlistCall(this@EpicAPI, input) }
                resultData.value = Result.Loading(false, loadingMessage)

                if (responseSC.isSuccessful) {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}, Headers: ${responseSC.raw().request().headers().names()}")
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
                                responseSC.raw().request().url().toString()
                            )
                        return null
                    }
                } else {
                    if (callName is String) {
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}")
                    } else try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${responseSC.raw().request().url()}, Request: ${gson.toJson(input)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (responseSC.body() == null) {
                        resultData.value = Result.Error(
                            "${responseSC.code()} :: ${responseSC.message()}",
                            responseSC.raw().request().url().toString()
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

}
