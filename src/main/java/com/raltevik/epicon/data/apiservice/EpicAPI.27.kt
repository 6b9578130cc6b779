package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.profile.EditProfileInputData
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.show_url.ShowUrlResponse
import com.raltevik.epicon.model.silentLogin.SilentLoginInputData
import com.raltevik.epicon.model.video_url.PlayUrlInputData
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

// Network calls that fetch a show URL, edit a profile and log in silently,
// each reporting its loading and error states to live data.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

    /**
     * Returns the response only when the call succeeded and its body is non-null. Every other
     * outcome returns null after posting an Error or NetworkException to liveData, with the
     * loading flag cleared first.
     */
    suspend fun showUrl(liveData: MutableLiveData<Result>,
                        data: PlayUrlInputData): Response<ShowUrlResponse?>? {
        val callName = "https://contentapi.example/index/pages/show_url"
        setLoadingMessage(authToken)
        try {
            // LiveData.setValue must run on the main thread, so the caller is expected to be on
            // the main dispatcher. Only the request itself moves to IO.
            liveData.value = Result.Loading(true, getLoadingMessage())
            // withContext resumes on the caller's dispatcher, so the liveData writes after this
            // line are back on the main thread.
            val response = withContext(Dispatchers.IO, {
                epicInterface.fetchShowURL(data.URL)
            })
            // Loading is switched off before branching, so every path that received a response
            // ends the loading state exactly once.
            liveData.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request().url()}, " +
                            "Headers: ${response.raw().request().headers()}"
                )
                else try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // Retrofit's body() is null for an empty successful reply, such as a 204. That
                // case is reported as an error too.
                if (response.body() == null) {
                    // For example, this reads "204 :: No Content" or "500 :: Internal Server
                    // Error".
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    // Response errors carry the URL actually requested, while exception errors
                    // carry callName.
                    liveData.value = Result.Error(errorMessage, "${response.raw().request().url()}")
                    return null
                }
            } else {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request().url()}"
                )
                else try {
                    LogWriter.log(
                        TAG,
                        "callName: ${response.raw().request().url()}, " +
                                "Request: ${GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(data)}"
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Retrofit returns a null body() for any unsuccessful response, since the payload
                // sits in errorBody(). So this branch posts the status code and message and
                // returns null.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request().url()}")
                    return null
                }
            }
            return response

        } catch (exception: Exception) {
            // Writing liveData off the main thread throws. This inner try makes sure such a
            // failure, or a failure in logging, is only logged and the method still returns null
            // instead of throwing.
            try {
                // Execution may have reached here after Loading(true) but before Loading(false),
                // so loading is cleared again to keep the UI from showing progress forever.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${exception.message} :: $exception"
                )
                // Order matters here. SocketTimeoutException and UnknownHostException are both
                // subclasses of IOException, so they must be matched before the IOException
                // branch, or they would fall into it.
                when (exception) {
                    is CancellationException -> {
                    }
                    is HttpException -> {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        // A timeout is reported as a connection problem, the same as other I/O
                        // failures.
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        // An unresolved host can mean the device is offline or the name lookup
                        // failed. A live connection turns it into a generic error rather than a
                        // network error.
                        val isAvailable =
                            ConstantFunctions.isNetworkAvailable(MyApplication.getContext())
                        liveData.value = if (isAvailable)
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        // Anything not matched above gets the generic retry message under
                        // callName.
                        val errorMessage = "Oops! Looks like something went wrong. Please try again."
                        liveData.value = Result.Error(errorMessage, callName)
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
            return null
        }
    }

    /**
     * Same flow and error mapping as showUrl. Each field of data goes to the service as its own
     * argument, in the order listed.
     */
    suspend fun editProfile(liveData: MutableLiveData<Result>,
                            data: EditProfileInputData): Response<BaseResponse?>? {
        val callName = "https://userapi.example/users/editProfile"
        setLoadingMessage(authToken)
        try {
            liveData.value = Result.Loading(true, getLoadingMessage())
            // The argument order must match the editProfile declaration on rozoInterface, because
            // the arguments are positional.
            val response = withContext(Dispatchers.IO) {
                rozoInterface.editProfile(data.AuthToken, data.Phone, data.DeviceID,
                    data.DeviceType, data.DeviceToken, data.BrandName, data.VersionCode,
                    data.VersionName, data.OSVersionName, data.FirstName, data.LastName,
                    data.Gender, data.DOB, data.EmailID, data.MobileNumber, data.ImageURL,
                    data.Country, data.State, data.City, data.Profession, data.AlternateNo,
                    data.CoverImage, data.Address, data.Pincode, data.MaritalStatus
                )
            }
            liveData.value = Result.Loading(false, getLoadingMessage())

            if (response.isSuccessful) {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request().url()}, " +
                            "Headers: ${response.raw().request().headers()}"
                )
                else try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // A successful reply with an empty body is treated as a failure, and null is
                // returned.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request().url()}")
                    return null
                }
            } else {
                if ((data as Any) is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request().url()}"
                )
                else try {
                    LogWriter.log(
                        TAG,
                        "callName: ${response.raw().request().url()}, " +
                                "Request: ${GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(data)}"
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // An unsuccessful response has a null body(), so it ends here with the status
                // posted as an error.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request().url()}")
                    return null
                }
            }
            return response

        } catch (exception: Exception) {
            try {
                // Clears the loading state set before the request, in case the exception came from
                // the call itself.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${exception.message} :: $exception"
                )
                when (exception) {
                    is CancellationException -> {
                    }
                    is HttpException -> {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        val isAvailable =
                            ConstantFunctions.isNetworkAvailable(MyApplication.getContext())
                        liveData.value = if (isAvailable)
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        val errorMessage = "Oops! Looks like something went wrong. Please try again."
                        liveData.value = Result.Error(errorMessage, callName)
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
            return null
        }
    }

    /**
     * Returns the response only when it succeeded with a non-null body. Failures are posted to
     * liveData and null is returned, with the same exception mapping as showUrl.
     */
    suspend fun silentLogin(liveData: MutableLiveData<Result>,
                            data: SilentLoginInputData): Response<RegisterResponse?>? {
        val callName = "https://userapi.example/users/silent-login"
        val requestData = ""
        setLoadingMessage(authToken)
        try {
            val response = withContext(Dispatchers.IO, {
                epicInterface.getSilentLogin(data.URL)
            })

            if (response.isSuccessful) {
                if (requestData is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request().url()}, " +
                            "Headers: ${response.raw().request().headers()}"
                )
                else try {
                    GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // An empty successful reply is reported with its status code and message.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request().url()}")
                    return null
                }
            } else {
                if (requestData is String) LogWriter.log(
                    TAG,
                    "callName: ${response.raw().request().url()}"
                )
                else try {
                    LogWriter.log(
                        TAG,
                        "callName: ${response.raw().request().url()}, " +
                                "Request: ${GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(requestData)}"
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // body() is null for an unsuccessful response, so the status code and message
                // become the posted error.
                if (response.body() == null) {
                    val errorMessage = "${response.code()} :: ${response.message()}"
                    liveData.value = Result.Error(errorMessage, "${response.raw().request().url()}")
                    return null
                }
            }
            return response

        } catch (exception: Exception) {
            try {
                // This is the only loading update in this method, so observers receive
                // Loading(false) only when an exception is thrown.
                liveData.value = Result.Loading(false, getLoadingMessage())
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $callName :: ${exception.message} :: $exception"
                )
                // The specific I/O subclasses come before IOException so that timeouts and
                // unresolved hosts keep their own handling.
                when (exception) {
                    is CancellationException -> {
                    }
                    is HttpException -> {
                        exception.response()?.message().notNull()?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        // The same connectivity check as in showUrl decides between a network
                        // error and the generic message.
                        val isAvailable =
                            ConstantFunctions.isNetworkAvailable(MyApplication.getContext())
                        liveData.value = if (isAvailable)
                            Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value =
                            Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        val errorMessage = "Oops! Looks like something went wrong. Please try again."
                        liveData.value = Result.Error(errorMessage, callName)
                    }
                }
            } catch (ex: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${ex.message}")
            }
            return null
        }
    }
}
