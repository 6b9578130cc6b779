/*
 * Drives DownloadService under Robolectric. Created without an intent, it must already show its
 * foreground notification 7765 with a Cancel action. Started with ACTION_START_FOREGROUND_SERVICE
 * and url, path and file-name extras, it must pass a request to the system DownloadManager, which
 * ShadowDownloadManager records. The tests then do DownloadManager's part themselves: they write
 * the file and broadcast ACTION_DOWNLOAD_COMPLETE. Afterwards they check notification 102, where
 * the file ends up, that the service stops itself, and that it leaves no receiver registered.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.download.DownloadService;
import com.raltevik.epicon.utils.constant.ConstantFunctions;
import com.raltevik.epicon.ui.downloads.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * DownloadService runs in the foreground under its notification; the notification's Cancel stops it, and the
 * completion of its download is announced and the file kept.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryDownloadServiceTest {

    @Test
    public void cancelOnTheDownloadNotificationStopsTheService() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Only create() runs, so the notification checked next must be posted from creation,
        // without a start command.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();

        Notification notification = shadowOf(manager).getNotification(7765);
        assertEquals("EpicOn Video Downloading", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification found by id must be the very one the service passed to its foreground
        // start.
        assertEquals(notification, shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Cancel", notification.actions[0].title.toString());

        // Sending the Cancel action's PendingIntent and idling the looper imitates a user tap.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(7765));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void completedDownloadIsNotifiedAndMovedIntoTheMoviesFolderOtherDownloadsAreIgnored() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Intent start = new Intent("ACTION_START_FOREGROUND_SERVICE").setClass(app, DownloadService.class)
                .putExtra("extra_download_url", "https://cdn.streaming.example/laugh-lines.mp4")
                .putExtra("extra_download_path", "Movies").putExtra("extra_download_file_name", "laugh-lines.mp4");
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        // The request may be queued off the main thread, so the test polls every 20 ms for up to
        // 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (downloads.getRequestCount() == 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        long id = 0;
        while (downloads.getRequest(id) == null && id < 100) id++;

        // What DownloadManager leaves when it finishes: the file in the app's external files, then its broadcast.
        File downloaded = new File(app.getExternalFilesDir("Movies"), "laugh-lines.mp4");
        Files.write(downloaded.toPath(), "movie bytes".getBytes(StandardCharsets.UTF_8));
        // id + 1 belongs to no download the service enqueued, so this broadcast must change
        // nothing: no notification 102 and the file left where it is.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(102));
        assertTrue(downloaded.exists());

        // Only the broadcast carrying the service's own id may finish the download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Notification done = shadowOf(manager).getNotification(102);
        assertEquals("DOWNLOAD COMPLETED", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The kept file's location comes from ConstantFunctions.getPath for "USER_ID/Movie".
        // Matching content plus the original's absence shows a move, not a copy.
        File kept = new File(ConstantFunctions.INSTANCE.getPath(app, "USER_ID/Movie"), "laugh-lines.mp4");
        assertEquals("movie bytes", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
        assertFalse(downloaded.exists());
        // Completion must also remove the foreground notification 7765 and stop the service.
        assertNull(shadowOf(manager).getNotification(7765));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aDownloadMayRunOnWifiAsWellAsOnMobileData() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent start = new Intent("ACTION_START_FOREGROUND_SERVICE").setClass(app, DownloadService.class)
                .putExtra("extra_download_url", "https://cdn.streaming.example/laugh-lines.mp4")
                .putExtra("extra_download_path", "Movies").putExtra("extra_download_file_name", "laugh-lines.mp4");
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        long end = System.currentTimeMillis() + 10_000;
        while (downloads.getRequestCount() == 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        long id = 0;
        while (downloads.getRequest(id) == null && id < 100) id++;

        int networks = shadowOf(downloads.getRequest(id)).getAllowedNetworkTypes();
        // Each bit is masked on its own, so extra allowed network types do not matter. If only
        // WIFI were allowed, the MOBILE mask would give 0 and fail.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, networks & DownloadManager.Request.NETWORK_WIFI);
        assertEquals(DownloadManager.Request.NETWORK_MOBILE, networks & DownloadManager.Request.NETWORK_MOBILE);
    }

    @Test
    public void aCancelledDownloadServiceLeavesNoReceiverBehind() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The count is taken before the service exists, so only receivers the service adds and
        // fails to remove change it.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();

        shadowOf(manager).getNotification(7765).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying after the cancel runs both the cancel path and teardown; afterwards the count
        // must be back to its starting value.
        service.destroy();
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }
}
