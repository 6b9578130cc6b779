// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. A Smartech message (JSON: "title", "message", "deeplink") is posted as a notification
// whose tap opens its deeplink in this app, or the app itself when it has none.
package com.netcore.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.netcore.android.logger.SMTLogger;
import com.netcore.android.utility.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDisplayer {

    private static final String CHANNEL = "smartech";

    private static int nextId = 1;

    private final PushNotificationListener listener;

    public NotificationDisplayer(PushNotificationListener listener) {
        this.listener = listener;
    }

    public void display(Context context, String payload, int source, boolean fromInbox) {
        try {
            JSONObject message = new JSONObject(payload);
            String link = message.optString("deeplink");
            Intent open = link.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Smartech", NotificationManager.IMPORTANCE_DEFAULT));
            }
            int id = nextId++;
            manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(ResourceHelper.getAppIconId(context))
                    .setContentTitle(message.optString("title"))
                    .setContentText(message.optString("message"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
                    .build());
        } catch (JSONException e) {
            SMTLogger.e("NotificationDisplayer", "Smartech push not shown: " + e.getMessage());
        }
    }
}
