package com.raltevik.epicon.main;

import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

/**
 * OneSignal Notification service Extender Class
 */
public class MyNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                // Sets the app logo as large icon and the notification color to blue.
                builder.setLargeIcon(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.epicon_logo));
                // Parsed through BigInteger because 0xFF0000FF is larger than Integer.MAX_VALUE;
                // intValue() wraps it to the ARGB int -16776961.
                return builder.setColor(new BigInteger("FF0000FF", 16).intValue());
            }
        };
        displayNotification(overrideSettings);
        // Returning true keeps OneSignal from showing its default notification, so only the
        // extended one appears.
        return true;
    }
}
