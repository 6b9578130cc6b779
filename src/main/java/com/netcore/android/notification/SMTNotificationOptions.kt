/*
 * Holds icon and colour settings for notifications. Every icon id starts as the value
 * ResourceHelper.getAppIconId returns for the context, and the transparent icon background starts
 * as white.
 */
package com.netcore.android.notification

import android.content.Context

import com.netcore.android.utility.ResourceHelper

class SMTNotificationOptions(val context: Context) {

    var smallIconId: Int = ResourceHelper.getAppIconId(context)

    var largeIconId: Int = ResourceHelper.getAppIconId(context)

    var smallIconTransparentId: Int = ResourceHelper.getAppIconId(context)

    var transparentIconBgColor: String = "#FFFFFF"

    var placeHolderIcon: Int = ResourceHelper.getAppIconId(context)

}
