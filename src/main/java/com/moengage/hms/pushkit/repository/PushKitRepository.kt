/*
 * Implements the repository contract by forwarding each call unchanged to the injected
 * LocalRepository, so storage, defaults and persistence all come from that delegate, such as
 * LocalRepositoryImpl.
 */
package com.moengage.hms.pushkit.repository

class PushKitRepository(
    private val localRepository: LocalRepository
) : LocalRepository {

    override fun savePushToken(token: String) {
        localRepository.savePushToken(token)
    }

    override fun getPushToken(): String {
        return localRepository.getPushToken()
    }

    override fun isPushNotificationOptedOut(): Boolean {
        return localRepository.isPushNotificationOptedOut()
    }

    override fun setPushService(serviceName: String) {
        localRepository.setPushService(serviceName)
    }
}
