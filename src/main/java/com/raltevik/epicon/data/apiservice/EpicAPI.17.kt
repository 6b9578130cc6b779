package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.changePassword.ChangePasswordInputData
import com.raltevik.epicon.model.qwikcilver.BinVerifyInputData
import com.raltevik.epicon.model.rewards.RedeemOfferInputData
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

// Suspending API calls (qwikVerify, changePassword and redeemOffer) that post to the
// server and report loading, success and error states through a LiveData.
class EpicAPI(private val context2: Context) :
    BaseRemoteDataSource() {


    private var authToken: String? = null


    /**
     * Posts Loading(true), runs the request on Dispatchers.IO, then either returns the response or
     * posts an Error/NetworkException and returns null. Any caught exception also ends in null, so
     * a null return never says on its own which Result was posted.
     */
    suspend fun qwikVerify(
        result: MutableLiveData<Result>,
        inputData: BinVerifyInputData,

        ): Response<BaseResponse>? {

        setAuthToken(authToken)
        val callName = "https://userapi.example/giftcard/getbinverify"

        try {
            try {

                // LiveData.setValue must run on the main thread, so this must be called from a
                // main-thread coroutine. withContext resumes on the caller's dispatcher, so the
                // later setValue calls run there too.
                result.value = Result.Loading(true, getLoadingMessage)

                // This when has only an else branch, so every response, successful or not, goes
                // down the same path.
                when (val response = withContext(Dispatchers.IO) {

                    // This is the one-argument overload that takes only the input, not this
                    // method, so it does not recurse.
                    qwikVerify(inputData)

                }) {


                    else -> {
                        response.let {
                            // Loading(false) is posted as soon as any response arrives, before the
                            // status and body are checked.
                            result.value = Result.Loading(false, getLoadingMessage)

                            if (it.isSuccessful) {
                                // Only a String input logs the URL and headers. Other input types
                                // take the JSON branch.
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(),
                                        "callName: " + it.raw().request().url() + ", Headers: " + it.raw()
                                            .request().headers()
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // A successful status with an empty body is still reported as an
                                // error, e.g. "200 :: OK" with the request URL. The caller gets
                                // null, not the response.
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request().url().toString()
                                    )
                                    return null
                                }
                                // Only a successful status with a body reaches the caller as a
                                // response.
                                return it
                            } else {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request().url()
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()
                                        // The failure log holds the full request body as
                                        // pretty-printed JSON, with HTML characters not escaped.
                                        val json = gsonBuilder.toJson(inputData)

                                        LogWriter.log(
                                            getTag(), "callName: " + it.raw().request()
                                                .url() + ", Request: " + json
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // Log Error
                                if (it.body() == null) {
                                    // Message format is "<code> :: <message>", e.g. a 404 with
                                    // message "Not Found" gives "404 :: Not Found". The second
                                    // argument is the actual request URL, not callName.
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request().url().toString()
                                    )
                                    return null
                                }
                            }
                            // A failed status that still has a body is returned with no Error
                            // posted. The caller must check isSuccessful itself.
                            return it

                        }
                    }
                }
            } catch (e: Exception) {
                // Loading(false) is posted before the exception is classified, so the loader is
                // hidden even on cancellation.
                result.value = Result.Loading(false, getLoadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${e.message} :: $e"
                )
                // On the JVM the coroutine CancellationException is this same class, so a
                // cancelled call lands here. Nothing beyond Loading(false) is posted, and null is
                // returned.
                if (e is CancellationException) {
                    // Cancellation is not reported.
                } else{
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so they must be tested before the general IOException branch or
                    // they would get its message.
                    if (e is HttpException) {
                        // If this yields null, no Error is posted and the LiveData stays at
                        // Loading(false).
                        val message = notNull(e.response()?.message())
                        if (message != null) {
                            result.value = Result.Error(
                                message
                                , callName
                            )
                        }
                    } else if (e is SocketTimeoutException) {
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else if (e is UnknownHostException) {
                        // An unknown host while the device reports a network is treated as a
                        // server-side failure. With no network it is shown as a connection error.
                        result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again."
                                , callName
                            )
                        }
                        else{
                            Result.NetworkException(
                                "Internet Connection Error"
                                , callName
                            )
                        }

                    } else if (e is IOException){
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    }else {
                        result.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again."
                            , callName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // This catches failures thrown while handling the first exception, such as from
            // setValue or the connectivity check. It only logs, so the LiveData keeps whatever was
            // last posted.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }

        // Reached only after an exception was caught. Every response path returns earlier.
        return null
    }


    /**
     * Same flow and return rules as qwikVerify: null whenever an Error or exception was posted,
     * and the raw response when a failed status still has a body.
     */
    suspend fun changePassword(
        result: MutableLiveData<Result>,
        inputData: ChangePasswordInputData,

        ): Response<BaseResponse>? {
        setAuthToken(authToken)
        val callName = "https://userapi.example/users/changePassword"
        try {
            try {
                // As in qwikVerify, this must run on the main thread because setValue is used.
                result.value = Result.Loading(true, getLoadingMessage)

                when (val response = withContext(Dispatchers.IO) {
                    // This resolves to the one-argument overload, so it does not recurse.
                    changePassword(inputData)
                }) {


                    else -> {
                        response.let {
                            result.value = Result.Loading(false, getLoadingMessage)

                            if (it.isSuccessful) {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(),
                                        "callName: " + it.raw().request().url() + ", Headers: " + it.raw()
                                            .request().headers()
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // A successful status with a null body is turned into an Error
                                // like "200 :: OK", and null is returned.
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request().url().toString()
                                    )
                                    return null
                                }
                                return it
                            } else {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request().url()
                                    )
                                } else {
                                    // The request holds passwords, so only the call is logged
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request().url()
                                    )
                                }

                                // Log Error
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request().url().toString()
                                    )
                                    return null
                                }
                            }
                            // A failed status with a body comes back here without an Error posted,
                            // so the caller must check isSuccessful.
                            return it

                        }
                    }
                }
            } catch (e: Exception) {

                result.value = Result.Loading(false, getLoadingMessage)

                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${e.message} :: $e"
                )
                // Cancellation is dropped after Loading(false), and the method returns null.
                if (e is CancellationException) {
                    // Cancellation is not reported.
                } else{
                    // Specific IOException subclasses are tested before the general IOException
                    // branch.
                    if (e is HttpException) {
                        val message = notNull(e.response()?.message())
                        if (message != null) {
                            result.value = Result.Error(
                                message
                                , callName
                            )
                        }
                    } else if (e is SocketTimeoutException) {
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else if (e is UnknownHostException) {
                        result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again."
                                , callName
                            )
                        }
                        else{
                            Result.NetworkException(
                                "Internet Connection Error"
                                , callName
                            )
                        }
                    } else if (e is IOException){
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else {
                        result.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again."
                            , callName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only logs, so the last posted Result stays in place.
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }

        return null
    }


    /**
     * Same flow as qwikVerify, except a received response never posts Loading(false).
     */
    suspend fun redeemOffer(
        result: MutableLiveData<Result>,
        inputData: RedeemOfferInputData
    ): Response<BaseResponse>? {
        setAuthToken(authToken)
        val callName = "https://userapi.example/rewards/epicoinsOffersRedeem"

        try {
            try {

                // After a normal response the loader shown here stays at Loading(true). Only the
                // catch path below posts Loading(false).
                result.value = Result.Loading(true, getLoadingMessage)

                when (val response = withContext(Dispatchers.IO) {
                    // This resolves to the one-argument overload, so it does not recurse.
                    redeemOffer(inputData)
                }) {


                    else -> {
                        // The loader is not hidden here on a received response
                        response.let {

                            if (it.isSuccessful) {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(),
                                        "callName: " + it.raw().request().url() + ", Headers: " + it.raw()
                                            .request().headers()
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // A successful status with a null body becomes an Error such as
                                // "200 :: OK", and null is returned while Loading(true) stays in
                                // place.
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request().url().toString()
                                    )
                                    return null
                                }
                                return it
                            } else {
                                if ((inputData as Any) is String) {
                                    LogWriter.log(
                                        getTag(), "callName: " + it.raw().request().url()
                                    )
                                } else {
                                    // Get Json Builder
                                    try {
                                        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
                                            .setPrettyPrinting().create()
                                        // The failure log holds the whole request as
                                        // pretty-printed JSON.
                                        val json = gsonBuilder.toJson(inputData)

                                        LogWriter.log(
                                            getTag(), "callName: " + it.raw().request()
                                                .url() + ", Request: " + json
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // Log Error
                                if (it.body() == null) {
                                    result.value = Result.Error(
                                        response.code().toString().plus(" :: ")
                                            .plus(response.message()), response.raw().request().url().toString()
                                    )
                                    return null
                                }
                            }
                            // A failed status with a body is returned with no Error posted and the
                            // loader still showing.
                            return it

                        }
                    }
                }
            } catch (e: Exception) {
                // Reaching this catch is the only way this method hides the loader.
                result.value = Result.Loading(false, getLoadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${e.message} :: $e"
                )
                // Cancellation posts only Loading(false) and returns null.
                if (e is CancellationException) {
                    // Cancellation is not reported.
                } else{
                    // Order matters: the timeout and unknown-host checks must precede the general
                    // IOException branch.
                    if (e is HttpException) {
                        val message = notNull(e.response()?.message())
                        if (message != null) {
                            result.value = Result.Error(
                                message
                                , callName
                            )
                        }
                    } else if (e is SocketTimeoutException) {
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    } else if (e is UnknownHostException) {
                        result.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) {
                            Result.Error(
                                "Oops! Looks like something went wrong. Please try again."
                                , callName
                            )
                        }
                        else{
                            Result.NetworkException(
                                "Internet Connection Error"
                                , callName
                            )
                        }
                    } else if (e is IOException){
                        result.value = Result.NetworkException(
                            "Internet Connection Error"
                            , callName
                        )
                    }else {
                        result.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again."
                            , callName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only logs. The LiveData keeps its last value, which may still be Loading(true).
            LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
        }

        return null
    }

}
