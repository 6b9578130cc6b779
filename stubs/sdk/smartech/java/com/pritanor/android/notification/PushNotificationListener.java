// Stand-in for the missing parts of the Smartech push SDK (com.pritanor.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.pritanor.android.notification;

public class PushNotificationListener {
}
