package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.explore.ExploreResponse
import com.raltevik.epicon.model.explorePage.ExplorePageResponse
import com.raltevik.epicon.model.spinnerContent.SpinnerContentInputData
import com.raltevik.epicon.model.spinnerContent.SpinnerContentResponse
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
 * Remote data source for the explore and spinner pages. Each call reports progress and failures
 * through the LiveData it is given, and returns the Retrofit response or null.
 */
class EpicAPI(context: Context) : BaseRemoteDataSource() {

    private val context2 = context
    private var authToken: String? = null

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
                            LogWriter.log(getTag(), "callName: ${result.raw().request().url()}, Headers: ${result.raw().request().headers().names()}")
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

                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request().url().toString())
                            return response1
                        }
                        result
                    }
                    else -> {
                        if (callName is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request().url()}")
                        } else {
                            try {
                                val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                                LogWriter.log(getTag(), "callName: ${result.raw().request().url()}, Request: ${gson.toJson(callName)}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Retrofit leaves body() null for non-2xx responses, so a failed status
                        // always ends here. For example, a 404 posts "404 :: Not Found" with the
                        // request URL.
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request().url().toString())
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
                            LogWriter.log(getTag(), "callName: ${result.raw().request().url()}, Headers: ${result.raw().request().headers().names()}")
                        } else {
                            try {
                                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request().url().toString())
                            return response1
                        }
                        result
                    }
                    else -> {
                        if ((callRequest as Any) is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request().url()}")
                        } else {
                            try {
                                val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                                LogWriter.log(getTag(), "callName: ${result.raw().request().url()}, Request: ${gson.toJson(callRequest)}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request().url().toString())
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
                            LogWriter.log(getTag(), "callName: ${result.raw().request().url()}, Headers: ${result.raw().request().headers().names()}")
                        } else {
                            try {
                                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request().url().toString())
                            return response1
                        }
                        result
                    }
                    else -> {
                        if (callName is String) {
                            LogWriter.log(getTag(), "callName: ${result.raw().request().url()}")
                        } else {
                            try {
                                val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                                LogWriter.log(getTag(), "callName: ${result.raw().request().url()}, Request: ${gson.toJson(callName)}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (result.body() == null) {
                            response.value = Result.Error(result.code().toString() + " :: " + result.message(), result.raw().request().url().toString())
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

}
