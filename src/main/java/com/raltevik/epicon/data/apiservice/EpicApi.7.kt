package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.getPin.GetPINResponse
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

// Network calls for the PIN lookup, child PIN verification and podcast details, each reporting
// its loading state and errors through the given LiveData.
class EpicApi(private val context: Context) : BaseRemoteDataSource() {


    private var authToken: String
    /**
     * Returns the response only when it carries a body. Every failure returns null after posting
     * an Error or NetworkException to liveData, except cancellation.
     */
    suspend fun getPin(liveData: MutableLiveData<Result>): Response<GetPINResponse>? {
        var sendParams: Any? = ""
        val setLoadingMessageFlag = true
        var url = "https://api.example/users/getPin"
        // setLoadingMessageFlag is a constant true, so setLoadingMessage always runs before the
        // request.
        if (setLoadingMessageFlag)
            setLoadingMessage(authToken)
        try {
            // MutableLiveData.value may only be set on the main thread. withContext moves just the
            // network call to IO and then returns to the caller's context, so callers must invoke
            // this from the main thread.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { ApiClient.userApiService.getPIN() }
            // This is posted before the status is checked, so observers see loading end before any
            // Error for the same call.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // sendParams is the empty string here, so this branch is never taken. Successful
                // calls log the URL and headers instead.
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response?.raw()?.request()?.url() + ", Headers: " + response?.raw()?.request()?.headers()
                    )
                }
                // A successful status with no body, such as 204, is reported as an error like "204
                // :: No Content" and yields null.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }
            else {
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response?.raw()?.request()?.url() + ", Request: " + gson.toJson(sendParams)
                        )
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + response?.raw()?.request()?.url())
                }
                // Retrofit gives a null body for every non-2xx response, so this branch always
                // posts an error such as "404 :: Not Found" and returns null.
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }

            // Reaching this line means the body is non-null, and for 2xx responses that only holds
            // when the status was successful.
            return response
        } catch (exp1: Exception) {
            // Posting to the LiveData can itself throw, for example when this runs off the main
            // thread. This inner try keeps such a failure from escaping and only logs it.
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exp1.message + " :: " + exp1
                )
                // This is the same type as coroutine cancellation. A cancelled call posts no error
                // and returns null instead of rethrowing, after Loading(false) has already been
                // posted.
                if (exp1 is CancellationException) {
                    //ignore
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so their branches must stay above the IOException branch or they
                    // would never be reached.
                    when (exp1) {
                        is HttpException -> {
                            // If notNull yields null for the message, no Result is posted for this
                            // HTTP failure and the observer only sees Loading(false).
                            notNull(exp1.response()?.message())?.let {
                                liveData.value = Result.Error(it, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is UnknownHostException -> {
                            // A DNS failure while the device reports connectivity is shown as a
                            // generic error. Without connectivity it is shown as a network error.
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                ) else Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        else -> {
                            liveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                        }
                    }
                }
            } catch (exp2: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + exp2.message
                )
            }
        }
        return null
    }
    /**
     * Same contract as getPin: a non-null result always has a body, and failures are reported
     * through liveData and return null.
     */
    suspend fun verifyChildPin(liveData: MutableLiveData<Result>,inputData:SetChildPinInputData): Response<BaseResponse>? {
        // Kept as Any? so the String checks below decide the logging path. A non-String value
        // makes failed calls log the request body.
        var sendParams: Any? = inputData
        val setLoadingMessageFlag = true
        var url = "https://api.example/users/verifyChildPin"
        if (setLoadingMessageFlag)
            setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { ApiClient.userApiService.verifyChildPin(inputData) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // sendParams holds inputData, which is not a String, so this branch runs.
                // Successful calls therefore log nothing.
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response?.raw()?.request()?.url() + ", Headers: " + response?.raw()?.request()?.headers()
                    )
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }

            else {
                // Failed calls log the request body as pretty-printed JSON. HTML escaping is
                // disabled so characters such as < and = appear as written.
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response?.raw()?.request()?.url() + ", Request: " + gson.toJson(sendParams)
                        )
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + response?.raw()?.request()?.url())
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
        } catch (exp1: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exp1.message + " :: " + exp1
                )
                if (exp1 is CancellationException) {
                    //ignore
                } else {
                    when (exp1) {
                        is HttpException -> {
                            notNull(exp1.response()?.message())?.let {
                                liveData.value = Result.Error(it, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                ) else Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        else -> {
                            liveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                        }
                    }
                }
            } catch (exp2: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + exp2.message
                )
            }
        }
        return null

    }
    /**
     * Unlike the other calls, this one never posts Loading(true) or Loading(false) around a normal
     * call. Loading(false) is posted only from the catch block.
     */
    suspend fun getPodcastDetails(liveData: MutableLiveData<Result>,categoryType:String,categoryId:String,contentType:String): Response<ContentDetailResponse>? {
        var sendParams: Any? = ""
        val setLoadingMessageFlag = true
        // url is categoryType, not the request URL. Errors raised by exceptions carry
        // categoryType, while null-body errors carry the real request URL.
        val url=categoryType
        if (setLoadingMessageFlag)
            setLoadingMessage(authToken)
        try {
            // This uses podcastApiService rather than userApiService, with the three arguments
            // passed through in the same order.
            val response = withContext(Dispatchers.IO) { ApiClient.podcastApiService.getPodcastDetails(categoryType,categoryId,contentType) }
            if (response.isSuccessful) {
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(
                        getTag(),
                        "callName: " + response?.raw()?.request()?.url() + ", Headers: " + response?.raw()?.request()?.headers()
                    )
                }
                if (response.body() == null) {
                    liveData.value = Result.Error(
                        response.code().toString() + " :: " + response.message(),
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }

            else {
                if (sendParams !is String) {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            getTag(),
                            "callName: " + response?.raw()?.request()?.url() + ", Request: " + gson.toJson(sendParams)
                        )
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                } else {
                    LogWriter.log(getTag(), "callName: " + response?.raw()?.request()?.url())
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
        } catch (exp1: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + url + " :: " + exp1.message + " :: " + exp1
                )
                // Cancellation is treated as in the other calls: the Loading(false) above is still
                // posted, but no error follows.
                if (exp1 is CancellationException) {
                    //ignore
                } else {
                    when (exp1) {
                        is HttpException -> {
                            notNull(exp1.response()?.message())?.let {
                                liveData.value = Result.Error(it, url)
                            }
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is UnknownHostException -> {
                            liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    url
                                ) else Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException(
                                "Internet Connection Error",
                                url
                            )
                        }
                        else -> {
                            liveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                url
                            )
                        }
                    }
                }
            } catch (exp2: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch " + exp2.message
                )
            }
        }
        return null

    }

}
