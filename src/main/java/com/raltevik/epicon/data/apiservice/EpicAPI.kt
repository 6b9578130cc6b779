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

// Each call reports its loading state and any failure through the given live data.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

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
                    SuperMixCall(this@EpicAPI, query!!)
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
                    GetConfigCall(this@EpicAPI)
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
                    TrendingSearchCall(this@EpicAPI)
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

}
