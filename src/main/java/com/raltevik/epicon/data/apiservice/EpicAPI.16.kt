package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.childPin.ChangeChildPinInputData
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.qwikcilver.QwikBalanceAndRedeemInputData
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter.Companion.log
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
 * Each call posts Loading(true), runs the request on the IO dispatcher, then posts Loading(false)
 * and, on failure, one Error or NetworkException to liveData. LiveData.setValue must run on the
 * main thread, so callers must invoke these suspend functions from a main-thread coroutine.
 */
class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

    /**
     * Returns the response only when it has a body, whatever the HTTP status. A null return means
     * the outcome has already been posted to liveData, or that the call was cancelled.
     */
    suspend fun cancelSubscription(liveData: MutableLiveData<Result>): Response<BaseResponse>? {
        // This url is used only in exception logs and results; paths that have a response report
        // the URL taken from the actual request instead.
        val url = "https://api.example/subscriptions/cancelSubscription"
        // Because this is a String, successful calls log URL and headers, and failed calls log
        // only the URL.
        val request: Any = ""
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            // Only the network call leaves the caller's thread; the liveData writes around it stay
            // on the caller's dispatcher.
            val response = withContext(Dispatchers.IO) { apiService.cancelSubscription() }
            // Loading(false) is posted before the status check, so every path that gets a response
            // stops the spinner.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // String requests are logged with their headers; other request bodies only on failure
                if (request !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                }
                // A success status with no body, such as 204, is still reported as an Error in the
                // form "code :: message", and null is returned.
                if(response.body() == null){
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                        log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(
                                    request
                                )
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(getTag(), "callName: ${response.raw().request.url}")
                }
                // An error body is read separately by Retrofit, so body() is normally null here
                // and the failure is posted as "code :: message".
                if(response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                // The exception may come from the request before Loading(false) was posted, so
                // loading is cleared again here.
                liveData.value = Result.Loading(false, getLoadingMessage())
                log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                // SocketTimeoutException and UnknownHostException are subclasses of IOException,
                // so their branches must stay above the IOException branch or they would never
                // match.
                when (e) {
                    is HttpException -> {
                        // If this chain yields null, no Error is posted and observers see only
                        // Loading(false).
                        e.response()?.message().notNull()?.let { liveData.value = Result.Error(it, url) }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        // An unresolved host is shown as a generic error while the device reports
                        // connectivity, and as a connection error only when it is offline.
                        liveData .value = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            }catch (e1: Exception){
                log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
            }
        }
        return null
    }

    /**
     * This call follows the same Loading, Error and null-return contract as cancelSubscription,
     * for the gift card redeem request.
     */
    suspend fun qwikRedeem(liveData: MutableLiveData<Result>, request: QwikBalanceAndRedeemInputData): Response<GetSetOrderData>?{
        val url = "https://api.example/giftcard/redeem"
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { apiService.qwikRedeem(request) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // String requests are logged with their headers; other request bodies only on failure
                if ((request as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                }
                if(response.body() == null){
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            } else {
                // HTML escaping is disabled so characters such as '<' or '=' appear literally in
                // the logged request JSON.
                if ((request as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                        log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(request)
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(getTag(), "callName: ${response.raw().request.url}")
                }
                if(response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when (e) {
                    is HttpException -> {
                        e.response()?.message().notNull()?.let { liveData.value = Result.Error(it, url) }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            }catch (e1: Exception){
                log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
            }
        }
        return null
    }

    /**
     * This call follows the same Loading, Error and null-return contract as cancelSubscription,
     * for the child PIN change request.
     */
    suspend fun changeChildPin(liveData: MutableLiveData<Result>, request: ChangeChildPinInputData): Response<BaseResponse>?{
        val url = "https://api.example/users/changeChildPin"
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response = withContext(Dispatchers.IO) { apiService.changeChildPin(request) }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                // String requests are logged with their headers; other request bodies only on failure
                if ((request as Any) !is String) {
                    try {
                        GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(
                        getTag(),
                        "callName: ${response.raw().request.url}, Headers: ${response.raw().request.headers}"
                    )
                }
                if(response.body() == null){
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            } else {
                // The PIN request object is serialized into the log whenever this call fails.
                if ((request as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping()
                            .setPrettyPrinting().create()
                        log(
                            getTag(),
                            "callName: ${response.raw().request.url}, Request: ${
                                gson.toJson(request)
                            }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    log(getTag(), "callName: ${response.raw().request.url}")
                }
                if(response.body() == null) {
                    liveData.value = Result.Error("${response.code()} :: ${response.message()}", response.raw().request.url.toString())
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                log("BaseRemoteRepository", "safeApiCall1: catch - $url :: ${e.message} :: $e")
                when (e) {
                    is HttpException -> {
                        e.response()?.message().notNull()?.let { liveData.value = Result.Error(it, url) }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is UnknownHostException -> {
                        liveData.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                        } else {
                            Result.NetworkException("Internet Connection Error", url)
                        }
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", url)
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", url)
                    }
                }
            }catch (e1: Exception){
                log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
            }
        }
        return null
    }
}
