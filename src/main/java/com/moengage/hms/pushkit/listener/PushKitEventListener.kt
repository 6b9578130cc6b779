package com.moengage.hms.pushkit.listener

import com.huawei.hms.push.RemoteMessage
import com.moengage.core.Logger

/**
 * Default Push Kit callbacks that only log; override to handle them.
 */
open class PushKitEventListener {
    private val tag = "PushKit_1.1.00_PushKitEventListener"

    /**
     * Default only logs the token, so nothing stores or forwards it unless a subclass overrides
     * this.
     */
    open fun onTokenAvailable(token: String) {
        Logger.v("$tag onTokenAvailable() : token: $token")
    }

    open fun onNonMoEngageMessageReceived(remoteMessage: RemoteMessage) {
        Logger.v("$tag onNonMoEngageMessageReceived() : remoteMessage: $remoteMessage")
    }
}
