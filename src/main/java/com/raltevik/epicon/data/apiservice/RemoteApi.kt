/*
 * Makes three network calls (password login, logout and mid-page content), each running its
 * Retrofit call on the IO dispatcher while reporting progress and failure to the caller through a
 * MutableLiveData<Result>. Each method follows the same path: set the loading message, post
 * Result.Loading(true), await the response off the main thread, post Result.Loading(false), then
 * either return the response or post an error and return null. Exceptions are turned into
 * Result.Error or Result.NetworkException by type, with coroutine cancellation posting no error at
 * all. Because results are written with LiveData's value setter, every method must be called from
 * a coroutine running on the main thread.
 */
package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData
import com.raltevik.epicon.model.register.RegisterResponse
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

// API calls that report their loading state and errors through the given LiveData.
class RemoteApi(private val context: Context) : BaseRemoteDataSource(context) {

    /**
     * Resolves to "RemoteApi", since the class is final; it is used as the log tag for request
     * logging and returned by getTag().
     */
    private val tag = this::class.java.simpleName

    override fun getTag(): String = tag

    /**
     * Handed to setLoadingMessage at the start of every call, before any Result.Loading is built
     * from loadingMessage.
     */
    private var loaderMessage: String? = null

    /**
     * Returns the login response only when it has a non-null body; in every other case it returns
     * null after posting an error result, except on cancellation, where only the loading-off state
     * is posted.
     */
    suspend fun loginWithPassword(
        message: MutableLiveData<Result>,
        loginInput: LoginWithPasswordInputData
    ): Response<RegisterResponse>? {
        setLoadingMessage(loaderMessage)
        // Only used to label log lines and exception-based errors; the request itself goes to
        // whatever endpoint ApiClient's login service is configured with.
        val loginUrl = "https://users.example/users/loginWithPassword"
        return try {
            // Setting value directly requires the main thread; if this throws, the outer catch
            // runs, its own value write is guarded by the inner try, and the method returns null.
            message.value = Result.Loading(true, loadingMessage)

            // withContext suspends until the call completes on an IO thread and then resumes on
            // the caller's dispatcher, so the value writes that follow are back on the caller's
            // thread.
            val response = withContext(Dispatchers.IO) {
                ApiClient.getLoginApiService(context).loginWithPassword(loginInput)
            }
            // Loading is switched off before the status is inspected, so observers see the spinner
            // end even when an error is posted right after.
            message.value = Result.Loading(false, loadingMessage)
            // For 2xx statuses, request headers are logged along with the URL; for other statuses
            // only the URL is logged.
            if (response.isSuccessful) {
                if ((loginInput as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                            .request.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // A 2xx with no body still counts as failure here; for example, a 204 reply has a
                // null body and posts an Error such as "204 :: No Content" with the request URL.
                if (response.body() == null) {
                    message.value = Result.Error(
                        "" + response.code() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    // Returning early skips the final response expression, so callers never get a
                    // Response whose body is null.
                    return null
                }

            } else {
                if ((loginInput as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url
                    )
                } else {
                    try {
                        // The request holds the user's credentials, so only the call is logged
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // For a non-2xx status Retrofit keeps the payload in errorBody(), so body() is
                // null and this branch posts, for example, "500 :: Internal Server Error" and
                // returns null.
                if (response.body() == null) {
                    message.value = Result.Error(
                        "" + response.code() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            // Reached only with a non-null body, which means a successful status in practice.
            response

        } catch (exception: Exception) {
            // Guarded separately so that a failure while reporting the error, such as a value
            // write off the main thread, is only logged and the method still returns null.
            try {
                message.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $loginUrl :: " + exception.message + " :: " + exception
                )
                // The imported CancellationException is the same type Kotlin coroutines throw on
                // cancellation, so a cancelled job posts no error message.
                if (exception !is CancellationException) {
                    // Branch order matters: SocketTimeoutException and UnknownHostException are
                    // both IOException subclasses, so they must be matched before the generic
                    // IOException branch.
                    when (exception) {
                        is HttpException -> {
                            // If no message is produced, nothing beyond Loading(false) is posted
                            // for this HTTP failure.
                            val errorMessage = exception.response()?.message().notNull()
                            if (errorMessage != null) {
                                message.value = Result.Error(
                                    errorMessage,
                                    loginUrl
                                )
                            }
                        }

                        is SocketTimeoutException -> {
                            message.value = Result.NetworkException(
                                "Internet Connection Error",
                                loginUrl
                            )
                        }

                        is UnknownHostException -> {
                            // An unresolvable host is treated as a server-side problem when the
                            // device reports connectivity, and as a connection error when it does
                            // not.
                            message.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                loginUrl
                            ) else Result.NetworkException(
                                "Internet Connection Error",
                                loginUrl
                            )
                        }

                        is IOException -> {
                            message.value = Result.NetworkException(
                                "Internet Connection Error",
                                loginUrl
                            )
                        }

                        else -> {
                            // Any other exception, for example a JSON parsing failure, gets the
                            // generic retry message.
                            message.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                loginUrl
                            )
                        }
                    }
                }
            } catch (ee: java.lang.Exception) {
                // Only logged; the caller still receives null with whatever results were posted
                // before this failure.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ee.message)
            }
            // Null is the single failure signal to callers, and the posted Result is how they
            // learn the reason.
            null
        }
    }




    /**
     * Follows the same flow and result contract as loginWithPassword, but sends no request body
     * and uses the general API service.
     */
    suspend fun logout(
        message: MutableLiveData<Result>
    ): Response<BaseResponse>? {
        setLoadingMessage(loaderMessage)
        // Like loginUrl, this labels logs and errors only.
        val logoutUrl = "https://users.example/users/logout"
        val request = ""
        return try {
            message.value = Result.Loading(true, loadingMessage)

            // The logout call takes no arguments, so any session identification comes from the
            // service that ApiClient builds with this context.
            val response = withContext(Dispatchers.IO) {
                ApiClient.getApiService(context).logout()
            }
            message.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                if (request is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                            .request.headers
                    )
                } else {
                    try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Same rule as login: a successful status with an empty body is posted as an Error
                // and null is returned.
                if (response.body() == null) {
                    message.value = Result.Error(
                        "" + response.code() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }

            } else {
                if (request is String) {
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request.url
                    )
                } else {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request.url + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // A non-2xx status has a null body() in Retrofit, so this posts the status code
                // and reason and returns null.
                if (response.body() == null) {
                    message.value = Result.Error(
                        "" + response.code() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            // Returned only when a body was parsed.
            response

        } catch (exception: Exception) {
            try {
                message.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $logoutUrl :: " + exception.message + " :: " + exception
                )
                // Cancellation ends with Loading(false) posted and no Error or NetworkException.
                if (exception !is CancellationException) {
                    when (exception) {
                        is HttpException -> {
                            // When no message is produced, the HTTP failure is logged above but
                            // not posted.
                            val errorMessage = exception.response()?.message().notNull()
                            if (errorMessage != null) {
                                message.value = Result.Error(
                                    errorMessage,
                                    logoutUrl
                                )
                            }
                        }

                        is SocketTimeoutException -> {
                            message.value = Result.NetworkException(
                                "Internet Connection Error",
                                logoutUrl
                            )
                        }

                        is UnknownHostException -> {
                            message.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                logoutUrl
                            ) else Result.NetworkException(
                                "Internet Connection Error",
                                logoutUrl
                            )
                        }

                        is IOException -> {
                            message.value = Result.NetworkException(
                                "Internet Connection Error",
                                logoutUrl
                            )
                        }

                        else -> {
                            message.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                logoutUrl
                            )
                        }
                    }
                }
            } catch (ee: java.lang.Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ee.message)
            }
            null
        }
    }

    /**
     * Fetches mid-page content for a slug and language; unlike the other calls, the loading
     * indicator is optional, and a non-null return again means a non-null body.
     */
    suspend fun midPage(
            message: MutableLiveData<Result>,
            slug: String?,
            languageCode: String?,
            languageName: String,
            isLoadingDialog: Boolean,
            addedParentalPin: String?,
            isOffline: Boolean
    ): Response<MidPageResponse>? {
        setLoadingMessage(loaderMessage)
        val midPageUrl = "https://content.example/index/pages/midpage"
        return try {
            // With isLoadingDialog false, no Loading(true) is posted, but Loading(false) below and
            // in the catch is still posted, so observers must accept a false without a preceding
            // true.
            if (isLoadingDialog) {
                message.value = Result.Loading(true, loadingMessage)
            }
            // All six parameters go straight to the content service; nulls for slug, languageCode
            // or addedParentalPin are passed through unchanged.
            val response = withContext(Dispatchers.IO) {
                ApiClient.getContentApiService(context).getMidPageContent(
                    slug,
                    languageCode,
                    languageName,
                    addedParentalPin,
                    isOffline
                )
            }
            message.value = Result.Loading(false, loadingMessage)
            if (response.isSuccessful) {
                // This call always logs URL and headers on success, with no request-type check.
                LogWriter.log(
                    tag,
                    "callName: " + response.raw().request.url + ", Headers: " + response.raw()
                        .request.headers
                )

                // An empty success body, for example a 204 reply, becomes an Error such as "204 ::
                // No Content" and returns null.
                if (response.body() == null) {
                    message.value = Result.Error(
                        "" + response.code() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            } else {
                LogWriter.log(
                    tag,
                    "callName: " + response.raw().request.url
                )

                // Non-2xx replies have a null body() in Retrofit, so this always posts the code
                // and reason and returns null.
                if (response.body() == null) {
                    message.value = Result.Error(
                        "" + response.code() + " :: " + response.message(),
                        response.raw().request.url.toString()
                    )
                    return null
                }
            }
            response
        } catch (exception: Exception) {
            try {
                message.value = Result.Loading(false, loadingMessage)
                LogWriter.log(
                    "BaseRemoteRepository",
                    "safeApiCall1: catch - $midPageUrl :: " + exception.message + " :: " + exception
                )
                // Cancellation, such as the calling scope being cleared, posts only
                // Loading(false).
                if (exception !is CancellationException) {
                    when (exception) {
                        is HttpException -> {
                            val errorMessage = exception.response()?.message().notNull()
                            if (errorMessage != null) {
                                message.value = Result.Error(
                                    errorMessage,
                                    midPageUrl
                                )
                            }
                        }

                        is SocketTimeoutException -> {
                            message.value = Result.NetworkException(
                                "Internet Connection Error",
                                midPageUrl
                            )
                        }

                        is UnknownHostException -> {
                            // Same connectivity check as the other calls: Error when the network
                            // is available, NetworkException otherwise.
                            message.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                midPageUrl
                            ) else Result.NetworkException(
                                "Internet Connection Error",
                                midPageUrl
                            )
                        }

                        is IOException -> {
                            message.value = Result.NetworkException(
                                "Internet Connection Error",
                                midPageUrl
                            )
                        }

                        else -> {
                            message.value = Result.Error(
                                "Oops! Looks like something went wrong. Please try again.",
                                midPageUrl
                            )
                        }
                    }
                }
            } catch (ee: java.lang.Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + ee.message)
            }
            // Callers get null for every exception path, whether or not an error result was
            // posted.
            null
        }
    }
}
