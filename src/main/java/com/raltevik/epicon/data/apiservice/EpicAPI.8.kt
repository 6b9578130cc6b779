package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.activateTv.VerifyCodeInputData
import com.raltevik.epicon.model.deleteAccount.VerifyDeleteAccountOTPInputData
import com.raltevik.epicon.model.profile.ProfileIconsResponse
import com.raltevik.epicon.model.register.RegisterResponse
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

// Suspend calls to the user endpoints that report their loading, success and
// error states through a MutableLiveData and return null on failure.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    private var authToken: String = ""

    /**
     * Returns the Response only when its body is non-null, so a non-null result always has a body.
     * Every other outcome posts a Result to liveData and returns null.
     */
    suspend fun getProfilePicAvatars(liveData: MutableLiveData<Result>): Response<ProfileIconsResponse>? {
        // The request body is empty for this call; it is only used for logging.
        val callName = ""
        val url = "https://api.example/users/profileIcons"
        setLoadingMessage(authToken)
        return try {
            // LiveData.setValue throws when it is not called on the main thread, so this function
            // must run on the main dispatcher. Only the request itself is moved to Dispatchers.IO.
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response =
                withContext(Dispatchers.IO) {
                    api.getProfileIcons()
                }
            // Loading is cleared before the success check so the indicator stops for both success
            // and HTTP errors. The exception path clears it again separately.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}"
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // A 2xx with no body is still reported as an error, for example "204 :: No
                // Content", using the URL of the request actually sent.
                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request().url().toString())
                    null
                } else {
                    response
                }
            } else {
                if (callName is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request().url()}"
                    )
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request().url()}, Request: ${
                                gson.toJson(
                                    callName
                                )
                            }"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit leaves body() null for non-2xx responses and keeps the payload in
                // errorBody(). This branch therefore posts an error such as "404 :: Not Found".
                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request().url().toString())
                    null
                } else {
                    response
                }
            }
        } catch (e: Exception) {
            // Posting to liveData can itself throw, for example off the main thread. This inner
            // try keeps such a failure to a log line and a null return.
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall${1}: catch - $url :: ${e.message} :: $e"
                )
                // Order matters here. SocketTimeoutException and UnknownHostException are both
                // IOException subclasses, so they must come before the IOException branch or they
                // would never be matched.
                when (e) {
                    is CancellationException -> {
                        null
                    }
                    is HttpException -> {
                        // An error is posted only when msg is non-null. Otherwise the observer
                        // sees only Loading(false).
                        val msg = e.response()?.message().notNull()
                        if (msg != null) {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error",url)
                        null
                    }
                    is UnknownHostException -> {
                        // A failed host lookup while the device reports a network is treated as a
                        // generic failure. Only a lookup with no network counts as a connection
                        // error.
                        val msg = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            "Oops! Looks like something went wrong. Please try again."
                        } else {
                            "Internet Connection Error"
                        }
                        // The Result type is chosen by comparing against the exact text above.
                        // Changing one string without the other turns the offline case into a
                        // plain Error.
                        if (msg == "Internet Connection Error") {
                            liveData.value = Result.NetworkException(msg,url)
                        } else {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is IOException -> {
                        // Any other I/O failure, such as a reset connection, is reported as a
                        // network problem rather than a generic error.
                        val msg = "Internet Connection Error"
                        liveData.value = Result.NetworkException(msg,url)
                        null
                    }
                    else -> {
                        liveData.value = Result.Error(
                            errorMessage = "Oops! Looks like something went wrong. Please try again.",url)
                        null
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall${2}: catch ${e.message}")
                null
            }
        }
    }

    /**
     * Same contract as getProfilePicAvatars: a non-null result always has a body, and every
     * failure is posted to liveData as a Result and returns null.
     */
    suspend fun verifyCode(liveData: MutableLiveData<Result>, inputData: VerifyCodeInputData): Response<RegisterResponse>? {
        val url = "https://api.example/users/verifyCode"
        setLoadingMessage(authToken)
        return try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response =
                withContext(Dispatchers.IO) {
                    api.verifyCode(inputData)
                }
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}"
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request().url().toString())
                    null
                } else {
                    response
                }
            } else {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request().url()}"
                    )
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request().url()}, Request: ${
                                gson.toJson(
                                    inputData
                                )
                            }"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request().url().toString())
                    null
                } else {
                    response
                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall${1}: catch - $url :: ${e.message} :: $e"
                )
                when (e) {
                    is CancellationException -> {
                        null
                    }
                    is HttpException -> {
                        // An error is posted only when msg is non-null. Otherwise the observer
                        // sees only Loading(false).
                        val msg = e.response()?.message().notNull()
                        if (msg != null) {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error",url)
                        null
                    }
                    is UnknownHostException -> {
                        // A failed host lookup with an available network becomes a generic Error.
                        // Only a lookup with no network becomes a NetworkException.
                        val msg = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            "Oops! Looks like something went wrong. Please try again."
                        } else {
                            "Internet Connection Error"
                        }
                        // This comparison must match the offline text above exactly, or the result
                        // type changes.
                        if (msg == "Internet Connection Error") {
                            liveData.value = Result.NetworkException(msg,url)
                        } else {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is IOException -> {
                        val msg = "Internet Connection Error"
                        liveData.value = Result.NetworkException(msg,url)
                        null
                    }
                    else -> {
                        liveData.value = Result.Error(
                            errorMessage = "Oops! Looks like something went wrong. Please try again.",url)
                        null
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall${2}: catch ${e.message}")
                null
            }
        }
    }

    /**
     * Same contract as verifyCode: returns the Response only when its body is non-null, and posts
     * every failure to liveData.
     */
    suspend fun verifyDeleteAccountOTP(liveData: MutableLiveData<Result>, inputData: VerifyDeleteAccountOTPInputData): Response<BaseResponse>? {
        val url = "https://api.example/users/verifyDeleteAccountOTP"
        setLoadingMessage(authToken)
        return try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            val response =
                withContext(Dispatchers.IO) {
                    api.verifyDeleteAccountOTP(inputData)
                }
            // Cleared before inspecting the response so the loading state ends whether or not the
            // server accepted the input.
            liveData.value = Result.Loading(false, getLoadingMessage())
            if (response.isSuccessful) {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request().url()}, Headers: ${response.raw().request().headers()}"
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request().url().toString())
                    null
                } else {
                    response
                }
            } else {
                if ((inputData as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${response.raw().request().url()}"
                    )
                } else {
                    // On failure the input is written to the log as pretty-printed JSON next to
                    // the request URL.
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            tag,
                            "callName: ${response.raw().request().url()}, Request: ${
                                gson.toJson(
                                    inputData
                                )
                            }"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (response.body() == null) {
                    val errorMessage =
                        "${response.code().toString()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage,response.raw().request().url().toString())
                    null
                } else {
                    response
                }
            }
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall${1}: catch - $url :: ${e.message} :: $e"
                )
                // Same branch order as above: the IOException subclasses must stay ahead of the
                // IOException branch.
                when (e) {
                    is CancellationException -> {
                        null
                    }
                    is HttpException -> {
                        // An error is posted only when msg is non-null. Otherwise the observer
                        // sees only Loading(false).
                        val msg = e.response()?.message().notNull()
                        if (msg != null) {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error",url)
                        null
                    }
                    is UnknownHostException -> {
                        val msg = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            "Oops! Looks like something went wrong. Please try again."
                        } else {
                            "Internet Connection Error"
                        }
                        // This comparison must match the offline text above exactly, or the result
                        // type changes.
                        if (msg == "Internet Connection Error") {
                            liveData.value = Result.NetworkException(msg,url)
                        } else {
                            liveData.value = Result.Error(msg,url)
                        }
                        null
                    }
                    is IOException -> {
                        val msg = "Internet Connection Error"
                        liveData.value = Result.NetworkException(msg,url)
                        null
                    }
                    else -> {
                        liveData.value = Result.Error(
                            errorMessage = "Oops! Looks like something went wrong. Please try again.",url)
                        null
                    }
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall${2}: catch ${e.message}")
                null
            }
        }
    }
}
