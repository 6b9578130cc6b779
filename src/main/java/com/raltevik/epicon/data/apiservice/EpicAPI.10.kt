package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.rewards.RewardsInfoResponse
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {
    private lateinit var clientApi: ClientApi
    private var authToken: String? = null

    /**
     * Posts Loading(true), runs the call on Dispatchers.IO, then posts Loading(false). Returns the
     * Response only when body() is non-null; every other outcome returns null, usually after a
     * Result.Error or Result.NetworkException has been posted. LiveData.setValue must run on the
     * main thread, so call this from a main-thread coroutine.
     */
    suspend fun verifyOTP(liveData: MutableLiveData<Result?>, input: OtpInputData?): Response<RegisterResponse>? {
        setAuthToken(authToken)
        // callName labels the log lines and the errors posted from the catch block; errors posted
        // from a response carry the real request URL from raw() instead.
        val callName = "https://api.example/users/verifyOTP"
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            // withContext resumes on the caller's dispatcher after the IO work, so the setValue
            // calls that follow stay on the caller's thread.
            val res = withContext(Dispatchers.IO) {
                clientApi.verifyOTP(input)
            }
            liveData.value = Result.Loading(false, loadingMessage)
            if (res.isSuccessful) {
                if ((input as Any?) is String) {
                    LogWriter.log(
                        tag, "callName: " + res.raw()?.request?.url
                                + ", Headers: " + res.raw()?.request?.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A 2xx with no body, e.g. a 204, is posted as "204 :: No Content" with the
                // request URL instead of being returned.
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            } else {
                if ((input as Any?) is String) {
                    LogWriter.log(tag, "callName: " + res.raw()?.request?.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag, "callName: " + res.raw()?.request?.url
                                    + ", Request: " + gson.toJson(input)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Retrofit leaves body() null for non-2xx responses, so this posts the status code
                // and reason, e.g. "401 :: Unauthorized".
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            }
            // Reached only when body() is non-null.
            return res
        } catch (e: Exception) {
            // Anything thrown while reporting, such as setValue called off the main thread, is
            // logged and dropped, and the method still returns null.
            try {
                // Loading(false) is posted before the exception is classified so the progress
                // state clears for every failure, cancellation included.
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + callName + " :: " + e.message + " :: " + e
                )
                // This is java.util.concurrent.CancellationException, which is what coroutine
                // cancellation throws on the JVM, so a cancelled call lands here. It is not
                // rethrown: only Loading(false) is posted and the method returns null.
                if (e is CancellationException) {
                    // cancellation is not reported as an error
                } else {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so they must be tested before the IOException branch. Otherwise
                    // they would fall into the plain connection-error case and lose their own
                    // handling.
                    if (e is HttpException) {
                        val message = e.response()?.message().notNull()
                        // If notNull() yields null, nothing is posted and the method still returns
                        // null.
                        message?.let { Result.Error(it, callName) }?.let { liveData.setValue(it) }
                        return null
                    } else if (e is SocketTimeoutException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    } else if (e is UnknownHostException) {
                        // A failed host lookup while a network is available is reported as a
                        // generic error; with no network it becomes a connection error.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            liveData.setValue(
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    callName
                                )
                            )
                        } else {
                            liveData.setValue(
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                            )
                        }
                        return null
                    } else if (e is IOException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    }
                    // Any other exception type gets the generic message, after which the method
                    // returns null.
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (e1: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e1.message)
            }
        }
        return null
    }

    /**
     * Same return contract as verifyOTP, but no Loading(true) is posted, and Loading(false) is
     * posted only from the catch block.
     */
    suspend fun getRewardsInfo(liveData: MutableLiveData<Result?>): Response<RewardsInfoResponse>? {
        setAuthToken(authToken)
        val callName = "https://api.example/rewards/rewardsInfo"
        try {
            val res = withContext(Dispatchers.IO) {
                clientApi.getRewardsInfo()
            }
            if (res.isSuccessful) {
                if (callName is String) {
                    LogWriter.log(
                        tag, "callName: " + res.raw()?.request?.url
                                + ", Headers: " + res.raw()?.request?.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            } else {
                if (callName is String) {
                    LogWriter.log(tag, "callName: " + res.raw()?.request?.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag, "callName: " + res.raw()?.request?.url
                                    + ", Request: " + gson.toJson(callName)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            }
            return res
        } catch (e: Exception) {
            try {
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + callName + " :: " + e.message + " :: " + e
                )
                if (e is CancellationException) {
                    // cancellation is not reported as an error
                } else {
                    // The same subclass ordering applies: the timeout and unknown-host cases must
                    // stay ahead of IOException.
                    if (e is HttpException) {
                        val message = e.response()?.message().notNull()
                        message?.let { Result.Error(it, callName) }?.let { liveData.setValue(it) }
                        return null
                    } else if (e is SocketTimeoutException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    } else if (e is UnknownHostException) {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            liveData.setValue(
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    callName
                                )
                            )
                        } else {
                            liveData.setValue(
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                            )
                        }
                        return null
                    } else if (e is IOException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    }
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (e1: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e1.message)
            }
        }
        return null
    }

    /**
     * Same return contract as verifyOTP. Loading(true) is posted before the call, but on the
     * response path no Loading(false) follows; only the catch block clears it.
     */
    suspend fun verifyUpdateEmailMobile(liveData: MutableLiveData<Result?>, input: UpdateEmailMobileInputData?): Response<GetSetOrderData>? {
        setAuthToken(authToken)
        val callName = "https://api.example/users/contactDetailsOTPVerify"
        try {
            liveData.value = Result.Loading(true, loadingMessage)
            val res = withContext(Dispatchers.IO) {
                clientApi.verifyUpdateEmailMobile(input)
            }
            if (res.isSuccessful) {
                if ((input as Any?) is String) {
                    LogWriter.log(
                        tag, "callName: " + res.raw()?.request?.url
                                + ", Headers: " + res.raw()?.request?.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            } else {
                if ((input as Any?) is String) {
                    LogWriter.log(tag, "callName: " + res.raw()?.request?.url)
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag, "callName: " + res.raw()?.request?.url
                                    + ", Request: " + gson.toJson(input)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (res.body() == null) {
                    liveData.setValue(
                        Result.Error(
                            res.code().toString() + " :: " + res.message(),
                            res.raw()?.request?.url.toString()
                        )
                    )
                    return null
                }
            }
            return res
        } catch (e: Exception) {
            try {
                // This is the only place in this method that posts Loading(false).
                liveData.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - " + callName + " :: " + e.message + " :: " + e
                )
                if (e is CancellationException) {
                    // cancellation is not reported as an error
                } else {

                    // The same subclass ordering applies: the timeout and unknown-host cases must
                    // stay ahead of IOException.
                    if (e is HttpException) {
                        val message = e.response()?.message().notNull()
                        message?.let { Result.Error(it, callName) }?.let { liveData.setValue(it) }
                        return null
                    } else if (e is SocketTimeoutException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    } else if (e is UnknownHostException) {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            liveData.setValue(
                                Result.Error(
                                    "Oops! Looks like something went wrong. Please try again.",
                                    callName
                                )
                            )
                        } else {
                            liveData.setValue(
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                            )
                        }
                        return null
                    } else if (e is IOException) {
                        liveData.setValue(
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                        )
                        return null
                    }
                    liveData.setValue(
                        Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    )
                }
            } catch (e1: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e1.message)
            }
        }
        return null
    }
}
