package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.home.MidPageChannelInputData
import com.raltevik.epicon.model.home.MidPageInputData
import com.raltevik.epicon.model.music.MusicListingResponse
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

class EpicAPI(private val context2: Context) : BaseRemoteDataSource() {

    private var noNeedLoader : String = ""

    suspend fun midPageChannelData( liveData: MutableLiveData<Result>,  inputData : MidPageChannelInputData, showLoader : Boolean) : Response<MidPageResponse>? {
        // Each call resets loader, so its Loading states never carry a value left over from an
        // earlier call.
        loader = noNeedLoader
        return safeApiCall(liveData, "https://api.example/index/pages/midpageData", inputData) {
            if(showLoader)
            liveData.value = Result.Loading(true, loader)
            // The request runs on the IO dispatcher, while LiveData.value is set on the caller's
            // thread, which must be the main thread.
            withContext(Dispatchers.IO) { api.fetchMidPageChannelDataCall(inputData) }
        }
    }

    suspend fun midPageData( liveData: MutableLiveData<Result>, inputData : MidPageInputData, showLoader : Boolean) : Response<MidPageResponse>? {
        loader = noNeedLoader
        return safeApiCall(liveData, "https://api.example/index/pages/midpageData", inputData) {
            if(showLoader)
                liveData.value = Result.Loading(true, loader)
            withContext(Dispatchers.IO) { api.fetchMidPageDataCall(inputData) }
        }
    }

    suspend fun musicBySlug( liveData: MutableLiveData<Result>, slugValue : String) : Response<MusicListingResponse>? {
        loader = noNeedLoader
        // An empty String request means a failure logs only the URL, with no JSON body.
        return safeApiCall(liveData, "https://api.example/index/v2Content/music-by", "") {
            liveData.value = Result.Loading(true, loader)
            withContext(Dispatchers.IO) { api.fetchMusicBySlugCall(slugValue) }
        }
    }

    // Runs the call, hides the loader and maps failures to Result errors on the given LiveData.
    // Requests that are not Strings are logged as JSON when the call fails.
    private suspend fun <T : Any> safeApiCall(liveData: MutableLiveData<Result>, callName: String, request: Any?, call: suspend () -> Response<T>) : Response<T>?{

        try {
            val response = call.invoke()
            // The loader is hidden before the response is inspected, so success, error and
            // exception paths all end with Loading(false).
            liveData.value = Result.Loading(false, loader)

            if (response.isSuccessful) {

                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    LogWriter.log(tag, "callName: " + response.raw().request.url + ", Headers: " + response.raw().request.headers)
                }

                // A successful response without a body is still treated as a failure, for example
                // "204 :: No Content".
                return if (response.body() == null) {
                    val errorMessage = response.code().toString() + " :: " + response.message()
                    liveData.value = Result.Error(errorMessage, response.raw().request.url.toString())
                     null
                } else {
                    response
                }
            } else {

                if (request !is String) {
                    try {
                        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
                        LogWriter.log(tag, "callName: " + response.raw().request.url + ", Request: " + gson.toJson(request))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    LogWriter.log(tag, "callName: " + response.raw().request.url)
                }
                // Retrofit leaves body() null for non-2xx responses, so these post an Error such
                // as "500 :: Internal Server Error".
                return if (response.body() == null) {
                    val errorMessage = response.code().toString() + " :: " + response.message()
                    liveData.value = Result.Error(errorMessage, response.raw().request.url.toString())
                    null
                } else {
                    response
                }
            }
        } catch (throwable: Exception) {
            // Any exception raised while reporting is logged and swallowed, and the caller gets
            // null.
            return try {
                liveData.value = Result.Loading(false, loader)
                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${throwable.message} :: $throwable")

                // A cancelled coroutine posts no error and returns null; observers only see the
                // Loading(false) posted just above.
                if (throwable !is CancellationException) {
                    // SocketTimeoutException and UnknownHostException are both IOException
                    // subclasses, so their branches must stay ahead of the IOException branch or
                    // they would never be reached.
                    when (throwable) {
                        is HttpException -> {
                            val message = throwable.response()?.message().notNull()
                            // An HttpException with no message posts nothing, so observers are
                            // left with only Loading(false).
                            if (message != null) {
                                liveData.value = Result.Error(message, callName)
                            }
                            null
                        }
                        is SocketTimeoutException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            null
                        }
                        is UnknownHostException -> {
                            // A host lookup failure counts as a connection error only when the
                            // device reports no network; otherwise it is shown as a general error.
                            val isInternetAvailable = ConstantFunctions.isNetworkAvailable(MyApplication.context)
                            liveData.value = if (isInternetAvailable) { Result.Error("Oops! Looks like something went wrong. Please try again.", callName) } else { Result.NetworkException("Internet Connection Error", callName) }
                            null
                        }
                        is IOException -> {
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                            null
                        }
                        else -> {
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                            null
                        }
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch " + e.message)
                return null
            }
        }
    }


}
