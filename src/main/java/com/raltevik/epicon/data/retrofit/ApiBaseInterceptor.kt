/*
 * Retargets each request at an override server when one is configured and otherwise passes it on
 * untouched; apiBase is read on every request, so a change to the setting takes effect on the next
 * call.
 */
package com.raltevik.epicon.data.retrofit

import android.content.Context
import androidx.preference.PreferenceManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at the server named by the setting [SETTING] ("epicon.api.base", for
 * example http://127.0.0.1:8080): the Java system property of that name, else the string of that
 * key in the default SharedPreferences. Scheme, host and port are replaced; path and query are
 * kept, and the response still names the request as written. Without the setting, requests go to the hosts written in the code.
 */
class ApiBaseInterceptor(private val context: Context?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A missing setting, or text that is not an http or https URL, leaves the request alone.
        val base = apiBase(context)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        // The response names the request as the code wrote it, since the screens tell answers apart by that URL.
        return chain.proceed(request.newBuilder().url(url).build()).newBuilder().request(request).build()
    }

    companion object {
        const val SETTING = "epicon.api.base"

        @JvmStatic
        fun apiBase(context: Context?): String? {
            val value = System.getProperty(SETTING)
                ?: context?.let { PreferenceManager.getDefaultSharedPreferences(it).getString(SETTING, null) }
            return value?.trim()?.takeIf { it.isNotEmpty() }
        }
    }
}
