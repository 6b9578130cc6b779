package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.download.DownloadService;
import com.raltevik.epicon.ui.downloads.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** DownloadService runs in the foreground under its notification; the notification's Cancel stops it. */
@RunWith(RobolectricTestRunner.class)
public class EntryDownloadServiceTest {

    @Test
    public void cancelOnTheDownloadNotificationStopsTheService() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();

        Notification notification = shadowOf(manager).getNotification(7765);
        assertEquals("EpicOn Video Downloading", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(notification, shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Cancel", notification.actions[0].title.toString());

        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(7765));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
