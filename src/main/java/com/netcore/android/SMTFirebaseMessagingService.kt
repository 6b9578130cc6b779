/*
 * Declares the base class that SMTFbMessagingService creates by reflection and forwards Firebase
 * callbacks to, each with a Context added; subclasses must handle received messages and new
 * tokens, and the other callbacks default to doing nothing.
 */
package com.netcore.android

import android.content.Context

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

abstract class SMTFirebaseMessagingService : FirebaseMessagingService() {
    open fun onDeletedMessages(context: Context) {}

    abstract fun onMessageReceived(context: Context, remoteMessage: RemoteMessage)

    open fun onMessageSent(context: Context, value: String) {}

    abstract fun onNewToken(context: Context, token: String)

    open fun onSendError(context: Context, msgId: String, exception: Exception) {}

}
