/*
 * Holds a nullable list of Notification, which defaults to an empty list.
 */
package com.raltevik.epicon.model.notification

data class NotificationResponse(
    val notifications: ArrayList<Notification>? = arrayListOf()
)
