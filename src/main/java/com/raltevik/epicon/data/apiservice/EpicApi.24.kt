package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.distrotv.DistroTvResponse
import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.download.DownloadsResponse
import com.raltevik.epicon.model.helpFeedback.QueriesResponse
import com.raltevik.epicon.model.helpFeedback.QueryInputData
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

// Suspending API calls that post their loading, success and error states to a LiveData.
class EpicApi(private val context: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

    /**
     * Returns the response only when it has a body. Every other outcome posts an Error or
     * NetworkException and returns null; cancellation posts neither. When showLoadingDialog is
     * false, no Loading(true) is posted, but Loading(false) still is.
     */
    suspend fun fetchDistroTv(
        liveData: MutableLiveData<Result?>,
        slug: String,
        type: String,
        page: String,
        limit: String,
        showLoadingDialog: Boolean
    ): Response<DistroTvResponse>? {
        val url = "https://contentapi.example/index/pages/distrotv/page"

        // Every Loading state carries loadingMessage, so it is refreshed from authToken before the
        // first post.
        loadingMessage = authToken

        try {
            if (showLoadingDialog) {
                liveData.value = Result.Loading(true, loadingMessage)
            }

            // Only the request runs on IO. Execution then resumes on the caller's dispatcher,
            // where LiveData.value is set, so callers need to be on the main thread.
            val response = withContext(Dispatchers.IO) {
                retrofitClient.distrotv(slug, type, page, limit)
            }
            // This is posted before any status check, so the loader is dismissed on success, on an
            // empty body and on an error status alike.
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                LogWriter.log(
                    tag, "callName: " + response.raw().request().url() + ", " +
                            "Headers: " + response.raw().request().headers()
                )

                // A successful call with no body, such as a 204, is reported as an error of the
                // form "204 :: No Content", followed by the request URL.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                LogWriter.log(
                    tag,
                    "callName: " + response.raw().request().url()
                )

                // Retrofit leaves body() null on non-2xx responses, so this branch normally posts
                // an error such as "404 :: Not Found" and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }

            return response
        } catch (exception: Exception) {
            try {
                // Dismisses the loader on the exception path too, including cancellation.
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exception.message + " :: " + exception
                )
                // Coroutine cancellation arrives as this exception type. It is left out so a
                // cancelled call never shows an error to the user.
                if (exception !is CancellationException) {

                    if (exception is HttpException) {
                        // An error is posted only when the response message passes notNull.
                        // Otherwise observers see only Loading(false).
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, url)
                        }
                    } else if (exception is SocketTimeoutException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else if (exception is UnknownHostException) {
                        // A failed host lookup while a network is available is reported as a
                        // general error rather than as a connectivity problem.
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.", url
                            )
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    } else if (exception is IOException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.", url
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Failures while posting or logging are swallowed, so the method still returns
                // null instead of throwing.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }

        return null
    }

    /**
     * Follows the same flow as fetchDistroTv, except that Loading(true) is always posted.
     */
    suspend fun sendQueries(
        liveData: MutableLiveData<Result?>,
        input: QueryInputData
    ): Response<QueriesResponse>? {
        val url = "https://contentapi.example/index/pages/queries"

        loadingMessage = authToken

        try {
            liveData.value = Result.Loading(true, loadingMessage)

            val response = withContext(Dispatchers.IO) {
                retrofitClient.sendQueries(input)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                LogWriter.log(
                    tag, "callName: " + response.raw().request().url() + ", " +
                            "Headers: " + response.raw().request().headers()
                )

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                LogWriter.log(
                    tag,
                    "callName: " + response.raw().request().url()
                )

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }

            return response
        } catch (exception: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exception.message + " :: " + exception
                )
                if (exception !is CancellationException) {

                    if (exception is HttpException) {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, url)
                        }
                    } else if (exception is SocketTimeoutException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else if (exception is UnknownHostException) {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.", url
                            )
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    } else if (exception is IOException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.", url
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }

        return null
    }

    /**
     * Follows the same flow as sendQueries. On a non-2xx status it also logs the request body as
     * JSON.
     */
    suspend fun download(
        liveData: MutableLiveData<Result?>,
        input: DownloadUrlInputData
    ): Response<DownloadsResponse>? {
        val url = "https://contentapi.example/index/pages/download"

        loadingMessage = authToken

        try {
            liveData.value = Result.Loading(true, loadingMessage)

            val response = withContext(Dispatchers.IO) {
                retrofitClient.download(input)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                // Logging failures are caught here so they cannot change the posted state or the
                // returned value.
                try {
                    // HTML escaping is disabled so characters such as < and & appear as-is in the
                    // logged request.
                    val gson: Gson =
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    LogWriter.log(
                        tag, "callName: " + response.raw().request()
                            .url() + ", " + "Request: " + gson.toJson(input)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }

            return response
        } catch (exception: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exception.message + " :: " + exception
                )
                if (exception !is CancellationException) {

                    if (exception is HttpException) {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, url)
                        }
                    } else if (exception is SocketTimeoutException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else if (exception is UnknownHostException) {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.", url
                            )
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    } else if (exception is IOException) {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    } else {
                        liveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.", url
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }

        return null
    }
}
