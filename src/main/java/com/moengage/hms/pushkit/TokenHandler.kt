/*
 * Decides whether an incoming token is new. If it is, the token is saved, the dispatcher's
 * device-add manager is asked to register it, and the app listener is notified. This runs inside
 * TokenProcessingTask and reads the saved token from the shared repository.
 */
package com.moengage.hms.pushkit

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.moengage.core.Logger
import com.moengage.core.MoEDispatcher
import com.moengage.core.MoEUtils

object TokenHandler {

    private val tag = MODULE_TAG + "TokenHandler"

    fun processPushToken(token: String, registeredBy: String, context: Context) {
        if (MoEUtils.isEmptyString(token)) {
            return
        }
        Logger.v("$tag processPushToken() : Token: $token registered by: $registeredBy")
        val repository = Injection.getRepository(context)
        val localToken = repository.getPushToken()
        // Any difference from the saved token counts as an update, including when no token is
        // saved yet. For example, saved "a" and incoming "a" does nothing, while incoming "b" is
        // saved, registered and sent to the listener.
        val isUpdateRequired = !token.equals(localToken)
        Logger.v("$tag processPushToken() : Token Update Required: $isUpdateRequired \n Current Token: $token \n Saved Token: $localToken")
        if (isUpdateRequired) {
            repository.savePushToken(token)
            MoEDispatcher.getInstance(context).deviceAddManager.registerOemPushToken(context)
            notifyListeners(token)
        }
    }

    private fun notifyListeners(token: String) {
        // The listener is called on the main looper, and its exceptions are caught and logged.
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                val eventListener = MoEPushKitHelper.getInstance().eventListener
                eventListener.onTokenAvailable(token)
            } catch (e: Exception) {
                Logger.e("$tag notifyListeners() : Exception: ", e)
            }
        })
    }
}
