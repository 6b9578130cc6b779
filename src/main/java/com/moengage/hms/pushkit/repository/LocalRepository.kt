/*
 * Storage contract for the push token, the notification opt-out flag and the push service name.
 */
package com.moengage.hms.pushkit.repository

interface LocalRepository {
    fun savePushToken(token: String)

    fun getPushToken(): String

    fun isPushNotificationOptedOut(): Boolean

    fun setPushService(serviceName: String)
}
