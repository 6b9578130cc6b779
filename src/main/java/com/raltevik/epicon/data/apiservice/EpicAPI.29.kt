package com.raltevik.epicon.data.apiservice

import android.content.Context

import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.forgotPassword.ForgotPasswordInputData
import com.raltevik.epicon.model.shorts.StoriesResponse
import com.raltevik.epicon.model.storiesClap.StoriesClapInputData
import com.raltevik.epicon.model.storiesClap.StoriesClapResponse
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
 * Runs each endpoint call off the main thread, posts loading and error states to the given
 * LiveData, and returns the response only when it has a body, otherwise null.
 */
class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {
    val tag = this::class.java.simpleName
    private lateinit var authToken: String

    companion object {
        /**
         * In this class these URLs are used only as the label on error results and logs; the
         * request itself is built by the call object passed to safeApiCall.
         */
        const val STORIES = "https://content.example/index/pages/stories"
        const val CLAP_STORIES = "https://content.example/index/pages/stories/clap"
        const val FORGOT_PASSWORD = "https://users.example/users/forgotPassword"
    }

    suspend fun stories(liveData: MutableLiveData<Result>): Response<StoriesResponse>? {
        // authToken is read before the try block, so if it was never assigned, the exception
        // leaves this method instead of becoming a Result.
        loadingMessage = authToken
        val callName = ""
        val url = STORIES
        try {
            // MutableLiveData.value may only be set on the main thread, so the caller must invoke
            // this from the main dispatcher. withContext returns to that dispatcher before the
            // next assignment.
            liveData.value = Result.Loading(true, loadingMessage)
            val storiesResponse = withContext(Dispatchers.IO) {
                val i = safeApiCall(StoriesCall(authToken))
                i
            }
            liveData.value = Result.Loading(false, loadingMessage)

            // Any non-null response with a body is returned, whether or not it is successful.
            if (storiesResponse.isSuccessful) {
                // callName is a String, so only the else branch ever runs here.
                if (callName !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${storiesResponse.raw().request().url()}, Headers: ${storiesResponse.raw().request().headers()}")
                }
                // A successful response with no body, such as a 204, is reported as an error.
                // Example message: "204 :: No Content".
                if (storiesResponse.body() == null) {
                    liveData.value = Result.Error("${storiesResponse.code()} :: ${storiesResponse.message()}", storiesResponse.raw().request().url().toString())
                    return null
                }
            } else {
                if (callName !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${storiesResponse.raw().request().url()}, Request: ${gson.toJson(callName)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${storiesResponse.raw().request().url()}")
                }
                // Retrofit leaves body() null for non-2xx responses, so every failed status ends
                // here. For example, a 500 posts "500 :: Internal Server Error" with the request
                // URL.
                if (storiesResponse.body() == null) {
                    liveData.value = Result.Error("${storiesResponse.code()} :: ${storiesResponse.message()}", storiesResponse.raw().request().url().toString())
                    return null
                }
            }

            return storiesResponse
        } catch (throwable: Exception) {
            try {
                // Loading is cleared first so every exception path, including cancellation, stops
                // the spinner.
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${throwable.message} :: $throwable"
                )

                // Cancellation posts no error and returns null without rethrowing.
                if (throwable is CancellationException) {
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOExceptions, so
                    // they must come before the IOException branch or they would never be reached.
                    when (throwable) {
                        is HttpException -> {
                            // An error is posted only when the chain yields a message; otherwise
                            // the observer sees just the cleared loading state.
                            throwable.response()?.message().notNull()
                                ?.let { liveData.value = Result.Error(it, url) }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            // A failed host lookup while the device reports a network is shown as
                            // a general error, and without a network it is shown as a connection
                            // error.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                            } else {
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    url
                                )
                            }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
                return null
            } catch (e: Exception) {
                // If posting or logging fails here, nothing more is posted and the method returns
                // null.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        return null
    }

    suspend fun forgotPassword(liveData: MutableLiveData<Result>, inputData: ForgotPasswordInputData): Response<BaseResponse>? {
        // Same flow as stories(), except the failure log also includes the request body as JSON.
        loadingMessage = authToken
        val url = FORGOT_PASSWORD
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            val baseResponse = withContext(Dispatchers.IO) {
                val i = safeApiCall(ForgotPasswordSafeCall(authToken,  inputData))
                i
            }
            liveData.value = Result.Loading(false, loadingMessage)

            if (baseResponse.isSuccessful) {
                // ForgotPasswordInputData can never be a String, so this check is always true. The
                // success path therefore never logs headers, and the failure path always logs the
                // request.
                if ((inputData as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request().url()}, Headers: ${baseResponse.raw().request().headers()}")
                }
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request().url().toString())
                    return null
                }
            } else {
                if ((inputData as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // Pretty-printed with HTML escaping off, so characters like '<' and '=' in
                        // the input appear as typed in the log.
                        LogWriter.log(tag, "callName: ${baseResponse.raw().request().url()}, Request: ${gson.toJson(inputData)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request().url()}")
                }
                // Every non-2xx status reaches this point with a null body and returns null after
                // posting "code :: message".
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request().url().toString())
                    return null
                }
            }

            return baseResponse
        } catch (throwable: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${throwable.message} :: $throwable"
                )

                // Cancellation is swallowed here: the loading state is cleared and null is
                // returned with no error posted.
                if (throwable is CancellationException) {
                } else {
                    when (throwable) {
                        is HttpException -> {
                            throwable.response()?.message().notNull()
                                ?.let { liveData.value = Result.Error(it, url) }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            // The network check separates a DNS or server-side failure from the
                            // device being offline.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                            } else {
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    url
                                )
                            }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
                return null
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        return null
    }

    suspend fun storyClap(liveData: MutableLiveData<Result>, inputData: StoriesClapInputData): Response<StoriesClapResponse>? {
        // Same flow as forgotPassword() for the clap endpoint.
        loadingMessage = authToken
        val url = CLAP_STORIES
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            val baseResponse = withContext(Dispatchers.IO) {
                val i = safeApiCall(StoryClapSafeCall(authToken,  inputData))
                i
            }
            liveData.value = Result.Loading(false, loadingMessage)

            if (baseResponse.isSuccessful) {
                // StoriesClapInputData is never a String, so the failure path always logs the clap
                // request as JSON.
                if ((inputData as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request().url()}, Headers: ${baseResponse.raw().request().headers()}")
                }
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request().url().toString())
                    return null
                }
            } else {
                if ((inputData as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: ${baseResponse.raw().request().url()}, Request: ${gson.toJson(inputData)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: ${baseResponse.raw().request().url()}")
                }
                if (baseResponse.body() == null) {
                    liveData.value = Result.Error("${baseResponse.code()} :: ${baseResponse.message()}", baseResponse.raw().request().url().toString())
                    return null
                }
            }

            return baseResponse
        } catch (throwable: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $url :: ${throwable.message} :: $throwable"
                )

                // Unlike the other two methods, this catch has no return of its own and falls
                // through to the final return null. The outcome is the same.
                if (throwable is CancellationException) {
                } else {
                    when (throwable) {
                        is HttpException -> {
                            throwable.response()?.message().notNull()
                                ?.let { liveData.value = Result.Error(it, url) }
                        }
                        is SocketTimeoutException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                )
                            } else {
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    url
                                )
                            }
                        }
                        is IOException -> {
                            liveData.value =
                                Result.NetworkException("Internet Connection Error", url)
                        }
                        else -> {
                            liveData.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        }
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }
        }
        // Reached after any caught exception; the observer has already been given the matching
        // Result.
        return null
    }

}
