/*
 * Returns the fully qualified NotificationViewModel class name as a plain string constant.
 */
package com.raltevik.epicon.ui.notification.viewModel;

public final class NotificationViewModelClassName {
    public static String getClassName() {
        return "com.raltevik.epicon.ui.notification.viewModel.NotificationViewModel";
    }
}
