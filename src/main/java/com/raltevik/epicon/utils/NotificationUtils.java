/*
 * Posts one "download completed" notification with a title, a subtitle and, when the file decodes
 * as an image, that picture as large icon and expanded style. createNotification registers the
 * channel, builds into the shared static builder, lets getImageFromFilePath decorate that same
 * builder, and then posts it. The builder is static and replaced on every call, so these steps
 * must run in this order.
 */
package com.raltevik.epicon.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.extensions.ContextExtensionKt;

import java.io.File;

public final class NotificationUtils {

    public static final NotificationUtils INSTANCE = new NotificationUtils();

    private static final String CHANNEL_ID = "DOWNLOAD_COMPLETED_CHANNEL_ID";
    private static final String CHANNEL_NAME = "DOWNLOAD_COMPLETED";
    /**
     * The ID is fixed, so each new notification replaces the one already shown instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 102;

    private static NotificationCompat.Builder notificationBuilder;

    private NotificationUtils() {
    }

    private void createNotificationChannel(Context activity) {
        // Channels exist only from API 26, and creating a channel that already exists again does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) activity
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    private void getImageFromFilePath(Context context, String filePath) {
        File imgFile = new File(filePath);

        // If the file is missing, the notification gets no large icon and no picture style.
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (bitmap != null) {
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                notificationBuilder.setLargeIcon(bitmap);
            } else {
                // If the file exists but can't be decoded, only the app icon is set, with no
                // expanded picture.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.epic_app_icon);
                notificationBuilder.setLargeIcon(bitmap);
            }
        }
    }

    public void createNotification(Context context, String title, String subTitle, String filePath) {
        createNotificationChannel(context);

        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_video)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setAutoCancel(true);

        getImageFromFilePath(context, filePath);

        ContextExtensionKt.getNotificationManager(context).notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
