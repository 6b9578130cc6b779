package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData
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
import okhttp3.Headers
import okhttp3.HttpUrl
import retrofit2.HttpException
import retrofit2.Response

// Content details and email/mobile update calls, which run the request on the IO dispatcher
// and report loading, success and errors to a LiveData.
class EpicApi constructor(context: Context) : BaseRemoteDataSource() {
    /**
     * Both calls read this before their try blocks, so it must be assigned first. An unassigned
     * read throws UninitializedPropertyAccessException straight to the caller instead of reaching
     * the LiveData.
     */
    private lateinit var authToken: String

    private val context2: Context

    suspend fun getContentDetails(contentLiveData: MutableLiveData<Result>,
                                  callName:String,
                                  authToken:String,
                                  contentInputData:String):Response<ContentDetailResponse>?{
        // The authToken parameter shadows the property, so this applies the stored token, while
        // the call below receives the parameter.
        applyAuthToken(this@EpicApi.authToken)
        // This stays an empty String, so a success logs the URL and headers and a failure logs
        // only the URL.
        var requestData : Any = ""
        try {
            // Setting LiveData.value requires the main thread, so call this from a main-thread
            // coroutine. withContext returns here after the IO work.
            val response = withContext(Dispatchers.IO) {
                ContentDetailsCall(this@EpicApi,callName,authToken,contentInputData)
            }
            if (response.isSuccessful) {
                when (requestData) {
                    is String -> logResponse(response.raw().request().url(),response.raw().request().headers())
                    else -> try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    contentLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                when (requestData) {
                    is String -> LogWriter.log(tag,"callName: ${response.raw().request().url()}")
                    else -> logResponse(response.raw().request().url(),requestData)
                }
                // Retrofit leaves body() null on non-2xx responses, so a failed status normally
                // ends here with "code :: message" and a null return.
                if (response.body() == null) {
                    contentLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                // Loading(false) is posted before any error value so observers end the loading
                // state first. It is the only value posted for cancellation.
                contentLiveData.value = Result.Loading(false, loadingKey)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${e.message} :: $e")
                // SocketTimeoutException and UnknownHostException are IOException subclasses, so
                // their branches must stay above the IOException branch or they would never be
                // reached.
                when(e) {
                    is CancellationException -> {

                    }
                    is HttpException -> {
                        // If the exception carries no response, nothing is posted after
                        // Loading(false).
                        e.response()?.message().notNull()?.let {
                            contentLiveData.value = Result.Error(
                                it,
                                callName
                            )
                        }
                    }
                    is SocketTimeoutException -> {
                        contentLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    is UnknownHostException -> {
                        // A lookup failure with the network up is reported as a general error.
                        // Without the network, it is reported as a connection error.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            contentLiveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                                contentLiveData.value =
                                    Result.NetworkException(
                                        "Internet Connection Error",
                                        callName
                                    )
                    }
                    is IOException -> {
                        contentLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    else -> {
                        contentLiveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    }
                }
            } catch (e: Exception) {
                // This keeps a failure while posting results, such as a non-main-thread setValue,
                // from escaping. The call still returns null.
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch ${e.message}"
                )
            }

            return null
        }
    }

    suspend fun updateEmailMobile(updateLiveData: MutableLiveData<Result>,requestData:UpdateEmailMobileInputData):Response<GetSetOrderData>?{
        applyAuthToken(authToken)
        // Used only as the label in logs and error results here.
        val callName = "https://userapi.example/users/contactDetailsOTP"

        try {
        
            // Unlike getContentDetails, this posts Loading(true) itself before the request.
            updateLiveData.value = Result.Loading(true, loadingKey)
            val response = withContext(Dispatchers.IO) {
                UpdateEmailMobileCall(this@EpicApi,requestData)
            }
            if (response.isSuccessful) {
                // requestData is never a String here, so a failed response logs the request
                // serialized as JSON.
                when (requestData as Any) {
                    is String -> logResponse(response.raw().request().url(),response.raw().request().headers())
                    else -> try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.body() == null) {
                    updateLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                when (requestData as Any) {
                    is String -> LogWriter.log(tag,"callName: ${response.raw().request().url()}")
                    else -> logResponse(response.raw().request().url(),requestData)
                }
                if (response.body() == null) {
                    updateLiveData.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }
            return response
        } catch (e: Exception) {
            try {
                updateLiveData.value = Result.Loading(false, loadingKey)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - ${callName} :: ${e.message} :: $e")
                when(e) {
                    is CancellationException -> {

                    }
                    is HttpException -> {
                        e.response()?.message().notNull()?.let {
                            updateLiveData.value = Result.Error(
                                it,
                                callName
                            )
                        }
                    }
                    is SocketTimeoutException -> {
                        updateLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    is UnknownHostException -> {
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context))
                            updateLiveData.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                callName
                            )
                        else
                            updateLiveData.value =
                                Result.NetworkException(
                                    "Internet Connection Error",
                                    callName
                                )
                    }
                    is IOException -> {
                        updateLiveData.value =
                            Result.NetworkException(
                                "Internet Connection Error",
                                callName
                            )
                    }
                    else -> {
                        updateLiveData.value = Result.Error(
                            "Oops! Looks like something went wrong. Please try again.",
                            callName
                        )
                    }
                }
            } catch (e: Exception) {
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall2: catch ${e.message}"
                )
            }

            return null
        }
    }

    private fun logResponse(url: HttpUrl, headers: Headers) {
        LogWriter.log(tag,"callName: $url, Headers: $headers")
    }

    /**
     * Serialization or logging failures are only printed, so logging never changes the call's
     * result.
     */
    private fun logResponse(url: HttpUrl, requestData:Any) {
        try {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.disableHtmlEscaping()
            gsonBuilder.setPrettyPrinting()
            val requestJsonBuilder = gsonBuilder.create()
            LogWriter.log(tag,"callName: $url, Request: ${requestJsonBuilder.toJson(requestData)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        context2 = context
    }
}
