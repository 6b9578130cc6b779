/*
 * Implements the repository contract on top of ConfigurationProvider, fetching its instance from
 * the held context on every call instead of keeping one.
 */
package com.moengage.hms.pushkit.repository

import android.content.Context
import com.moengage.core.ConfigurationProvider

internal class LocalRepositoryImpl(private val context: Context) : LocalRepository {
    override fun savePushToken(token: String) {
        // The token is written and read under the same key, so getPushToken returns what was last
        // saved here.
        ConfigurationProvider.getInstance(context).setToken("mi_push_token", token)
    }

    override fun getPushToken(): String {
        return ConfigurationProvider.getInstance(context).getToken("mi_push_token")
    }

    override fun isPushNotificationOptedOut(): Boolean {
        // Passes false as the fallback value for the opt-out flag.
        return ConfigurationProvider.getInstance(context).getBoolean("push_notification_opt_out", false)
    }

    override fun setPushService(serviceName: String) {
        ConfigurationProvider.getInstance(context).putString("push_service", serviceName)
    }
}
