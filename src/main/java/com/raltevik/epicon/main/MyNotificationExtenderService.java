package com.raltevik.epicon.main;

import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.raltevik.epicon.R;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;

import java.math.BigInteger;

/**
 * OneSignal Notification service Extender Class
 */
public class MyNotificationExtenderService implements INotificationServiceExtension {
    @Override
    public void onNotificationReceived(INotificationReceivedEvent event) {
        event.getNotification().setExtender(new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                // Sets the app logo as large icon and the notification color to blue.
                builder.setLargeIcon(BitmapFactory.decodeResource(event.getContext().getResources(), R.drawable.epicon_logo));
                // Parsed through BigInteger because 0xFF0000FF is larger than Integer.MAX_VALUE;
                // intValue() wraps it to the ARGB int -16776961.
                return builder.setColor(new BigInteger("FF0000FF", 16).intValue());
            }
        });
        // OneSignal shows the notification with this extender applied, so only the extended one
        // appears.
    }
}
