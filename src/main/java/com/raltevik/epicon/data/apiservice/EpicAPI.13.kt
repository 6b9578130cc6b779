package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.home.HomeResponse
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
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

// Suspend calls that fetch the video playlist, the XCC headers and the home page,
// each with its loading state, logging and error mapping.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {
    private var loadingMessage: String = ""

    /**
     * Fetches the movies playlist and reports loading, errors and network failures through liver.
     * Returns null on any failure.
     */
    suspend fun getVideoPlayList(
        liver: MutableLiveData<Result>,
        showLoader: Boolean,
    ): Response<SuperMixResponse>? {
        // loaderMessage is inherited. It is overwritten here so that every Loading result from
        // this call carries loadingMessage, which nothing in this class reassigns.
        loaderMessage = loadingMessage
        // Used only in logs and error results; the request target comes from apiService.
        val URL = "https://contentapi.streaming.example/index/v2Content/standaloneContent?catalog_slug=movies"
        val async: Response<SuperMixResponse>
        val request = ""
        try {
            // Loading(true) is posted whatever showLoader is; showLoader is only forwarded to
            // apiService.
            liver.value = Result.Loading(true, loaderMessage)
            // Only the network call moves to Dispatchers.IO. Every liver.value write happens in
            // the caller's context, which must be the main thread because LiveData.setValue
            // requires it.
            async = withContext(Dispatchers.IO) {
                apiService.getVideoPlayList(showLoader)
            }
            // The loader is cleared before the success check, so it hides on every reply, not only
            // on success.
            liver.value = Result.Loading(false, loaderMessage)
            if (async.isSuccessful) {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Only header names are logged, so header values stay out of the log.
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request().url() + ", Headers: " + async.raw().request().headers().names()
                    )
                }
                // A 2xx reply without a body, such as 204, is still treated as an error and yields
                // null.
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + async.raw().request().url() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request().url()
                    )
                }
                // Retrofit leaves body() null for non-2xx replies, so this normally fires on any
                // failure status and posts "code :: message", for example "404 :: Not Found".
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request().url().toString()
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            // Posting to liver can itself throw, for example off the main thread; this inner try
            // only logs that, so the function still returns null.
            try {
                liver.value = Result.Loading(false, loaderMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $URL :: ${e.message} :: $e")
                // This is the type coroutine cancellation throws on the JVM, so a cancelled call
                // posts no error but still returns null.
                if (e !is CancellationException) {
                    // The timeout and unknown-host branches must stay above the IOException
                    // branch, since both are IOException subclasses and when takes the first
                    // match.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            // When the message resolves to null nothing is posted, and liver is
                            // left with the cleared loading state.
                            if (message != null) {
                                liver.value = Result.Error(message, URL)
                            }
                        }
                        is SocketTimeoutException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        is UnknownHostException -> {
                            // An unknown host while the device reports connectivity is shown as a
                            // generic error. Otherwise it is treated as being offline.
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liver.value = Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    URL
                                )
                            } else {
                                liver.value =
                                    Result.NetworkException("Internet Connection Error", URL)
                            }
                        }
                        is IOException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        else -> {
                            liver.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                URL
                            )
                        }
                    }
                }
            } catch (ne: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + ne.message
                )
            }
            // Every exception ends here with null, after the loading state has been cleared.
            return null
        }
        // Reached only with a non-null body. A null return means the reason was posted to liver,
        // except on cancellation or when posting failed.
        return async
    }

    /**
     * Fetches the tracking-pixel response so that its headers can be read by the caller. Errors
     * are reported through liver, and the call returns null on failure.
     */
    suspend fun getXCCHeaders(
        liver: MutableLiveData<Result>,
    ): Response<ResponseBody>? {
        loaderMessage = loadingMessage
        val URL = "https://api.streaming.example/1x1trans.png"
        val async: Response<ResponseBody>
        val request = ""
        try {
            // Unlike the other calls, no Loading(true) is posted here, and only the catch path
            // posts Loading(false).
            async = withContext(Dispatchers.IO) {
                apiService.getXCCHeaders()
            }
            if (async.isSuccessful) {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request().url() + ", Headers: " + async.raw().request().headers().names()
                    )
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code()} :: ${async.message()}",
                        async.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + async.raw().request().url() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + async.raw().request().url())
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code()} :: ${async.message()}",
                        async.raw().request().url().toString()
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            try {
                liver.value = Result.Loading(false, loaderMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $URL :: ${e.message} :: $e")
                if (e !is CancellationException) {
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                liver.value = Result.Error(message, URL)
                            }
                        }
                        is SocketTimeoutException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        is UnknownHostException -> {
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liver.value =
                                    Result.Error(
                                        "Oops! Looks like something went wrong. Please try again.",
                                        URL
                                    )
                            } else {
                                liver.value =
                                    Result.NetworkException("Internet Connection Error", URL)
                            }
                        }
                        is IOException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        else -> {
                            liver.value =
                                Result.Error("Oops! Looks like something went wrong. Please try again.", URL)
                        }
                    }
                }
            } catch (ne: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + ne.message
                )
            }
            return null
        }
        return async
    }

    /**
     * Fetches the home page with the given query values, which are passed through unchanged.
     * Errors are reported through liver, and the call returns null on failure.
     */
    suspend fun homePage(
        liver: MutableLiveData<Result>,
        output: String,
        device_width: String,
        sku_codes: String,
        status: String,
        ownerId: String,
        app_version: String,
        app_source: String,
        showLoader: Boolean
    ): Response<HomeResponse>? {
        loaderMessage = loadingMessage
        val async: Response<HomeResponse>
        val URL = "https://contentapi.streaming.example/index/pages/homepage"
        val request = ""
        try {
            // The loader is shown only when requested, but it is cleared after every reply
            // regardless.
            if (showLoader) {
                liver.value = Result.Loading(true, loaderMessage)
            }
            async = withContext(Dispatchers.IO) {
                apiService.homePage(
                    output, device_width, sku_codes,
                    status, ownerId, app_version, app_source
                )
            }

            liver.value = Result.Loading(false, loaderMessage)
            if (async.isSuccessful) {
                if (request !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request().url() + ", Headers: " + async.raw().request().headers().names()
                    )
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + async.raw().request().url() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        tag,
                        "callName: " + async.raw().request().url()
                    )
                }
                if (async.body() == null) {
                    liver.value = Result.Error(
                        "${async.code().toString()} :: ${async.message()}",
                        async.raw().request().url().toString()
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            try {
                liver.value = Result.Loading(false, loaderMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $URL :: ${e.message} :: $e")
                if (e !is CancellationException) {
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                liver.value = Result.Error(message, URL)
                            }
                        }
                        is SocketTimeoutException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        is UnknownHostException -> {
                            if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                                liver.value = Result.Error("Oops! Looks like something went wrong. Please try again.", URL)
                            } else {
                                liver.value = Result.NetworkException("Internet Connection Error", URL)
                            }
                        }
                        is IOException -> {
                            liver.value = Result.NetworkException("Internet Connection Error", URL)
                        }
                        else -> {
                            liver.value = Result.Error("Oops! Looks like something went wrong. Please try again.", URL)
                        }
                    }
                }
            } catch (ne: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + ne.message
                )
            }
            return null
        }
        return async
    }
}
