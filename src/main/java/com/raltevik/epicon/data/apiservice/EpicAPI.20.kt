package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.deleteAccount.DeleteAccountInputData
import com.raltevik.epicon.model.genre.SaveGenreListInputData
import com.raltevik.epicon.model.profile.CreateProfileInputData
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

/**
 * API class for all API calls
 */
class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {

    private var authToken: String? = null

    /**
     * Performs the create profile call.
     * Loading state and errors are posted to [liveData]; null is returned on failure.
     */
    suspend fun createProfile(liveData: MutableLiveData<Result>, input: CreateProfileInputData): Response<BaseResponse>? {

        setLoadingMessage(authToken)
        // callName appears only in logs and posted errors. The request itself is built by
        // CreateProfileCall.
        val callName = "https://users.service.example/users/createProfile";

        try {
            // MutableLiveData.setValue must run on the main thread, so this method has to be
            // called from a coroutine on the main dispatcher.
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            // Only the request runs on IO; withContext resumes on the caller's dispatcher, so the
            // setValue calls after it stay on the main thread.
            val initCall2 = withContext(Dispatchers.IO) {
                CreateProfileCall(this@EpicAPI,input!!).invoke()
            }

            // Loading is cleared before the result is checked, so every path that gets a response
            // ends with Loading(false).
            liveData.setValue(Result.Loading(false, getLoadingMessage()))
            if (initCall2!!.isSuccessful) {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request().url() + ", Headers: " + initCall2.raw().request().headers())
                }

                // A successful call with a null body is treated as a failure: for example, code
                // 204 with message "No Content" posts "204 :: No Content" with the request URL.
                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request().url().toString()))
                return null
            } else {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + initCall2.raw().request().url() + ", Request: " + gson.toJson(input))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request().url())
                }

                // A non-successful response is still returned when it has a body, so callers must
                // check isSuccessful themselves.
                if (initCall2.body() != null) {
                    return initCall2
                }
                // Here the error carries the actual request URL, while the exception paths use
                // callName.
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request().url().toString()))
                return null
            }
        } catch (e: Exception) {
            try {
                // The exception may be thrown before the Loading(false) after the call, so loading
                // is cleared here too.
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // Coroutine cancellation throws a subtype of this exception, so a cancelled call
                // posts no error, only the Loading(false) above, and still returns null.
                if (e is CancellationException) {
                    // cancelled calls are not reported
                } else if (e is HttpException) {
                    val response = e.response()

                    val msg = notNull(response?.message())
                    // An error is posted only when msg is non-null; otherwise the HTTP failure is
                    // logged but not posted.
                    if (msg != null)
                        liveData.setValue(Result.Error(msg, callName))
                } else if (e is SocketTimeoutException) {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subtypes, so their branches must stay ahead of the IOException branch or
                    // they would never be reached.
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is UnknownHostException) {
                    // A host lookup failure with connectivity present is reported as a general
                    // error; with no connectivity it is reported as a network error.
                    val isNetworkAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                    if (isNetworkAvailable)
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else {
                    liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                }

            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }

            // Every exception path returns null. The caller tells failure apart only through what
            // was posted to liveData.
            return null
        }


    }

    //////SAVE GENRE LIST RELATED
    suspend fun saveGenreList(liveData: MutableLiveData<Result>, input: SaveGenreListInputData): Response<BaseResponse>? {

        // This follows the same flow as createProfile: loading and error states go to liveData,
        // and null is returned on failure.
        setLoadingMessage(authToken)
        val callName = "https://content.service.example/index/v2profilecontent/savegenrelist";

        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val initCall2 = withContext(Dispatchers.IO) {
                SaveGenreListCall(this@EpicAPI,input!!).invoke()
            }

            liveData.setValue(Result.Loading(false, getLoadingMessage()))
            if (initCall2!!.isSuccessful) {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request().url() + ", Headers: " + initCall2.raw().request().headers())
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request().url().toString()))
                return null
            } else {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + initCall2.raw().request().url() + ", Request: " + gson.toJson(input))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request().url())
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request().url().toString()))
                return null
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // Cancelled calls post no error here. Timeout and host-lookup failures are checked
                // before the general IOException branch because they are its subtypes.
                if (e is CancellationException) {
                    // cancelled calls are not reported
                } else if (e is HttpException) {
                    val response = e.response()

                    val msg = notNull(response?.message())
                    if (msg != null)
                        liveData.setValue(Result.Error(msg, callName))
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is UnknownHostException) {
                    // A host lookup failure is reported as a general error when connectivity is
                    // present, and as a network error otherwise.
                    val isNetworkAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                    if (isNetworkAvailable)
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else {
                    liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                }

            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }

            return null
        }


    }

    ////////DELETE ACCOUNT RELATED
    suspend fun deleteAccount(liveData: MutableLiveData<Result>, input: DeleteAccountInputData): Response<BaseResponse>?{

        // This follows the same flow as createProfile: loading and error states go to liveData,
        // and null is returned on failure.
        setLoadingMessage(authToken)
        val callName = "https://users.service.example/users/deleteAccount";

        try {
            liveData.setValue(Result.Loading(true, getLoadingMessage()))

            val initCall2 = withContext(Dispatchers.IO) {
                DeleteAccountSafeCall(this@EpicAPI,input!!).invoke()
            }

            liveData.setValue(Result.Loading(false, getLoadingMessage()))
            if (initCall2!!.isSuccessful) {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request().url() + ", Headers: " + initCall2.raw().request().headers())
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request().url().toString()))
                return null
            } else {
                if ((input as Any) !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + initCall2.raw().request().url() + ", Request: " + gson.toJson(input))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + initCall2.raw().request().url())
                }

                if (initCall2.body() != null) {
                    return initCall2
                }
                liveData.setValue(Result.Error("" + initCall2.code() + " :: " + initCall2.message(), initCall2.raw().request().url().toString()))
                return null
            }
        } catch (e: Exception) {
            try {
                liveData.setValue(Result.Loading(false, getLoadingMessage()))
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // Cancelled calls post no error here. Timeout and host-lookup failures are checked
                // before the general IOException branch because they are its subtypes.
                if (e is CancellationException) {
                    // cancelled calls are not reported
                } else if (e is HttpException) {
                    val response = e.response()

                    val msg = notNull(response?.message())
                    if (msg != null)
                        liveData.setValue(Result.Error(msg, callName))
                } else if (e is SocketTimeoutException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is UnknownHostException) {
                    // A host lookup failure is reported as a general error when connectivity is
                    // present, and as a network error otherwise.
                    val isNetworkAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                    if (isNetworkAvailable)
                        liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                    else
                        liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else if (e is IOException) {
                    liveData.setValue(Result.NetworkException("Internet Connection Error", callName)) //TODO: Use String from resources
                } else {
                    liveData.setValue(Result.Error("Oops! Looks like something went wrong. Please try again.", callName)) //TODO: Use String from resources
                }

            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e.message}")
            }

            return null
        }


    }


}
