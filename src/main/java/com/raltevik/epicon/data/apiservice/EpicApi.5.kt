package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.countryState.GetCountryStateResponse
import com.raltevik.epicon.model.distro_epg.DistroEpgResponse
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.paymentMethod.order.UpdateOrderInputData
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

// Suspend API calls that report loading, success and failure through a LiveData of Result.
class EpicApi(private val context2: Context) : BaseRemoteDataSource() {

    private lateinit var authToken: String

    /**
     * Returns null when the body is missing or the call fails; the reason is delivered through
     * liveData, not the return value.
     */
    suspend fun getCountryState(liveData: MutableLiveData<Result>): Response<GetCountryStateResponse>? {
        // authToken is lateinit and read outside the try, so calling before it is assigned throws
        // UninitializedPropertyAccessException to the caller instead of posting a Result.
        loadingMessage = authToken
        // This URL only labels logs and exception Results; the request itself goes wherever
        // apiService.getCountryState() points.
        val url = "https://njsapi.vod.example/v2/accounts/getcountrystate"
        return try {
            // Only the network call runs in this context; the LiveData writes after it run back on
            // the caller's context, which must be the main thread because MutableLiveData.value
            // may only be set there.
            val response = withContext(Dispatchers.IO) {
                apiService.getCountryState()
            }
            // Nothing on this path clears or sets loading; only the catch block posts
            // Loading(false), so a successful call leaves the loading state as the caller set it.
            if (response.isSuccessful) {
                val input: Any = ""
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}")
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
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request().url()}")
                    return null
                }
            } else {
                val input: Any = ""
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request().url()}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}, Request: ${gson.toJson(input)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit leaves body() null for non-2xx responses, so this branch posts an Error
                // such as "404 :: Not Found" with the real request URL and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request().url()}")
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
                    LogWriter.log(tag, "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request().url()}")
                    return null
                }
            } else {
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request().url()}")
                } else {
                    try {
                        val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // The request body is serialized for the log only on the failure path.
                        LogWriter.log(tag, "callName: ${response.raw().request().url()}, Request: ${gson.toJson(inputData)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", "${response.raw().request().url()}")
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
                apiService.getDistroEpgData(type, date)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                val input: Any = debugLog
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}")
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
                        "${response.raw().request().url()}"
                    )
                    return null
                }
            } else {
                val input: Any = debugLog
                if (input is String) {
                    LogWriter.log(tag, "callName: ${response.raw().request().url()}")
                } else {
                    try {
                        val gson: Gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request().url()}, Request: ${gson.toJson(input)}"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        "${response.raw().request().url()}"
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


}
