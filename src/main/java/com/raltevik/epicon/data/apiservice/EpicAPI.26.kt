package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.genre.SaveGenreListInputData
import com.raltevik.epicon.model.login.social_login.SocialLoginInputData
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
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
 * Each method wraps one Retrofit call and reports progress through liveData: Loading(true), then
 * Loading(false), then either the returned Response or an Error or NetworkException. A null return
 * means the caller should read the outcome from liveData. For a cancelled call, or an
 * HttpException without a message, only Loading(false) was posted.
 */
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {
    private var authToken = ""

    suspend fun downloadsRecentWatchHistory(
        liveData: MutableLiveData<Result>,
        bearerToken: String
    ): Response<WatchHistoryResponse>? {
        applyAuthToken(authToken)
        val callName = "https://content-api.example/index/pages/history"
        // Request object logged on failure; this call has none
        val request: Any = ""
        // The Loading(false) after the call depends on this flag; the catch block clears loading
        // regardless.
        val showLoading = true
        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            // liveData.setValue must run on the main thread, so these functions are meant to run
            // in a main-thread coroutine; only the network call moves to Dispatchers.IO.
            val response = withContext(Dispatchers.IO) {
                return@withContext service!!.watchHistory(bearerToken)
            }

            if (showLoading) liveData.setValue(Result.Loading(false, getLoadingMessage()))

            if (response!!.isSuccessful) {
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The request here is a String, so only the URL and the header names are
                    // logged, not header values or a body.
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw()
                            .request().url().toString() + ", Headers: " + response.raw()
                            .request()
                            .headers().names()
                    )
                }

                // Only a non-null body is handed back. A 2xx response without a body becomes an
                // Error such as "204 :: No Content" with the request URL, and the method returns
                // null.
                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                )
            } else {
                if (request !is String) {
                    try {
                        // disableHtmlEscaping keeps characters such as <, >, & and = literal in
                        // the logged JSON instead of unicode escapes.
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw()
                                .request().url().toString() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url().toString()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                // Loading is cleared here too, because the exception may be thrown before the
                // Loading(false) that follows the call.
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: " + e
                )

                // On the JVM, Kotlin's coroutine CancellationException is this class. A cancelled
                // call is logged and loading is cleared, but no error is posted.
                if (e is CancellationException) return null

                // SocketTimeoutException and UnknownHostException both extend IOException, so they
                // must stay ahead of the IOException branch or that branch would report them.
                if (e is HttpException) {
                    // An Error is posted only when errorMessage is non-null; otherwise observers
                    // see just Loading(false).
                    val errorMessage = e.response()?.message().notNull()
                    if (errorMessage != null)
                        liveData.setValue(
                            Result.Error(
                                errorMessage,
                                callName
                            )
                        )
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is UnknownHostException) {
                    // A DNS failure while the device reports connectivity is shown as a generic
                    // error; without connectivity it is a network error. If MyApplication.context
                    // is null, the !! throws, the outer catch only logs it, and nothing further is
                    // posted.
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!))
                        liveData.setValue(
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        )
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else {
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (eMain: Exception) {
                // Failures while reporting are only logged, so liveData keeps the last value set
                // above.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + eMain.message)
            }
        }

        return null
    }

    suspend fun setSocialLogin(
        liveData: MutableLiveData<Result>,
        loginData: SocialLoginInputData?
    ): Response<RegisterResponse>? {
        applyAuthToken(authToken)
        // callName is used only in the catch block's logs and results; responses report the URL
        // taken from the request actually sent.
        val callName = "https://user-api.example/users/socialLogin"
        val request: Any? = loginData
        val showLoading = true
        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val response = withContext(Dispatchers.IO) {
                // A null loginData or a null service throws here. The exception falls through to
                // the generic "Oops" branch below.
                return@withContext service!!.snsLogin(loginData!!)
            }

            if (showLoading) liveData.setValue(Result.Loading(false, getLoadingMessage()))

            if (response!!.isSuccessful) {
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw()
                            .request().url().toString() + ", Headers: " + response.raw()
                            .request()
                            .headers().names()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                )
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        // On a non-2xx response the whole loginData object is serialized into the
                        // log.
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw()
                                .request().url().toString() + ", Request: " + gson.toJson(request)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url().toString()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: " + e
                )

                if (e is CancellationException) return null

                if (e is HttpException) {
                    val errorMessage = e.response()?.message().notNull()
                    if (errorMessage != null)
                        liveData.setValue(
                            Result.Error(
                                errorMessage,
                                callName
                            )
                        )
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is UnknownHostException) {
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!))
                        liveData.setValue(
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        )
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else {
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (eMain: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + eMain.message)
            }
        }

        return null
    }

    suspend fun editGenreList(
        liveData: MutableLiveData<Result>,
        saveGenreListInputData: SaveGenreListInputData?
    ): Response<BaseResponse>? {
        applyAuthToken(authToken)
        val callName = "https://content-api.example/index/v2profilecontent/editgenrelist"
        val request: Any? = saveGenreListInputData
        val showLoading = true
        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val response = withContext(Dispatchers.IO) {
                // A null saveGenreListInputData or a null service throws here and ends in the
                // generic "Oops" branch below.
                return@withContext service!!.editGenreList(saveGenreListInputData!!)
            }

            if (showLoading) liveData.setValue(Result.Loading(false, getLoadingMessage()))

            if (response!!.isSuccessful) {
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw()
                            .request().url().toString() + ", Headers: " + response.raw()
                            .request()
                            .headers().names()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                )
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw()
                                .request().url().toString() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url().toString()
                    )
                }

                if (response.body() != null) return response

                liveData.setValue(
                    Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: " + e
                )

                if (e is CancellationException) return null

                if (e is HttpException) {
                    val errorMessage = e.response()?.message().notNull()
                    if (errorMessage != null)
                        liveData.setValue(
                            Result.Error(
                                errorMessage,
                                callName
                            )
                        )
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is UnknownHostException) {
                    if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!))
                        liveData.setValue(
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        )
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName))
                } else {
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (eMain: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + eMain.message)
            }
        }

        return null
    }

}
