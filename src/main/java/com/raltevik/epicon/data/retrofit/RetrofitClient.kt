/*
 * Builds one OkHttp client and one Retrofit instance on first use and creates both EpicApiService
 * proxies from them. Interceptors run in the order they are added: the session header is decided
 * before ApiBaseInterceptor swaps the host, so the third-party check always sees the host written
 * in the code.
 */
package com.raltevik.epicon.data.retrofit

import android.content.Context
import androidx.preference.PreferenceManager
import com.raltevik.epicon.data.apiservice.EpicApiService
import com.raltevik.epicon.utils.MyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit services. Every endpoint in EpicApiService is an absolute URL, so the base
 * URL only serves relative @Url values. Each request carries the signed-in session as
 * "Authorization: Bearer <token>", and ApiBaseInterceptor can point it at another server.
 */
object RetrofitClient {

    /** A token handed over by EpicAPI; while blank, the session saved at login (SESSION_ID) is sent. */
    @Volatile
    var authToken: String? = null

    /** Hosts of other companies that EpicApiService calls; the session is not sent to them. */
    private val THIRD_PARTY_HOSTS = setOf("onesignal.com", "i.jsrdn.com")

    /**
     * Any exception while reading MyApplication.context becomes null, so lookups then skip the
     * preferences instead of failing.
     */
    private fun appContext(): Context? = try {
        MyApplication.context
    } catch (e: Exception) {
        null
    }

    /**
     * Runs on every request, so a new authToken or saved session applies to the next call; a blank
     * authToken such as " " falls through to SESSION_ID.
     */
    private fun sessionToken(): String? = authToken?.takeIf { it.isNotBlank() }
        ?: appContext()?.let { PreferenceManager.getDefaultSharedPreferences(it).getString("SESSION_ID", null) }
            ?.takeIf { it.isNotBlank() }

    /**
     * The context is captured once, when the client is first built; if it was null then,
     * ApiBaseInterceptor only ever checks the system property.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = sessionToken()
                val request = chain.request()
                chain.proceed(
                    if (token == null || request.header("Authorization") != null || request.url.host in THIRD_PARTY_HOSTS) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .addInterceptor(ApiBaseInterceptor(appContext()))
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://content-api.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val apiService: EpicApiService by lazy { retrofit.create(EpicApiService::class.java) }

    /** The same endpoints through a second service instance, as the *Call wrappers use it. */
    val apiServiceAlt: EpicApiService by lazy { retrofit.create(EpicApiService::class.java) }
}
