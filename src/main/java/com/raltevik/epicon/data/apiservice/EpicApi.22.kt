package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.distro_search.DistroSearchContent
import com.raltevik.epicon.model.distro_search.DistroSearchInputData
import com.raltevik.epicon.model.profile.DeleteProfileInputData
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

// Remote API calls that report loading and errors through LiveData and return the response,
// or null when the call fails.
class EpicApi(private val context: Context) : BaseRemoteDataSource() {

    /**
     * Must be assigned before any call here. Each method reads it outside its try block, so an
     * unassigned token throws to the caller and is never posted to the LiveData.
     */
    private lateinit var authToken: String


    suspend fun deleteProfile(
        liveData: MutableLiveData<Result>,
        deleteProfileInputData: DeleteProfileInputData,
    ): Response<BaseResponse>? {

        val callName = "https://userapiprod-njsapi.example/users/deleteProfile"
        // This runs before the try, so a failure here skips the error mapping in the catch below.
        setLoadingMessage(authToken)

        try {
            // LiveData.value may only be set on the main thread. The caller must run on the main
            // dispatcher, and only the request itself moves to Dispatchers.IO.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response: Response<BaseResponse> =
                withContext(Dispatchers.IO) { DeleteProfileCall(this@EpicApi, deleteProfileInputData)() }
            // Loading is cleared only when the request returns. If it throws, the catch block
            // clears it instead.
            liveData.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                // Only String inputs take the header-logging branch. Any other input is logged as
                // JSON only when the response is not successful.
                if ((deleteProfileInputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url() +
                                ", Headers: " + response.raw().request().headers()
                    )
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A 2xx reply can still have a null body. For example, Retrofit gives a null body
                // for 204. That case posts "code :: message", such as "204 :: No Content", and
                // falls through to return null.
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                }
            } else {
                // Failed replies log the request JSON rather than the headers, so the input that
                // caused the error is recorded.
                if ((deleteProfileInputData as Any) is String) {
                    LogWriter.log(tag, "callName: " + response.raw().request().url())
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag, "callName: " + response.raw().request().url() +
                                    ", Request: " + gson.toJson(deleteProfileInputData)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // For non-2xx replies Retrofit keeps the payload in errorBody(), so this check
                // normally leads to the Result.Error below, e.g. "500 :: Internal Server Error".
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                }
            }
        } catch (e: Exception) {
            // This inner try keeps the error mapping from throwing out of the method. A failure
            // while posting or logging is only logged, and null is still returned.
            try {
                // The exception may have skipped the normal Loading(false) write, so it is
                // repeated here to stop the indicator from staying on.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: $e"
                )
                // Coroutine cancellation uses this same exception type on the JVM. It is caught
                // and not rethrown, so a cancelled call posts no error and returns null.
                if (e is CancellationException) {
                } else if (e is HttpException) {
                    val err = e.response()?.message().notNull()
                    if (err != null) {
                        liveData.value = Result.Error(err, callName)
                    }
                } else if (e is SocketTimeoutException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else if (e is UnknownHostException) {
                    // An unresolved host while the device reports a connection is shown as a
                    // generic error. An unresolved host with no connection is shown as a network
                    // error.
                    liveData.value =
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                } else if (e is IOException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }
        // Every failure path ends here. Callers get null and read the reason from the LiveData.
        return null
    }

    suspend fun sendDistroAnalytics(
        liveData: MutableLiveData<Result>,
        corid: String,
        epiid: String,
        epibid: String,
        epititle: String,
        bl: String,
        cid: String,
        catname: String,
        contenttype: String,
        restartb: String,
        yt: String
    ): Response<ResponseBody>? {
        val callName = "https://i.jsrdn.com/i/1.gif"
        // Unlike deleteProfile, no Loading(true) is posted before this request, but the catch
        // block below still posts Loading(false).
        setLoadingMessage(authToken)
        try {
            // Only some of the parameters are forwarded to the call. A parameter that is added
            // here has no effect until it is also passed to SendDistroAnalyticsCall.
            val response: Response<ResponseBody> =
                withContext(Dispatchers.IO) { SendDistroAnalyticsCall(this@EpicApi, corid, epiid, epibid,epititle,bl,catname,contenttype,restartb)() }

            if (response.isSuccessful) {
                // callName is a String, so this branch is the one taken: success logs the URL and
                // headers, and failure logs only the URL.
                if (callName is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url() +
                                ", Headers: " + response.raw().request().headers()
                    )
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                }
            } else {
                if (callName is String) {
                    LogWriter.log(tag, "callName: " + response.raw().request().url())
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag, "callName: " + response.raw().request().url() +
                                    ", Request: " + gson.toJson("")
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                }
            }
        } catch (e: Exception) {
            try {
                // Posts Loading(false) even though this method posted no Loading(true), so
                // observers may see a stop without a matching start.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: $e"
                )
                // Cancellation is caught without rethrowing, so the method returns null and posts
                // nothing besides the loading reset.
                if (e is CancellationException) {
                } else if (e is HttpException) {
                    val err = e.response()?.message().notNull()
                    if (err != null) {
                        liveData.value = Result.Error(err, callName)
                    }
                } else if (e is SocketTimeoutException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else if (e is UnknownHostException) {
                    liveData.value =
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                } else if (e is IOException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }
        return null
    }


        suspend fun distroSearch(
        liveData: MutableLiveData<Result>,
        keyword: DistroSearchInputData,
        volume: Boolean
    ): Response<DistroSearchContent>? {

        val callName = "https://contentapiprod-njsapi.example/index/pages/distrotv/search"
        // The token is read before the try, so an unassigned token throws to the caller instead of
        // being reported through liveData.
        setLoadingMessage(authToken)

        try {

            // The request runs on Dispatchers.IO and resumes on the caller's dispatcher, which
            // must be main for the LiveData writes that follow.
            val response: Response<DistroSearchContent> =
                withContext(Dispatchers.IO) { DistroSearchCall(this@EpicApi, keyword)() }

            if (response.isSuccessful) {
                if ((keyword as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url() +
                                ", Headers: " + response.raw().request().headers()
                    )
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                }
            } else {
                // A failed search logs the keyword object as JSON, so the query that failed
                // appears next to the URL.
                if ((keyword as Any) is String) {
                    LogWriter.log(tag, "callName: " + response.raw().request().url())
                } else {
                    try {
                        val gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag, "callName: " + response.raw().request().url() +
                                    ", Request: " + gson.toJson(keyword)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A non-2xx reply reaches the Result.Error branch whenever Retrofit leaves body()
                // null, and then the method returns null.
                if (response.body() != null) {
                    return response
                } else {
                    liveData.value =   Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: " + e.message + " :: $e"
                )
                // A cancelled search posts no error and returns null after the loading reset.
                if (e is CancellationException) {
                } else if (e is HttpException) {
                    val err = e.response()?.message().notNull()
                    if (err != null) {
                        liveData.value = Result.Error(err, callName)
                    }
                } else if (e is SocketTimeoutException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else if (e is UnknownHostException) {
                    liveData.value =
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                } else if (e is IOException) {
                    liveData.value =
                        Result.NetworkException("Internet Connection Error", callName)
                } else {
                    liveData.value = Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                        callName
                    )
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ex.message)
            }
        }
        // A null return always means an error or cancellation has already been handled above.
        return null
    }

}
