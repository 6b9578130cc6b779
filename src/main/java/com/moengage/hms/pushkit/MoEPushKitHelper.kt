/*
 * Holds the app's listener for push events and accepts a token the app fetched itself, forwarding
 * it for processing once its checks pass. getInstance lazily creates the single helper.
 * TokenHandler and PushKitController read eventListener from it when they post callbacks to the
 * main thread.
 */
package com.moengage.hms.pushkit

import android.content.Context

import com.moengage.core.Logger
import com.moengage.core.MoEConstants
import com.moengage.core.MoEUtils
import com.moengage.hms.pushkit.listener.PushKitEventListener

class MoEPushKitHelper private constructor() {

    /**
     * Defaults to a plain PushKitEventListener, so readers always get a listener even before
     * setEventListener is called.
     */
    internal var eventListener: PushKitEventListener = PushKitEventListener()

    private val tag = MODULE_TAG + "MoEPushKitHelper"

    fun setEventListener(listener: PushKitEventListener) {
        eventListener = listener
    }

    /**
     * Checks run in this order: the token is non-empty, the manufacturer is exactly HUAWEI, and
     * push is not opted out. The first failure logs and returns with nothing stored. On success
     * the push service is set and the token is queued, tagged as registered by the app.
     */
    fun passPushToken(context: Context, pushToken: String) {
        Logger.d("$tag passPushToken() : pushToken: $pushToken")
        if (MoEUtils.isEmptyString(pushToken)) {
            Logger.e("$tag passPushToken() : Either token is empty or context is null.")
            return
        }
        if (!MANUFACTURER_HUAWEI.equals(MoEUtils.deviceManufacturer())) {
            Logger.e("$tag passPushToken() : Not a Huawei device, rejecting Mi token.")
            return
        }

        if (Injection.getRepository(context).isPushNotificationOptedOut()) {
            Logger.e("$tag passPushToken() : Push notification opted out rejecting token.")
            return
        }

        Injection.getRepository(context).setPushService("HMS_PUSH")
        PushKitController.processPushToken(
            pushToken,
            MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_APP,
            context
        )
    }

    companion object {
        private var instance: MoEPushKitHelper? = null

        fun getInstance(): MoEPushKitHelper {
            if (instance == null) {
                synchronized(MoEPushKitHelper::class.java) {
                    if (instance == null) {
                        instance = MoEPushKitHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
