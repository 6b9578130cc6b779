package com.raltevik.epicon.data.apiservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.BaseRemoteDataSource
import com.raltevik.epicon.model.activeDevices.ActiveDevicesResponse
import com.raltevik.epicon.model.genre.GenreResponse
import com.raltevik.epicon.model.storiesShortCode.ShortCodeResponse
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class EpicApi(private val context: Context) :
    BaseRemoteDataSource(context) {

    companion object

    private val uploadingDialogMsg: String = context.resources.getString(R.string.uploading_dialog_msg)
    private var loadingDialogMsg: String = context.resources.getString(R.string.loading_dialog_msg)

    suspend fun getGenreList(liveData: MutableLiveData<Result>): Response<GenreResponse>? =
        singleApiSafeCall(
            loadingDialogMsg,
            liveData,
            { GenreListSafeCall(this) }, "https://catalog-api.example/index/v2profilecontent/genrelist",
            ""
        )

    suspend fun getStoryShortCode(liveData: MutableLiveData<Result>, shortCode: String): Response<ShortCodeResponse>? =
        singleApiSafeCall(
            loadingDialogMsg,
            liveData,
            { StoryShortCodeCall(this, shortCode) }, "https://catalog-api.example/index/pages/stories/video",
            ""
        )

    suspend fun getActiveDevices(liveData: MutableLiveData<Result>): Response<ActiveDevicesResponse>? =
        singleApiSafeCall(
            loadingDialogMsg,
            liveData,
            { GetActiveDevicesCall(this) }, "https://account-api.example/users/getDevice",
            ""
        )

    /**
     * Caller must be on the main thread, because every liveData.value write here is
     * LiveData.setValue. Only the request itself moves to Dispatchers.IO. Returns null whenever an
     * Error, NetworkException or nothing was posted.
     */
    private suspend fun <T> singleApiSafeCall(
        msg: String,
        liveData: MutableLiveData<Result>,
        response: suspend () -> Response<T>,
        callName: String,
        requestModel: Any?,
        hideLoader: Boolean = true
    ): Response<T>? {
        setLoadingMessage(msg)
        return try {
            liveData.value = Result.Loading(true, getLoadingMessage())

            val response1 = withContext(Dispatchers.IO) {
                response.invoke()
            }
            // With hideLoader false, a successful call leaves the loader showing. The catch path
            // always hides it.
            if (hideLoader)
                liveData.value = Result.Loading(false, getLoadingMessage())

            when {
                response1.isSuccessful -> {
                    // The public calls pass "" as requestModel, so they take the branch that logs
                    // only the URL and header names.
                    if (requestModel !is String)
                    try {
                        GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } else LogWriter.log(
                        getTag(),
                        // only header names are logged so that tokens do not end up in the logs
                        "callName: ${response1.raw().request.url}, Headers: ${response1.raw().request.headers.names()}"
                    )

                    // A 2xx response with an empty body is reported as an error, e.g. code 204
                    // with message "No Content" gives "204 :: No Content".
                    if (response1.body() == null) {
                        liveData.value = Result.Error("${response1.code()} :: ${response1.message()}", response1.raw().request.url.toString())
                        return null
                    }
                }
                else -> {
                    // Retrofit leaves body() null for non-2xx responses, so this branch reports
                    // the status as an Error and returns null.
                    if (requestModel !is String)
                    try {
                        val gson: Gson = GsonBuilder()
                            .disableHtmlEscaping()
                            .setPrettyPrinting()
                            .create()
                        LogWriter.log(
                            getTag(),
                            "callName: ${response1.raw().request.url}, Request: ${gson.toJson(requestModel)}"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } else LogWriter.log(getTag(), "callName: ${response1.raw().request.url}")
                    if (response1.body() == null) {
                        liveData.value = Result.Error("${response1.code()} :: ${response1.message()}", response1.raw().request.url.toString())

                        return null
                    }
                }
            }

            response1
        } catch (e: Exception) {

            try {
                liveData.value = Result.Loading(false, getLoadingMessage())

                LogWriter.log("BaseRemoteRepository", "safeApiCall1: catch - $callName :: ${e.message} :: $e")

                // SocketTimeoutException and UnknownHostException are IOExceptions, so they must
                // stay above the IOException branch or they would never be reached.
                when (e) {
                    is CancellationException -> {
                        //do nothing
                    }
                    is HttpException -> {
                        // When there is no message, nothing is posted beyond the hidden loader.
                        notNull(e.response()?.message())?.let {
                            liveData.value = Result.Error(it, callName)
                        }
                    }
                    is SocketTimeoutException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", callName)
                    }
                    is UnknownHostException -> {
                        // A null application context throws here. The outer catch then only logs
                        // it, so no error reaches liveData.
                        if (ConstantFunctions.isNetworkAvailable(MyApplication.context!!)) // check conditionally if error at the server side or device side occur
                            liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                        else
                            liveData.value = Result.NetworkException("Internet Connection Error", callName)
                    }
                    is IOException -> {
                        liveData.value = Result.NetworkException("Internet Connection Error", callName)
                    }
                    else -> {
                        liveData.value = Result.Error("Oops! Looks like something went wrong. Please try again.", callName)
                    }
                }
            } catch (e2: Exception) {
                LogWriter.log("BaseRemoteRepository", "safeApiCall2: catch ${e2.message}")
            }
            null
        }
    }

}
