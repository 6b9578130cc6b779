/*
 * Handles push messages delivered through Huawei Mobile Services and turns them into
 * notifications. CleverTap payloads are either passed to CleverTap to render or, when they carry a
 * title, built here into a notification. The style of a built notification depends on whether a
 * picture can be downloaded. MoEngage payloads are handed to MoEngage, and other payloads are
 * dropped. A shared preference remembers the last CleverTap push id so that a repeat of the same
 * id is skipped. The image download runs on an AsyncTask, but the caller waits for it to finish.
 */
package com.raltevik.epicon.utils;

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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.raltevik.epicon.R;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

public class DemoHmsMessageService
  extends HmsMessageService
{
  private final String TAG = "MyFirebaseMessagingServ";
  private NotificationManager notifManager;

  public DemoHmsMessageService() {}

  public void onNewToken(String token) {
    super.onNewToken(token);
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {
    try
    {
      Logging.error("MyFirebaseMessagingServ", "From: " + remoteMessage.getFrom());
      // An empty data map produces nothing at all, not even the MoEngage hand-off.
      if (remoteMessage.getData().size() > 0) {
        // The string map is copied into a Bundle because the CleverTap helpers and the click
        // Intent both take Bundle extras.
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
          extras.putString(entry.getKey(), entry.getValue());
        }
        com.clevertap.android.sdk.pushnotification.NotificationInfo info = CleverTapAPI.getNotificationInfo(extras);
        if (info.fromCleverTap)
        {
          // In-app payloads are left entirely to CleverTap.
          if (extras.containsKey("wzrk_inapp")) {
            CleverTapAPI.createNotification(getApplicationContext(), extras);
          } else
          {
            // a push id already seen is not shown again
            boolean alreadyShown = false;
            // Only the last seen id is kept, and ids match case-insensitively: stored a1 and
            // incoming A1 match, so that push is skipped. The incoming id is saved either way, so
            // in the sequence a1, b2, a1 the third push is shown again.
            if (extras.getString("wzrk_pid") != null) {
              try {
                String pushid = getString(getApplicationContext(), "pushID", "pushID");
                alreadyShown = (pushid != null) && (!pushid.equals("")) &&
                  (pushid.equalsIgnoreCase(extras.getString("wzrk_pid")));
                saveString(getApplicationContext(), "pushID", "pushID", extras.getString("wzrk_pid"));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            if (!alreadyShown)
            {
              try {
                String title = extras.getString("nm");
                if (title == null)
                  title = "";
                // A payload without a title goes back to CleverTap's own renderer; only titled
                // pushes are built here.
                if (title.isEmpty()) {
                  CleverTapAPI.createNotification(getApplicationContext(), extras);
                } else {
                  String imageUrl;
                  String custom_key;
                  NotificationCompat.Style style;
                  try
                  {
                    String message = extras.getString("nt");
                    custom_key = extras.getString("custom_key");
                    imageUrl = extras.getString("media_key");
                    // media_key and custom_key take priority. The wzrk_bp image and the wzrk_dl
                    // link are used only when those are missing or empty.
                    if ((imageUrl == null) || (imageUrl.equals("")))
                    {
                      imageUrl = extras.getString("wzrk_bp");
                    }
                    if ((custom_key == null) || (custom_key.equals("")))
                    {
                      custom_key = extras.getString("wzrk_dl");
                    }

                    if ((imageUrl != null) && (!imageUrl.equals("")))
                    {
                      Bitmap bitmap = loadImage(imageUrl);
                      // A failed download throws into the outer catch, which returns. A push whose
                      // image cannot be fetched therefore shows no notification at all, rather
                      // than falling back to text.
                      if (bitmap == null) {
                        throw new Exception("Failed to fetch big picture!");
                      }
                      try
                      {
                        // The picture's summary line uses the nms text when present, otherwise the
                        // title. Any error while building the picture style falls back to plain
                        // big text.
                        if (extras.containsKey("nms")) {
                          String largeText = extras.getString("nms");
                          style = (new NotificationCompat.BigPictureStyle())
                            .setSummaryText(largeText)
                            .bigPicture(bitmap);
                        }
                        else {
                          style = (new NotificationCompat.BigPictureStyle())
                            .setSummaryText(title)
                            .bigPicture(bitmap);
                        }
                      } catch (Throwable t) {
                        style = (new NotificationCompat.BigTextStyle())
                          .bigText(title);
                      }
                    }
                    else {
                      style = (new NotificationCompat.BigTextStyle())
                        .bigText(title);
                    }
                    if (notifManager == null) {
                      notifManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                    }

                    // Taps go to OnClickBroadcastReceiver, carrying the whole payload plus
                    // custom_key, rather than straight to an activity.
                    Intent intent = new Intent(this, OnClickBroadcastReceiver.class);

                    if ((custom_key != null) && (!custom_key.equals(""))) {
                      intent.putExtra("custom_key", custom_key);
                    }
                    intent.putExtras(extras);
                    intent.setFlags(67108864 | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The request code changes with the clock. Each notification therefore gets
                    // its own PendingIntent, instead of FLAG_UPDATE_CURRENT overwriting the extras
                    // of an earlier one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    long when = System.currentTimeMillis();
                    int notificationId = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                      // The channel is created only when it is missing. Its name (the message of
                      // the push that first created it), its minimum importance and its vibration
                      // pattern then stay fixed, and later pushes reuse it unchanged.
                      NotificationChannel notificationChannel = notifManager.getNotificationChannel("EpicOn");
                      if (notificationChannel == null) {
                        notificationChannel = new NotificationChannel("EpicOn", message, NotificationManager.IMPORTANCE_MIN);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setDescription(getString(R.string.app_name));
                        notificationChannel.setVibrationPattern(new long[]{100, 200});
                        notifManager.createNotificationChannel(notificationChannel);
                      }
                    }
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "EpicOn");
                    if (extras.containsKey("wzrk_clr")) {
                      // Color.parseColor throws on a malformed wzrk_clr value; that lands in the
                      // outer catch and drops this notification.
                      notificationBuilder.setColor(Color.parseColor(extras.getString("wzrk_clr")));
                      notificationBuilder.setColorized(true);
                    }

                    // The nt text becomes the content title, and the nm title becomes the body
                    // text.
                    notificationBuilder.setSmallIcon(R.drawable.epicon_logo)
                         .setLargeIcon(getAppIcon(getApplicationContext()))
                         .setContentTitle(message)
                            .setContentText(title)
                            .setStyle(style)
                            .setContentIntent(pendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .setWhen(when);

                    try{
                       // The id is whole seconds since the epoch. Two pushes in the same second
                       // share an id, so the second replaces the first.
                       notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
                    }catch (Exception e){
                      e.printStackTrace();
                    }

                    Notification notification = notificationBuilder.build();
                    notifManager.notify(notificationId, notification);

                  }
                  catch (Exception ed) {
                    ed.printStackTrace();
                    return;
                  }
                }
              } catch(Exception e){
                e.printStackTrace();
              }
            }
          }
        }
        else if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.getData())){
          MoEFireBaseHelper.Companion.getInstance().passPushPayload(getApplicationContext(),
            remoteMessage.getData());
        }

      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  private static Bitmap getAppIcon(Context context) throws NullPointerException {
    try {
      // Prefers the application logo. It falls back to the application icon when the logo is null
      // or its conversion throws.
      Drawable logo = context.getPackageManager().getApplicationLogo(context.getApplicationInfo());

      if (logo == null) {
        throw new Exception("Logo is null");
      }

      return drawableToBitmap(logo);
    } catch (Exception e) {
      return drawableToBitmap(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
    }
  }

  /**
   * Bitmap drawables are returned as they are. Other drawables are drawn onto a new ARGB_8888
   * bitmap at their intrinsic size, which must be positive for createBitmap to accept it.
   */
  static Bitmap drawableToBitmap(Drawable drawable) throws NullPointerException {
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    } else {
      final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    }
  }

  private Bitmap loadImage(String imageURL) {
    Bitmap b = null;
    try {
      // get() blocks the calling thread until the download finishes. Any exception, including
      // interruption, yields null.
      b = new myTask().execute(imageURL).get();
    } catch (Exception ed) {
      ed.printStackTrace();
    }
    return b;
  }

  private class myTask extends AsyncTask<String, String, Bitmap> {
    @Override
    protected Bitmap doInBackground(String... params) {
      try {
        String imageURL = params[0];
        imageURL = imageURL.replace("///", "/")
                .replace("//", "/")
                .replace("http:/", "http://")
                .replace("https:/", "https://");
        URL imageUrl = new URL(imageURL);
        HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream input = connection.getInputStream();

        return BitmapFactory.decodeStream(input);
      } catch (IOException e) {
        // Only I/O failures are caught here. Undecodable data makes decodeStream return null
        // instead, and loadImage passes that null on.
        Logging.debug("Couldn't download", params[0]);
        return null;
      }
    }

    @Override
    protected void onPostExecute(Bitmap b) {
    }
  }

  /**
   * apply() writes asynchronously, so the saved push id may not be on disk yet, though a read
   * through the same preferences sees it at once.
   */
  public static void saveString(Context context, String preferenceName, String key, String value) {
    SharedPreferences sharedPreferences = null;

    try {
      sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(key, value);
      editor.apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when the key was never saved, and the caller treats that as no earlier push.
   */
  public static String getString(Context context, String preferenceName, String key) {
    SharedPreferences sharedPreferences = null;
    try {
      sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return sharedPreferences.getString(key, null);
  }
}
