// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. A Smartech message is posted as a notification by NotificationDisplayer.
package com.netcore.android.notification;

public class PushNotificationListener {
}
