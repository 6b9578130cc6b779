package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.home.RetroRewindInputData
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.plans.PurchaseHistoryResponse
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.Gson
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
 * Remote data source whose calls report progress and failures through a caller-supplied
 * MutableLiveData<Result> and return null on any failure, so callers test the return value instead
 * of catching.
 */
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    /**
     * Must be assigned before any call. It is read ahead of the try blocks, so an unset token
     * throws UninitializedPropertyAccessException straight to the caller instead of becoming a
     * Result.
     */
    private lateinit var authToken: String

    /**
     * Returns the Response only when its body is non-null; every other outcome returns null with
     * the reason posted to loadState. A successful call leaves loadState at Loading(false), and no
     * success Result is posted.
     */
    suspend fun getPurchaseHistory(
        loadState: MutableLiveData<Result>
    ): Response<PurchaseHistoryResponse>? {

        // Labels logs and Result values only; the request itself goes through getApiService().
        val apiCall = "https://userapi.example/users/purchases"
        val getPurchaseHistoryInputData = ""

        // The same token is also passed to the service call itself.
        applyAuthToken(authToken)

        // The outer catch guards failures raised while reporting the error state
        try {
            try {
                // LiveData.setValue must run on the main thread, so callers need to be on the main
                // dispatcher. Otherwise this throws, the inner catch's own setValue throws again,
                // and the outer catch swallows it.
                loadState.value = Result.Loading(true, loadingMessage)

                // Only the network call moves to Dispatchers.IO; execution is back on the caller's
                // context before loadState is touched again.
                val response = withContext(Dispatchers.IO) { getApiService().getPurchaseHistory(authToken) }

                loadState.value = Result.Loading(false, loadingMessage)

                if (response.isSuccessful) {
                    if (getPurchaseHistoryInputData !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url() + ", Headers: " + response.raw()
                                .request().headers()
                        )
                    }
                    // A 2xx reply with no body counts as a failure, so a 204 is reported here as
                    // "204 :: No Content".
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request().url().toString()
                        )
                        return null
                    }
                } else {
                    if (getPurchaseHistoryInputData !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                tag,
                                "callName: " + response.raw().request().url() + ", Request: " + gson.toJson(
                                    getPurchaseHistoryInputData
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url()
                        )
                    }
                    // Retrofit keeps non-2xx payloads in errorBody(), so body() is null here and
                    // the status is reported, e.g. "500 :: Internal Server Error".
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request().url().toString()
                        )
                        return null
                    }
                }
                return response
            } catch (e: Exception) {
                // Clears the loading flag even when the call threw, before any error state is
                // posted.
                loadState.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + apiCall + " :: " + e.message + " :: " + e
                )
                // Coroutine cancellation arrives as this type; it posts no error, and the method
                // returns null without rethrowing.
                if (e !is CancellationException) {
                    // Order matters: SocketTimeoutException and UnknownHostException both extend
                    // IOException, so they must stay above the IOException branch to get their own
                    // handling.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            // An HttpException without a usable message posts nothing, leaving
                            // loadState at Loading(false).
                            if (message != null) {
                                loadState.value = Result.Error(message, apiCall)
                            }
                        }
                        is SocketTimeoutException -> {
                            loadState.value = Result.NetworkError("Internet Connection Error", apiCall)
                        }
                        is UnknownHostException -> {
                            val appContext = MyApplication.getContext()
                            // A host lookup failure while a network is available is shown as a
                            // general error; with no network it becomes a NetworkError.
                            loadState.value = if (ConstantFunctions.isNetworkAvailable(appContext)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", apiCall)
                            } else {
                                Result.NetworkError("Internet Connection Error", apiCall)
                            }
                        }
                        is IOException -> {
                            loadState.value = Result.NetworkError("Internet Connection Error", apiCall)
                        }
                        else -> {
                            loadState.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                apiCall
                            )
                        }
                    }
                }
                return null
            }
        } catch (e: Exception) {
            // Reached when reporting the failure itself throws, for example setValue called off
            // the main thread. The error is only logged, and null is returned.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return null
    }

    /**
     * Same contract as getPurchaseHistory. otpInputData is passed to the service and, on a non-2xx
     * response, logged as JSON.
     */
    suspend fun verifyForgotPasswordOTP(
        loadState: MutableLiveData<Result>,
        otpInputData: OtpInputData
    ): Response<BaseResponse>? {

        val apiCall = "https://userapi.example/users/verifyForgotPassOTP"
        val getVerifyForgotPasswordOtpInputData: Any = otpInputData

        applyAuthToken(authToken)

        // The outer catch guards failures raised while reporting the error state
        try {
            try {
                loadState.value = Result.Loading(true, loadingMessage)

                // The blocking call runs on Dispatchers.IO; the loadState updates around it stay
                // on the caller's context.
                val response = withContext(Dispatchers.IO) { getApiService().verifyForgotPasswordOtp(authToken, otpInputData) }

                loadState.value = Result.Loading(false, loadingMessage)

                if (response.isSuccessful) {
                    if (getVerifyForgotPasswordOtpInputData !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url() + ", Headers: " + response.raw()
                                .request().headers()
                        )
                    }
                    // A 2xx reply without a body is treated as a failure and reported with its
                    // status code and message.
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request().url().toString()
                        )
                        return null
                    }
                } else {
                    if (getVerifyForgotPasswordOtpInputData !is String) {
                        try {
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                tag,
                                "callName: " + response.raw().request().url() + ", Request: " + gson.toJson(
                                    getVerifyForgotPasswordOtpInputData
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url()
                        )
                    }
                    // Retrofit leaves body() null for non-2xx replies, so the status is reported
                    // and null returned.
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request().url().toString()
                        )
                        return null
                    }
                }
                return response
            } catch (e: Exception) {
                // Clears the loading flag before the exception is classified.
                loadState.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + apiCall + " :: " + e.message + " :: " + e
                )
                if (e !is CancellationException) {
                    // SocketTimeoutException and UnknownHostException must stay above the
                    // IOException branch because both are subclasses of it.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                loadState.value = Result.Error(message, apiCall)
                            }
                        }
                        is SocketTimeoutException -> {
                            loadState.value = Result.NetworkError("Internet Connection Error", apiCall)
                        }
                        is UnknownHostException -> {
                            val appContext = MyApplication.getContext()
                            loadState.value = if (ConstantFunctions.isNetworkAvailable(appContext)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", apiCall)
                            } else {
                                Result.NetworkError("Internet Connection Error", apiCall)
                            }
                        }
                        is IOException -> {
                            loadState.value = Result.NetworkError("Internet Connection Error", apiCall)
                        }
                        else -> {
                            loadState.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                apiCall
                            )
                        }
                    }
                }
                return null
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return null
    }

    /**
     * Same contract as getPurchaseHistory. retroRewindInputData is passed to the service and
     * logged as JSON on a non-2xx response.
     */
    suspend fun getRetroRewindContent(
        loadState: MutableLiveData<Result>,
        retroRewindInputData: RetroRewindInputData,
        isApiAuthorization: Boolean
    ): Response<MidPageResponse>? {

        val apiCall = "https://contentapi.example/index/pages/retroContent"
        val getRetroRewindContentInputData: Any = retroRewindInputData

        applyAuthToken(authToken)

        // The outer catch guards failures raised while reporting the error state
        try {
            try {
                loadState.value = Result.Loading(true, loadingMessage)

                val response = withContext(Dispatchers.IO) { getApiService().getRetroRewindContent(authToken, retroRewindInputData) }

                loadState.value = Result.Loading(false, loadingMessage)

                if (response.isSuccessful) {
                    if (getRetroRewindContentInputData !is String) {
                        try {
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url() + ", Headers: " + response.raw()
                                .request().headers()
                        )
                    }
                    // A 2xx reply without a body is treated as a failure and reported with its
                    // status code and message.
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request().url().toString()
                        )
                        return null
                    }
                } else {
                    if (getRetroRewindContentInputData !is String) {
                        try {
                            // HTML escaping is disabled so the logged request JSON shows
                            // characters like < and = literally.
                            val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                            LogWriter.log(
                                tag,
                                "callName: " + response.raw().request().url() + ", Request: " + gson.toJson(
                                    getRetroRewindContentInputData
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url()
                        )
                    }
                    if (response.body() == null) {
                        loadState.value = Result.Error(
                            (response.code()
                                .toString() + " :: " + response.message()).toString(),
                            response.raw().request().url().toString()
                        )
                        return null
                    }
                }
                return response
            } catch (e: Exception) {
                loadState.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + apiCall + " :: " + e.message + " :: " + e
                )
                // Cancellation posts no error state and still returns null.
                if (e !is CancellationException) {
                    // The two IOException subclasses must be matched before the general
                    // IOException branch.
                    when (e) {
                        is HttpException -> {
                            val message = e.response()?.message().notNull()
                            if (message != null) {
                                loadState.value = Result.Error(message, apiCall)
                            }
                        }
                        is SocketTimeoutException -> {
                            loadState.value = Result.NetworkError("Internet Connection Error", apiCall)
                        }
                        is UnknownHostException -> {
                            val appContext = MyApplication.getContext()
                            loadState.value = if (ConstantFunctions.isNetworkAvailable(appContext)) {
                                Result.Error("Oops! Looks like something went wrong. Please try again.", apiCall)
                            } else {
                                Result.NetworkError("Internet Connection Error", apiCall)
                            }
                        }
                        is IOException -> {
                            loadState.value = Result.NetworkError("Internet Connection Error", apiCall)
                        }
                        else -> {
                            loadState.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                apiCall
                            )
                        }
                    }
                }
                return null
            }
        } catch (e: Exception) {
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
        }
        return null
    }

}
