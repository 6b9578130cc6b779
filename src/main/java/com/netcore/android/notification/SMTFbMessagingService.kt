/*
 * Receives Firebase messaging callbacks and either handles them for Smartech or forwards them to
 * other services in the same app. On each callback it rebuilds, through getServices, a list of the
 * app's manifest services for the messaging event that extend SMTFirebaseMessagingService, and it
 * calls the matching method on each one with applicationContext. A received message goes to
 * NotificationDisplayer when SmartechMessageChecker recognises it, and is forwarded to the other
 * services otherwise. A new token is stored through SmartechMessageChecker before it is forwarded.
 */
package com.netcore.android.notification

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.netcore.android.Smartech
import com.netcore.android.SMTFirebaseMessagingService
import com.netcore.android.logger.SMTLogger
import com.netcore.android.utility.GatewaySource
import org.json.JSONObject
import java.lang.ref.WeakReference

class SMTFbMessagingService : FirebaseMessagingService() {
    private val tag: String = SMTFbMessagingService::class.java.simpleName

    /**
     * Each dispatch helper makes new instances through getServices on every call, so subclasses
     * keep no state between callbacks.
     */
    private fun dispatchDeletedMessages(context: Context) {

        for (service in getServices()) {
            service.onDeletedMessages(context)
        }
    }

    private fun dispatchMessage(
        context: Context,
        message: RemoteMessage
    ) {
        for (service in getServices()) {
            service.onMessageReceived(context, message)
        }
    }

    private fun dispatchMessageSent(
        context: Context,
        msgId: String
    ) {
        for (service in getServices()) {
            service.onMessageSent(context, msgId)
        }
    }

    private fun dispatchNewToken(
        context: Context,
        token: String
    ) {
        for (service in getServices()) {
            service.onNewToken(context, token)
        }
    }

    private fun dispatchSendError(
        context: Context,
        msgId: String,
        exception: Exception
    ) {
        for (service in getServices()) {
            service.onSendError(context, msgId, exception)
        }
    }

    override fun onDeletedMessages() {

        super.onDeletedMessages()

        dispatchDeletedMessages(applicationContext)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            SMTLogger.v(tag, "New Push Notification received")
            val data = remoteMessage.data
            SMTLogger.i(tag, "Notification payload  $data")

            // If the payload map cannot become JSON, an empty object is used, and the Smartech
            // check then runs on that empty object.
            val dataJson =  try {
                JSONObject(data as Map<*, *>)
            } catch (ex: java.lang.Exception) {
                SMTLogger.internal(tag, ex.localizedMessage)
                JSONObject()
            }
            val isSmartechMessage = SmartechMessageChecker.getInstance().isSmartechMessage(dataJson)
            SMTLogger.i(tag,"Is Notification From Smartech: $isSmartechMessage")

            val fcmDisabled = Smartech.getInstance(WeakReference(applicationContext)).getFCMDisabled()

            // A recognised Smartech message is shown here, or dropped when FCM is disabled, and it
            // is never forwarded to the other services.
            if(isSmartechMessage){
                if(fcmDisabled){
                    return
                }
                NotificationDisplayer(PushNotificationListener()).display(applicationContext, dataJson.toString(), 1, false)
            }

            if(!isSmartechMessage) dispatchMessage(applicationContext, remoteMessage)
        } catch (e:Exception){
            SMTLogger.e(tag,e.message.toString())
        }

    }

    override fun onMessageSent(msgId: String) {

        super.onMessageSent(msgId)

        dispatchMessageSent(applicationContext, msgId)
    }

    override fun onNewToken(token: String) {

        super.onNewToken(token)

        SMTLogger.internal(tag,"onNewToken called and new token is : $token")
        SMTLogger.i(tag, "FCM TOKEN: $token")

        val deviceInformation = HashMap<String, String>()
        deviceInformation["gwSource"] = GatewaySource.FCM.value

        // The token is stored before dispatch, so it is saved even if a forwarded service throws.
        SmartechMessageChecker.getInstance().storePushDeviceToken(this,token)

        dispatchNewToken(applicationContext, token)
    }

    override fun onSendError(msgId: String, exception: Exception) {

        super.onSendError(msgId, exception)

        dispatchSendError(applicationContext, msgId, exception)
    }

    /**
     * Asks the package manager for services that handle the messaging event action, then keeps
     * only those in this app other than this class. Each kept class is created through its no-arg
     * constructor and added only if it extends SMTFirebaseMessagingService. Because these objects
     * are plain instances rather than services started by the system, they get their Context as a
     * parameter. For example, if the manifest lists this service and one subclass, the list has
     * one element.
     */
    private fun getServices(): MutableList<SMTFirebaseMessagingService> {
        val list: MutableList<SMTFirebaseMessagingService> = ArrayList()
        val context = applicationContext
        val pm = context.packageManager
        val resolveinfo = pm.queryIntentServices(Intent(
                "com.google.firebase.MESSAGING_EVENT"),
                0)
        for (info in resolveinfo) {
            // Entries from other packages are skipped. Excluding this class by name stops it from
            // being created again inside its own dispatch.
            if (info.serviceInfo?.packageName == context.packageName && "com.netcore.android.notification.SMTFbMessagingService" != info.serviceInfo.name) {
                val obj = Class.forName(info.serviceInfo.name).newInstance()
                if (obj is SMTFirebaseMessagingService) {
                    list.add(obj)
                }
            }
        }
        return list
    }
}
