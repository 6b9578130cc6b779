package com.raltevik.epicon.data.remote

import android.content.Context
import com.raltevik.epicon.R
import com.raltevik.epicon.data.apiservice.EpicApiService
import com.raltevik.epicon.data.retrofit.RetrofitClient

/**
 * Both services are taken from RetrofitClient at construction, so every subclass shares them.
 */
abstract class BaseRemoteDataSource(private val context: Context) {

    val apiService: EpicApiService = RetrofitClient.apiService
    val apiServiceAlt: EpicApiService = RetrofitClient.apiServiceAlt
    /**
     * Read once here; later configuration changes don't update it unless reassigned.
     */
    var loadingMessage = context.resources.getString(R.string.loading_dialog_msg) ?: ""

    abstract fun getTag(): String

    companion object
}
