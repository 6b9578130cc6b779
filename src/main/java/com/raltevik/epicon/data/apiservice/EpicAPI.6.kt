package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.migration.UserMigrationInputData
import com.raltevik.epicon.model.plans.PlansResponse
import com.raltevik.epicon.model.userMigration.UserMigrationResponse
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

// Covers the plan upgrade, popular content and user migration remote calls,
// with the error handling they share.
class EpicAPI(private val context: Context) : BaseRemoteDataSource() {
    /**
     * Read once when this instance is created, so a token stored later is not picked up by this
     * instance.
     */
    private var authToken = "Bearer ${PrefManager(context).prefString(key = "authorization")}"

    /**
     * Inline so that the non-suspend call lambda can still run the suspending withContext. A
     * non-null result always has a body; every null return except cancellation posts something to
     * barLoading.
     */
    private suspend inline fun <T> safeApiCall(
        call: () -> Response<T>,
        barLoading: MutableLiveData<Result>,
        callName: String,
        request: Any,
        showLoader: Boolean
    ): Response<T>? {
        applyAuthToken(authToken)
        try {
            // barLoading is written with setValue, which LiveData only allows on the main thread.
            // Only the call itself is moved to IO.
            if (showLoader) barLoading.value = Result.Loading(true, loaderKey())
            val response = call.invoke()
            if (showLoader) barLoading.value = Result.Loading(false, loaderKey())
            if (response.isSuccessful) {
                // Every caller here passes an empty String as request, so only the URL and header
                // names are logged.
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Only header names are logged so that tokens stay out of the log
                    LogWriter.log(
                        tag,
                        "callName: " + response.raw().request().url() + ", Headers: " + response.raw()
                            .request().headers().names()
                    )
                }
                if (response.body() == null) {
                    barLoading.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request().url().toString()
                    )
                    return null
                }
            } else {
                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(
                            tag,
                            "callName: " + response.raw().request().url() + ", Request: " + gson.toJson(
                                request
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: " + response.raw().request().url())
                }
                // Retrofit leaves body() null for non-2xx responses, so this branch posts "code ::
                // message" and returns null.
                if (response.body() == null) {
                    barLoading.value = Result.Error(
                        "${response.code()} :: ${response.message()}",
                        response.raw().request().url().toString()
                    )
                    return null
                }
            }
            return response
        } catch(e: Exception) {
            try {
                // Clears the loader even if the exception came after it was already cleared.
                barLoading.value = Result.Loading(false, loaderKey())
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")
                // For a cancelled call, nothing is posted and the method falls through to return
                // null.
                if (e is CancellationException) {
                    // a cancelled call is not reported
                } else if (e is HttpException) {
                    val message = e.response()?.message().notNull()
                    // When no message is available, nothing is posted, but null is still returned.
                    if (message != null) {
                        barLoading.value = Result.Error(message, callName)
                    }
                    return null
                } else if (e is SocketTimeoutException) {
                    // SocketTimeoutException and UnknownHostException are IOExceptions. They must
                    // be tested before the IOException branch, or their own handling is never
                    // reached.
                    barLoading.value = Result.NetworkException("Internet Connection Error", callName)
                    return null
                } else if (e is UnknownHostException) {
                    // If a host lookup fails while the device is online, it is shown as a generic
                    // error rather than a connection error.
                    barLoading.value = if (ConstantFunctions.isNetworkAvailable(MyApplication.context)) Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                    else Result.NetworkException("Internet Connection Error", callName)
                    return null
                } else if (e is IOException) {
                    barLoading.value = Result.NetworkException("Internet Connection Error", callName)
                    return null
                } else {
                    barLoading.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                }
            } catch(e2: Exception) {
                // Errors raised while posting, such as setValue off the main thread, are only
                // logged.
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
            return null
        }
    }

    suspend fun upgradePlan(mutableLiveData : MutableLiveData<Result>) : Response<PlansResponse>? {
        val url = ""
        val extra = "https://content-api.example/index/v2Content/recommendation"
        return safeApiCall(call = {
            withContext(Dispatchers.IO) { apiService.upgradePlan() }
        }, barLoading = mutableLiveData, callName = extra, request = url, showLoader = true)
    }

    suspend fun getNewPopular(mutableLiveData : MutableLiveData<Result>) : Response<MidPageResponse>? {
        val url = ""
        val extra = "https://content-api.example/index/pages/getPopularContent"

        return safeApiCall(call = {
            withContext(Dispatchers.IO) { apiService.getNewPopular() }
        }, barLoading = mutableLiveData, callName = extra, request = url, showLoader = true)
    }
    /**
     * User Migration API
     */
    suspend fun userMigration(mutableLiveData : MutableLiveData<Result>, data: UserMigrationInputData) : Response<UserMigrationResponse>? {
        val url = ""
        val extra = "https://user-api.example/users/jwt"
        // The migration call runs without toggling the loader.
        return safeApiCall(call = {
            withContext(Dispatchers.IO) { apiService.userMigration(data) }
        }, barLoading = mutableLiveData, callName = extra, request = url, showLoader = false)
    }

}
