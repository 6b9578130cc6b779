/*
 * Turns incoming push data messages into system notifications. onMessageReceived copies the
 * message data into a Bundle and reads the title from "nt", the body from "nm" and an optional
 * "custom_key". It then builds a broadcast PendingIntent to OnClickBroadcastReceiver that carries
 * the whole payload, and on Android O and later creates the "EpicOn" channel if it is missing.
 * Finally it posts the notification with the app logo or icon as its large image. notifManager is
 * fetched once and reused on later calls, and static helpers read and write string preferences.
 */
package com.raltevik.epicon.utils.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.OnClickBroadcastReceiver;
import com.raltevik.epicon.utils.logs.AppLog;
import com.raltevik.epicon.utils.logs.LogWriter;
import com.netcore.android.SMTFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends SMTFirebaseMessagingService {
    private final String TAG="MyFirebaseMessagingServ";
    private NotificationManager notifManager;
    /**
     * Returns the bitmap a BitmapDrawable already holds; any other drawable is painted onto a new
     * ARGB_8888 bitmap sized to its intrinsic width and height.
     */
    static Bitmap drawableToBitmap(Drawable drawable) throws NullPointerException {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the canvas, or draw would paint into the drawable's previous bounds
        // rather than the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;

    }
    /**
     * Prefers the application logo; when no logo is set (null) or any step throws, it falls back
     * to the application icon.
     */
    private static Bitmap getAppIcon(Context context) throws NullPointerException {
        try {

            Drawable drawable = context.getPackageManager().getApplicationLogo(context.getApplicationInfo());

            if (drawable == null) throw new Exception("Logo is null");

            return drawableToBitmap(drawable);
        } catch (Exception e) {

            return drawableToBitmap(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
        }
    }
    /**
     * Reads Key from the private preferences file named Filename, giving null when the key is
     * absent.
     */
    public static String getString(Context context, String Filename, String Key) {
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences(Filename, MODE_PRIVATE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pref.getString(Key, null);
    }
    /**
     * Downloads the image at args[0] on a worker thread, logging and returning null on an
     * IOException.
     */
    private class myTask extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(args[0].replace("///", "/").replace("//", "/").replace("http:/", "http://").replace("https:/", "https://")).openConnection());
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                AppLog.log("Couldn't download", args[0]);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bytes) {
        }
    }
    /**
     * get() blocks the caller until the download finishes, and any exception, such as interruption
     * or a failed execution, yields null.
     */
    private Bitmap loadImage(String fullPath) {
        Bitmap bitmap = null;
        try {
            bitmap = new myTask().execute(fullPath).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * apply() queues the write and returns at once, so a read straight after sees the new value in
     * memory before it reaches disk.
     */
    public static void saveString(Context context, String Filename, String Key, String Value) {
        try {
            SharedPreferences pref = context.getSharedPreferences(Filename, MODE_PRIVATE);
            SharedPreferences.Editor et = pref.edit();
            et.putString(Key, Value);
            et.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onMessageReceived(Context context, RemoteMessage message) {
        try {
            LogWriter.log(TAG,"From: " + message.getFrom());
            // A notification is only built when the message has at least one data entry; messages
            // with an empty data map are logged and otherwise ignored.
            if (message.getData().size() > 0) {
                Bundle bundle = new Bundle();
                Map<String, String> map = message.getData();
                for (Map.Entry<String, String> entry : map.entrySet()) {

                    bundle.putString(entry.getKey(), entry.getValue());
                }
                String message_to_display = bundle.getString("nm");
                String title_to_display = bundle.getString("nt");
                String custom_key = bundle.getString("custom_key");
                String media_key = bundle.getString("media_key");

                if (notifManager == null) {
                    notifManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                }

                Intent notificationIntent = new Intent(context, OnClickBroadcastReceiver.class);
                if (custom_key != null && !custom_key.equals("")) {
                    notificationIntent.putExtra("custom_key", custom_key);
                }
                // Copies every data entry into the extras, so the receiver gets the full payload
                // whether or not the explicit custom_key step above ran.
                notificationIntent.putExtras(bundle);

                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Using the current millisecond as the request code keeps PendingIntents distinct,
                // so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification;
                // two messages in the same millisecond would share one.
                PendingIntent intent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                long when = System.currentTimeMillis();
                if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    String NOTIFICATION_CHANNEL_ID = "EpicOn";
                    NotificationChannel notificationChannel = notifManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);

                    // The channel is created only when missing, so its name is the title of the
                    // first message that creates it and later titles do not rename it.
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_MIN;
                        notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title_to_display, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setDescription(context.getString(R.string.app_name));
                        notificationChannel.setVibrationPattern(new long[]{100L, 200L});
                        notifManager.createNotificationChannel(notificationChannel);
                    }
                }

                // The "EpicOn" id matches the channel created above; below Android O the id has no
                // effect.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context, "EpicOn")
                        .setSmallIcon(R.drawable.epicon_logo)
                        .setLargeIcon(getAppIcon(context))
                        .setContentTitle(title_to_display)
                        .setContentText(message_to_display)
                        .setContentIntent(intent)
                        .setPriority(0)
                        .setAutoCancel(true)
                        .setWhen(when);

                int notifyID = 0;
                try {
                    // Uses seconds since the epoch, e.g. 1,700,000,123 stays 1,700,000,123 because
                    // it is below Integer.MAX_VALUE. Two messages within the same second get the
                    // same ID, so the later notification replaces the earlier one.
                    notifyID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Notification notification = builder.build();
                notifManager.notify(notifyID, notification);

            }
        }
    catch (Exception e){
        e.printStackTrace();
    }
    }
    /**
     * The new token is only logged; it is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(Context context, String s) {
        LogWriter.log(TAG,"Token : "+s);
    }

}
