/*
 * Runs a download the way the app's screens do, with Robolectric supplying the application
 * Context. The manager comes from DownloadServiceProvider.INSTANCE. The target lies in a
 * MediaVault folder under the app's external Downloads directory. Once the listener fires, the
 * stored records are read back with findAllDownloaded and findByUrl. The expected bytes are
 * fetched directly from the ApiServer so the written file can be compared byte for byte.
 */
package com.raltevik.epicon.download.new_download.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.download.new_download.exception.DownloadException;
import com.raltevik.epicon.download.new_download.listeners.DownloadListener;
import com.raltevik.epicon.download.new_download.manager.DownloadItem;
import com.raltevik.epicon.download.new_download.manager.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * A download as the screens start one: through the app's download manager, into the app's
 * storage, and then listed among the stored downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadServiceProviderTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; the test builds its URLs from server.url().
        server = ApiServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsAFileIntoAppStorageAndListsIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        byte[] expected;
        try (InputStream in = new URL(server.url() + "/media/track.mp3").openStream()) {
            expected = in.readAllBytes();
        }
        // MediaVault is not created by the test, so the later file read succeeds only if the
        // manager makes the directory.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MediaVault");
        File target = new File(dir, "ep-1.mp3");
        DownloadItem item = new DownloadItem.DownloadItemBuilder()
                .url(server.url() + "/media/track.mp3")
                .filePath(target.getAbsolutePath())
                .title("Episode 1")
                .thumbnail(server.url() + "/media/image.png")
                .type("LISTEN")
                .isKids("false")
                .contentId("ep-1")
                .build();
        // Both onError and onSuccess release the latch. The error itself is not kept, so a failed
        // download shows up in the status assertion instead.
        CountDownLatch done = new CountDownLatch(1);
        item.setListener(new DownloadListener() {
            @Override public void onCancel() {}
            @Override public void onError(DownloadException e) { done.countDown(); }
            @Override public void onPause() {}
            @Override public void onProgress(long downloaded, long total) {}
            @Override public void onResume() {}
            @Override public void onStart() {}
            @Override public void onSuccess() { done.countDown(); }
        });

        DownloadManager manager = DownloadServiceProvider.INSTANCE.getDownloadManager(context);
        manager.enqueue(item);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(DownloadItem.STATUS_COMPLETED, item.getStatus());
        assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
        List<DownloadItem> stored = manager.findAllDownloaded();
        // Exactly one record is expected, which relies on the app's storage holding no earlier
        // downloads when this test starts.
        assertEquals(1, stored.size());
        assertEquals("ep-1", stored.get(0).getContentId());
        assertEquals("Episode 1", stored.get(0).getTitle());
        // The lookup is passed "ep-1", the contentId, not the URL, so the test expects findByUrl
        // to match on the content id.
        assertEquals(DownloadItem.STATUS_COMPLETED, manager.findByUrl("ep-1").getStatus());
    }
}
