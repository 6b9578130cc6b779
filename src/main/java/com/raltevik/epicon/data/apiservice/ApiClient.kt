/*
 * Hands out EpicApiService proxies by area; every getter returns the same lazily created
 * RetrofitClient.apiService, so all areas share one OkHttp client with its session header and base
 * override.
 */
package com.raltevik.epicon.data.apiservice

import android.content.Context
import com.raltevik.epicon.data.retrofit.RetrofitClient

/**
 * The Retrofit services by the area RemoteApi asks for. Every endpoint carries its own host, so
 * all three are the app's one EpicApiService.
 */
object ApiClient {

    @JvmStatic
    fun getApiService(context: Context): EpicApiService = RetrofitClient.apiService

    @JvmStatic
    fun getContentApiService(context: Context): EpicApiService = RetrofitClient.apiService

    @JvmStatic
    fun getLoginApiService(context: Context): EpicApiService = RetrofitClient.apiService
}
