/*
 * Drives token registration when the app opens. onAppOpen checks the config flag, Huawei Mobile
 * Services availability and opt-out, then a background task fetches a token and passes it through
 * processPushToken into a queued TokenProcessingTask. Tokens the app hands to MoEPushKitHelper
 * take the same processPushToken path, told apart only by registeredBy. It also provides the
 * manufacturer check used by PushKitHandlerImpl and posts messages from other senders to the
 * helper's listener on the main thread.
 */
package com.moengage.hms.pushkit

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.RemoteMessage
import com.moengage.core.ConfigurationProvider
import com.moengage.core.Logger
import com.moengage.core.MoEConstants
import com.moengage.core.MoEUtils
import com.moengage.core.SdkConfig
import com.moengage.core.executor.Task
import com.moengage.core.executor.TaskManager

object PushKitController {

    private val tag = MODULE_TAG + "PushKitController"

    fun onAppOpen(context: Context) {
        getEMUIVersion()

        if (!SdkConfig.getConfig().pushConfig.isPushKitRegistrationEnabled) {
            return
        }

        // If the availability check fails or throws, no token request is made and the push service
        // is not set.
        if (!isHuaweiMobileServicesAvailable(context)) {
            return
        }

        val configurationProvider = ConfigurationProvider.getInstance(context)
        if (configurationProvider.isPushNotificationOptedOut()) {
            Logger.e("$tag onAppOpen() : Push notification opted out. Cannot register for push.")
            return
        }

        registerForToken(context)
        Injection.getRepository(context).setPushService("HMS_PUSH")
    }

    private fun registerForToken(context: Context) {
        val registerTokenTask = object : Task {
            override fun execute() {
                // The app id is read from AGConnectServicesConfig under client/app_id. An empty
                // result ends the task without requesting a token.
                val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")

                if (MoEUtils.isEmptyString(appId)) {
                    Logger.e("$tag registerForToken(): appId is null.")
                    return
                }

                val pushToken = HmsInstanceId.getInstance(context).getToken(appId, "HCM")

                // An empty token is dropped. A non-empty one is queued and marked as registered by
                // the library rather than by the app.
                if (!MoEUtils.isEmptyString(pushToken)) {
                    Logger.v("$tag registerForToken() : Processing push token.")
                    processPushToken(
                        pushToken, MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_MOE,
                        context
                    )
                }
            }
        }
        TaskManager.getInstance().execute(registerTokenTask)
    }

    fun isHuaweiDevice(): Boolean {
        return MANUFACTURER_HUAWEI == MoEUtils.deviceManufacturer()
    }

    fun onNonMoEngagePushReceived(remoteMessage: RemoteMessage) {
        // The listener always runs on the main looper. Any exception it throws is caught and
        // logged there, not passed back to the caller.
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                val eventListener = MoEPushKitHelper.getInstance().eventListener
                eventListener.onNonMoEngageMessageReceived(remoteMessage)
            } catch (e: Exception) {
                Logger.e("$tag onNonMoEngagePushReceived() : Exception: ", e)
            }
        })

    }

    private fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
        // Starts at -1, so an exception from the HMS call leaves a non-zero code and the method
        // reports unavailable. Only a code of 0 counts as available.
        var responseCode = -1
        try {
            val availableApi = HuaweiApiAvailability.getInstance()
            responseCode = availableApi.isHuaweiMobileServicesAvailable(context)
        } catch (e: Exception) {
            Logger.e("$tag isHuaweiMobileServicesAvailable() : Exception: ", e)
        }
        Logger.d("$tag isHuaweiMobileServicesAvailable : responseCode: $responseCode")
        return responseCode == 0
    }

    // Reads the EMUI version from the hidden SystemProperties class via reflection.
    private fun getEMUIVersion(): String {

        // Stays empty if the reflective lookup or invoke throws, so callers get an empty string
        // instead of an exception.
        var version = ""
        try {
            val clazz = javaClass.classLoader.loadClass("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            version = method.invoke(clazz, "ro.build.version.emui") as String
        } catch (e: Exception) {
            Logger.e("$tag getEMUIVersion() : ", e)
        }
        Logger.d("$tag getEMUIVersion() : version: $version")
        return version
    }

    /**
     * Does no work inline. It wraps the token in a TokenProcessingTask and adds it to the
     * TaskManager queue, where TokenHandler later compares it with the saved token and stores it.
     */
    fun processPushToken(token: String, registeredBy: String, context: Context) {
        Logger.v("$tag processPushToken() : Will process token.")
        val task = TokenProcessingTask(context, token, registeredBy)
        TaskManager.getInstance().addTaskToQueue(task)
    }

}
