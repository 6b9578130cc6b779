package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.paymentMethod.order.CreateOrderInputData
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.register.RegisterInputData
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.related.RelatedResponse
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

// Network calls that report their loading and error states through the given LiveData.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {

    /**
     * Only read in this class; whatever it holds is copied into loadingMessage at the start of
     * every call.
     */
    private var authToken : String? = null

    suspend fun registerUser(loading: MutableLiveData<Result>, body: RegisterInputData): Response<RegisterResponse>? {
        val methodName = "https://userapiprod-njsapi.streaming.example/users/register"
        this.loadingMessage = authToken
        try {
            // LiveData.setValue must run on the main thread, so callers must use a main-thread
            // coroutine. Off the main thread it throws, and the catch blocks below end in the
            // second catch, which only logs and returns null.
            loading.value = Result.Loading(true, loadingMessage)

            // Only the blocking network call moves to Dispatchers.IO. withContext then resumes on
            // the caller's dispatcher, so the later setValue calls stay on that thread.
            val signUpResponse =
                withContext(Dispatchers.IO) { epicApiService.registerUser(body) }

            // Loading is cleared before any Result.Error is posted, so observers see the loading
            // state end before the error arrives.
            loading.value = Result.Loading(false, loadingMessage)
            if (signUpResponse.isSuccessful) {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url},"
                            + " Headers: ${signUpResponse.raw().request.headers}")
                } else {
                    val gson = try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A 2xx reply with no body counts as a failure. For example, code 204 with message
                // "No Content" posts "204 :: No Content" along with the real request URL, and the
                // call returns null.
                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            } else {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url}"
                    )

                } else {
                    // A failure to serialise the request body for the log is only printed, so it
                    // never stops the error result below from being posted.
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        val requestBody = gson.toJson(body)
                        LogWriter.log(
                            tag,
                            "callName: ${signUpResponse.raw().request.url}," +
                                    " Request: $requestBody"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Retrofit leaves body() null for non-2xx replies, so every failed status ends
                // here. For example, a 404 posts "404 :: Not Found".
                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            }

            // A non-null return always means a 2xx status with a non-null body. Every null return
            // has already set loading to some Result, unless posting that Result itself threw.
            return signUpResponse

        } catch (e: Exception) {
            // This is a nested try because posting to loading can itself throw. The outer catch
            // then only logs.
            try {
                loading.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $methodName :: " +
                        "${e.message} :: $e")
                // This is the same class as the coroutine CancellationException on the JVM. A
                // cancelled call posts only Loading(false) and returns null, with no error state.
                if (e !is CancellationException) {
                    if (e is HttpException) {
                        val response = e.response()
                        // An error is posted only when let receives a message. Otherwise loading
                        // is left at Loading(false).
                        response?.message().notNull()
                            ?.let {
                                val result = Result.Error(it, methodName)
                                loading.value = result
                            }
                        return null
                    } else if (e is SocketTimeoutException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else if (e is UnknownHostException) {
                        // When a host lookup fails while the device reports a network, it is shown
                        // as a general error rather than as a lost connection.
                        val result = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        } else {
                            Result.NetworkException("Internet Connection Error", methodName)
                        }
                        loading.value = result
                        return null
                    }else if (e is IOException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else {
                        val result = Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        loading.value = result
                    }
                }
                return null
            }catch (e1 : Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
                return null
            }

        }
    }

    /**
     * This has the same result rules as registerUser. Null means the outcome was reported through
     * loading, and a non-null return carries a 2xx status with a body.
     */
    suspend fun createOrder(loading: MutableLiveData<Result>, body : CreateOrderInputData) : Response<GetSetOrderData>? {
        val methodName = "https://userapiprod-njsapi.streaming.example/subscriptions/createorder"
        this.loadingMessage = authToken
        try {
            loading.value = Result.Loading(true, loadingMessage)

            val signUpResponse =
                withContext(Dispatchers.IO) { epicApiService.createOrder(body) }

            if (signUpResponse.isSuccessful) {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url},"
                                + " Headers: ${signUpResponse.raw().request.headers}")
                } else {
                    val gson = try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            } else {
                if ((body as Any) is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url}"
                    )

                } else {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        val requestBody = gson.toJson(body)
                        LogWriter.log(
                            tag,
                            "callName: ${signUpResponse.raw().request.url}," +
                                    " Request: $requestBody"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            }

            return signUpResponse
        } catch (e: Exception) {
            try {
                loading.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $methodName :: " +
                        "${e.message} :: $e")
                if (e !is CancellationException) {
                    if (e is HttpException) {
                        val response = e.response()
                        response?.message().notNull()
                            ?.let {
                                val result = Result.Error(it, methodName)
                                loading.value = result
                            }
                        return null
                    } else if (e is SocketTimeoutException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else if (e is UnknownHostException) {
                        val result = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        } else {
                            Result.NetworkException("Internet Connection Error", methodName)
                        }
                        loading.value = result
                        return null
                    }else if (e is IOException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else {
                        val result = Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        loading.value = result
                    }
                }
                return null
            }catch (e1 : Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
                return null
            }
        }
    }

    suspend fun related(loading: MutableLiveData<Result>, contentId: String, types: String) : Response<RelatedResponse>? {
        // This string is only a label for the log and for the errors in the catch block. The
        // placeholder is never filled in, while status errors report the real request URL.
        val methodName = "https://contentapiprod-njsapi.streaming.example/index/v2Content/related/{content_id}"
        // body stays a String, so each is String check below is true and logs only the request URL
        // (and headers on success).
        var body : String = ""
        this.loadingMessage = authToken
        try {
            val signUpResponse =
                withContext(Dispatchers.IO) {
                    // contentId and types are passed through unchanged to getRelated.
                    epicApiService.getRelated(contentId, types)
                }
            if (signUpResponse.isSuccessful) {
                if (body is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url},"
                                + " Headers: ${signUpResponse.raw().request.headers}")
                } else {
                    val gson = try {
                        GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            } else {
                if (body is String) {
                    LogWriter.log(
                        tag,
                        "callName: ${signUpResponse.raw().request.url}"
                    )

                } else {
                    try {
                        val gson =
                            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        val requestBody = gson.toJson(body)
                        LogWriter.log(
                            tag,
                            "callName: ${signUpResponse.raw().request.url}," +
                                    " Request: $requestBody"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (signUpResponse.body() == null) {
                    val result = Result.Error(
                        "${signUpResponse.code()} :: ${signUpResponse.message()}",
                        "${signUpResponse.raw().request.url}"
                    )
                    loading.value = result
                    return null
                }
            }

            return signUpResponse

        } catch (e: Exception) {
            try {
                loading.value = Result.Loading(false, loadingMessage)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $methodName :: " +
                        "${e.message} :: $e")
                if (e !is CancellationException) {
                    if (e is HttpException) {
                        val response = e.response()
                        response?.message().notNull()
                            ?.let {
                                val result = Result.Error(it, methodName)
                                loading.value = result
                            }
                        return null
                    } else if (e is SocketTimeoutException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else if (e is UnknownHostException) {
                        val result = if (ConstantFunctions.isNetworkAvailable(MyApplication.getContext())) {
                            Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        } else {
                            Result.NetworkException("Internet Connection Error", methodName)
                        }
                        loading.value = result
                        return null
                    }else if (e is IOException) {
                        val result = Result.NetworkException("Internet Connection Error", methodName)
                        loading.value = result
                        return null
                    } else {
                        val result = Result.Error("Oops! Looks like something went wrong. Please try again.", methodName)
                        loading.value = result
                    }
                }
                return null
            }catch (e1 : Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e1.message}")
                return null
            }

        }

    }
}
