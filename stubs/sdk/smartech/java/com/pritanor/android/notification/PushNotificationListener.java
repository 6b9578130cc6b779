// Stand-in for the missing parts of the Smartech push SDK (com.pritanor.android), which no registry
// serves. A Smartech message is posted as a notification by NotificationDisplayer.
package com.pritanor.android.notification;

public class PushNotificationListener {
}
